/*
 * Base for data-bound activities. On a fresh start it inflates the subclass layout into binding,
 * applies a transparent light status bar, and then checks the stored login token, which may log
 * the user out. When the system recreates the activity with saved state, it instead relaunches the
 * splash screen in a cleared task and skips both the binding and the token check. Every touch-down
 * also hides the soft keyboard if it is showing.
 */
package com.albedor.android.container;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.activity.SplashActivity;
import com.albedor.android.session.SessionManager;
import com.albedor.base.utils.KeyboardUtils;
import com.albedor.base.utils.statusbar.StatusBarUtils;

import androidx.core.view.ViewCompat;

public abstract class BaseActivity<V extends ViewDataBinding> extends AppCompatActivity {

    protected V binding;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        // The event is still passed on, so the touched view receives it after the keyboard closes.
        return super.dispatchTouchEvent(ev);
    }

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // restored after process death: restart from the splash screen
            Intent i = new Intent(this, SplashActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            // Returning here leaves binding null, so subclass onCreate code that runs after super
            // must not use it on this path.
            return;
        } else {
            initBinding();
            ViewCompat.requestApplyInsets(binding.getRoot());
            applyWindowStyle();
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        SessionManager session = SessionManager.getInstance();
        session.verifyTokenOrLogout(this);
    }

    private void applyWindowStyle() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this, true);
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }
}
