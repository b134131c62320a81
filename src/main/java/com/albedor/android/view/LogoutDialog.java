/*
 * Builds a logout confirmation dialog on the picker library's base view. The constructor creates
 * its options, runs the base setup steps, inflates the layout into the content container and then
 * binds the cancel and confirm taps. Cancel dismisses the dialog. Confirm only calls the listener
 * set through setListener, so closing the dialog after confirming is left to that listener.
 */
package com.albedor.android.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albedor.android.R;
import com.albedor.base.utils.AppContextProvider;
import com.albedor.base.utils.DensityUtils;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.BasePickerView;

public class LogoutDialog extends BasePickerView {
    private LogoutListener listener;
    private Activity activity;

    public LogoutDialog(Activity activity){
        super(activity);
        // Stored before initHelper, which reads it for the options context and the inflater.
        this.activity = activity;
        initHelper();
    }

    public interface LogoutListener{
        void onConfirm();
    }

    private void onCancelClick(View view) {
        dismiss();

    }
    private void onSureClick(View view) {
        // When no listener has been set this does nothing, and the dialog stays open.
        if(listener!=null){
            listener.onConfirm();
        }
    }

    private void initHelper() {
        // mPickerOptions is set before setupViews so the calls there find it in place.
        this.mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        this.mPickerOptions.context = this.activity;
        setupViews();
    }

    private void bindListeners(){
        this.findViewById(R.id.tv_logout_dialog_cancel).setOnClickListener(v->onCancelClick(v));
        this.findViewById(R.id.tv_logout_dialog_sure).setOnClickListener(v->onSureClick(v));
    }

    private void setupViews(){
        this.setDialogOutSideCancelable();
        this.setOutSideCancelable(false);
        this.initViews();
        this.initAnim();
        this.initEvents();
        this.initLayout(this.activity);
        // Must run after initLayout, because findViewById only finds the two buttons once the
        // layout is inflated.
        bindListeners();

    }

    private void initLayout(Context context){
        LayoutInflater.from(context).inflate(R.layout.logout_dialog_layout, this.contentContainer);
        RelativeLayout rlToolbar = (RelativeLayout) findViewById(R.id.rl_toolbar);
        TextView tvTitle = (TextView) findViewById(R.id.tv_logout_title);

        tvTitle.setTextAppearance(R.style.tv_bold_style);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rlToolbar.getLayoutParams();
        int statusBarHeight = DensityUtils.getStatusBarHeight(AppContextProvider.getContext());
        // The height is the status bar value plus 200, passed through dpToPx; for a value of 24
        // that is dpToPx(224).
        params.height = DensityUtils.dpToPx(statusBarHeight+200);
        rlToolbar.setLayoutParams(params);

    }

    public void setListener(LogoutListener listener){
        this.listener = listener;
    }




}
