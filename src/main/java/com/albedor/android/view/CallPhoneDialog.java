/*
 * Shows a bottom picker-style dialog that offers to call a given phone number, with a cancel
 * button and two call buttons. The constructor stores the activity and the number. Then initialize
 * builds the picker options, and setup runs the base-class view, animation and event setup before
 * it inflates this dialog's layout and wires the three buttons. Each button dismisses the dialog.
 * Each call button then calls a CallDialogListener set through setListener, if one has been set.
 */
package com.albedor.android.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albedor.android.R;
import com.albedor.base.utils.AppContextProvider;
import com.albedor.base.utils.DensityUtils;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.BasePickerView;

public class CallPhoneDialog extends BasePickerView {

    private Activity activity;
    /**
     * May be null or of any length; only 11-character values are shown grouped.
     */
    private final String phoneNumber; // 电话号码
    private CallDialogListener listener;

    public CallPhoneDialog(Activity activity, String phoneNumber) {
        super(activity);
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        // All views are built and bound here, inside the constructor. The listener is read only
        // when a button is clicked, so calling setListener after construction still takes effect.
        initialize();
    }

    @SuppressLint("SetTextI18n")
    private void setupDialogView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.call_phone_dialog_layout, contentContainer);
        LinearLayout toolbar = (LinearLayout) findViewById(R.id.rl_phone_toolbar);
        // The null check keeps a null number out of formatPhoneNumber; a null number is shown as
        // "呼叫: null" through string concatenation.
        if (phoneNumber != null && phoneNumber.length() == 11) {
            ((TextView) findViewById(R.id.tv_phone_dialog_number)).setText("呼叫: "+formatPhoneNumber(phoneNumber));
        } else {
            ((TextView) findViewById(R.id.tv_phone_dialog_number)).setText("呼叫: "+phoneNumber);
        }
        ((TextView) findViewById(R.id.tv_phone_dialog_number)).setTextAppearance(R.style.tv_bold_style);
        ((TextView) findViewById(R.id.tv_phone_cancel)).setTextAppearance(R.style.tv_bold_style);

         // Converts the navigation bar height with px2dp, adds 220, and converts back with dp2px.
         // If those methods scale by 3, 126 px becomes 42, then 262, then 786.
         int height = DensityUtils.dp2px(DensityUtils.px2dp(AppContextProvider.getNavigationBarHeight()) +220 );
         // This cast requires the toolbar's parent in the layout to be a FrameLayout.
         FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
         layoutParams.height = height;
         toolbar.setLayoutParams(layoutParams);

    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * The dialog is dismissed before the callback runs; with no listener set, the click only
     * dismisses.
     */
    private void onCallClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onCall();
        }
    }
    private void onDfxCallClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onDfxCall();
        }
    }


    private void initialize() {
        // mPickerOptions is a base-class field; it gets the activity as its context before setup
        // runs the base initialisation calls.
        mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        mPickerOptions.context = activity;
        setup();
    }


    private void bindClickListeners() {
        findViewById(R.id.tv_phone_cancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.tv_phone_call).setOnClickListener(this::onCallClick);
        findViewById(R.id.tv_dfx_call).setOnClickListener(this::onDfxCallClick);
    }

    private void setup() {
        setDialogOutSideCancelable();
        setOutSideCancelable(false);
        initViews();
        initAnim();
        initEvents();
        // Must come before bindClickListeners: the views found by findViewById(...) come from the layout
        // inflated here.
        setupDialogView(activity);
        bindClickListeners();
    }


    public void setListener(CallDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Inserts a space before index 3 and before index 7 for input of any length. For example,
     * "12345678901" becomes "123 4567 8901" and "12345" becomes "123 45".
     */
    public String formatPhoneNumber(String phoneNumber) {
        StringBuilder formattedNumber = new StringBuilder();

        for (int i = 0; i < phoneNumber.length(); i++) {
            if (i == 3 || i == 7) {
                formattedNumber.append(" ");
            }
            formattedNumber.append(phoneNumber.charAt(i));
        }

        return formattedNumber.toString();
    }

    public interface CallDialogListener {
        void onCall();
        void onDfxCall();
    }
}
