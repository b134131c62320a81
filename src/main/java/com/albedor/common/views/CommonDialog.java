package com.albedor.common.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Plain dialog window without a title; the caller sets its content view, size and gravity.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
