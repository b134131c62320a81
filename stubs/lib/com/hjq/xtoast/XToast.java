/*
 * Small replacement for the XToast floating-window library (com.hjq.xtoast), written for this
 * project from the app's calls. A window added through WindowManager: given an Activity it is an
 * application window over that activity (closed with it when the activity is destroyed); given
 * the Application it is an overlay window (TYPE_APPLICATION_OVERLAY), as the call services use it.
 */
package com.hjq.xtoast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class XToast<X> {

    private final Context context;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final Activity activity;
    private final FrameLayout decorView;
    private boolean showing;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public XToast(Activity activity) {
        this.context = activity;
        this.activity = activity;
        this.windowManager = activity.getWindowManager();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        this.decorView = new FrameLayout(activity);
        initParams();
    }

    public XToast(Application application) {
        // Layouts are inflated with the application's manifest theme, as an activity's would be.
        int theme = application.getApplicationInfo().theme;
        this.context = theme != 0 ? new ContextThemeWrapper(application, theme) : application;
        this.activity = null;
        this.windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        this.decorView = new FrameLayout(context);
        initParams();
    }

    private void initParams() {
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.CENTER;
        // Touchable outside by default: the window takes no focus and lets outside touches through.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
    }

    @SuppressWarnings("unchecked")
    private X self() {
        return (X) this;
    }

    /** Inflates the layout as the window's content; the layout root's width and height size the window. */
    public X setContentView(int layoutId) {
        decorView.removeAllViews();
        View content = LayoutInflater.from(context).inflate(layoutId, decorView, false);
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        if (lp != null) {
            params.width = lp.width;
            params.height = lp.height;
        }
        decorView.addView(content);
        update();
        return self();
    }

    /** false makes the window modal: it takes focus and keeps touches outside it from the windows below. */
    public X setOutsideTouchable(boolean touchable) {
        int outside = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        if (touchable) {
            params.flags |= outside;
        } else {
            params.flags &= ~outside;
        }
        update();
        return self();
    }

    public X setGravity(int gravity) {
        params.gravity = gravity;
        update();
        return self();
    }

    /** Dims what lies behind the window by the given amount (0 = no dimming). */
    public X setBackgroundDimAmount(float amount) {
        params.dimAmount = amount;
        if (amount > 0f) {
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        }
        update();
        return self();
    }

    public View findViewById(int id) {
        return decorView.findViewById(id);
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (showing) {
            update();
            return;
        }
        windowManager.addView(decorView, params);
        showing = true;
        if (activity != null) {
            lifecycleCallbacks = new ActivityDestroyWatcher();
            activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    public void cancel() {
        if (!showing) {
            return;
        }
        showing = false;
        windowManager.removeViewImmediate(decorView);
        if (lifecycleCallbacks != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
    }

    private void update() {
        if (showing) {
            windowManager.updateViewLayout(decorView, params);
        }
    }

    /** Closes the window when its activity goes away, so it never outlives it. */
    private final class ActivityDestroyWatcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityDestroyed(Activity a) {
            if (a == activity) {
                cancel();
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
