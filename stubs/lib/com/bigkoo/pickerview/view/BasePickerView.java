/*
 * Small replacement for Android-PickerView (com.bigkoo.pickerview), written for this project:
 * the base of a bottom sheet laid over the activity's window. Subclasses set mPickerOptions,
 * call initViews/initAnim/initEvents, then inflate their layout into contentContainer.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {

    private final Context context;
    protected ViewGroup contentContainer;
    protected PickerOptions mPickerOptions;
    private ViewGroup rootView;
    private Animation inAnim;
    private boolean outSideCancelable;
    private boolean keyBackCancelable;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /** Builds the full-screen overlay and the bottom container the subclass's layout goes into. */
    protected void initViews() {
        FrameLayout root = new FrameLayout(context) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                // Seen here whichever view of the picker has focus.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && keyBackCancelable && isShowing()) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        dismiss();
                    }
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        };
        root.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setBackgroundColor(mPickerOptions != null ? mPickerOptions.outSideColor : 0x60000000);
        root.setClickable(true);
        FrameLayout container = new FrameLayout(context);
        container.setClickable(true);
        root.addView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        rootView = root;
        contentContainer = container;
    }

    protected void initAnim() {
        inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        inAnim.setDuration(300);
    }

    /** A tap outside the container closes the picker when setOutSideCancelable(true); back closes it when allowed. */
    protected void initEvents() {
        rootView.setOnClickListener(v -> {
            if (outSideCancelable) {
                dismiss();
            }
        });
        rootView.setFocusableInTouchMode(true);
    }

    /** Lets the back key close the picker as mPickerOptions.cancelable says. */
    public void setDialogOutSideCancelable() {
        keyBackCancelable = mPickerOptions == null || mPickerOptions.cancelable;
    }

    public BasePickerView setOutSideCancelable(boolean isCancelable) {
        this.outSideCancelable = isCancelable;
        return this;
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public boolean isShowing() {
        return rootView != null && rootView.getParent() != null;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        activityDecorView().addView(rootView);
        if (inAnim != null) {
            contentContainer.startAnimation(inAnim);
        }
        rootView.requestFocus();
    }

    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        contentContainer.clearAnimation();
        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    private ViewGroup activityDecorView() {
        Context c = mPickerOptions != null && mPickerOptions.context != null ? mPickerOptions.context : context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            throw new IllegalStateException("a picker needs an Activity context");
        }
        return (ViewGroup) ((Activity) c).getWindow().getDecorView();
    }
}
