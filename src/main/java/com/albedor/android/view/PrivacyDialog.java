/*
 * Builds a privacy consent dialog on the picker library's base view, in the same setup order as
 * the logout dialog: options with the activity as context, the base setup steps, layout inflation,
 * then click binding. Taps on the agree, privacy policy and service agreement views go to the
 * matching PrivacyListener callback. None of these handlers dismisses the dialog.
 */
package com.albedor.android.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.albedor.android.R;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.BasePickerView;

public class PrivacyDialog extends BasePickerView {
    private PrivacyListener listener;

    private Activity activity;

    public PrivacyDialog(Activity activity){
        super(activity);
        // Set before initHelper because initHelper and initLayout both read it.
        this.activity = activity;
        initHelper();
    }

    public interface PrivacyListener{
        void onServiceAgreement();
        void onAgree();
        void onPrivacyPolicy();
    }

    private void onAgreeClick(View view) {
        // An agree tap is ignored when no listener is set.
        if(listener!=null){
            listener.onAgree();
        }
    }

    private void onPrivacyClick(View view) {
        listener.onPrivacyPolicy();
    }

    private void onServiceClick(View view) {
        listener.onServiceAgreement();
    }

    private void initHelper(){
        // mPickerOptions is set before setupViews so the calls there find it in place.
        this.mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        this.mPickerOptions.context = activity;
        this.setupViews();
    }

    private void setupViews() {
        this.setDialogOutSideCancelable();
        this.setOutSideCancelable(false);
        this.initViews();
        this.initAnim();
        this.initEvents();
        this.initLayout(this.activity);
        // Runs last so the three clickable views already exist in the inflated layout.
        this.bindListeners();
    }

    private void bindListeners() {
        this.findViewById(R.id.tv_agree).setOnClickListener(v-> onAgreeClick(v));
        this.findViewById(R.id.tv_private).setOnClickListener(v-> onPrivacyClick(v));
        this.findViewById(R.id.tv_service).setOnClickListener(v-> onServiceClick(v));


    }

    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dialog_privacy, this.contentContainer);
    }

    public void setListener(PrivacyListener listener){
        this.listener = listener;
    }


}
