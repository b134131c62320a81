/*
 * OkHttp interceptor that spots a forced-logout answer and sends the user back to login. Each
 * response with status 302 has its body read as JSON; when code and message match the conflict
 * reply, the session is flagged and a login dialog is shown on the current activity, or the login
 * page is started from the application when no activity is current. The dialog is built on the UI
 * thread, and its confirm button clears the session, finishes every tracked activity and opens the
 * login page in a new task. A flag and a static dialog reference together keep a second dialog
 * from opening while one is up.
 */
package com.albedor.android.interceptor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.albedor.android.R;
import com.albedor.android.activity.ExcessiveActivity;
import com.albedor.android.activity.SplashActivity;
import com.albedor.android.binding.LoginTipBinding;
import com.albedor.android.session.PageId;
import com.albedor.android.session.SessionManager;
import com.albedor.android.util.ActivityStack;
import com.albedor.android.util2.ActivityNavigator;
import com.albedor.common.views.CommonDialog;

import com.jakewharton.rxbinding4.view.RxView;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.functions.Consumer;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginConflictInterceptor implements Interceptor {

    private final static String TAG = "LoginConflictInterceptor";

    /**
     * Stops dialogs stacking when several requests hit the conflict at once; set before the dialog
     * is built and cleared after the confirm click has run, when Back closes the dialog, or when
     * its screen closed under it.
     */
    private AtomicBoolean loginDialogShowing = new AtomicBoolean(false);

    /**
     * Static, so a later call can see the dialog an earlier one showed and whether its owner
     * activity is gone.
     */
    private static CommonDialog loginDialog;
    
    @SuppressLint({"SetTextI18n", "CheckResult"})
    public synchronized void showLoginDialog(Activity activity) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A dialog whose screen closed under it (the launch page routes on to login) no
                // longer counts as showing.
                if (loginDialog != null && loginDialog.getOwnerActivity() != null && loginDialog.getOwnerActivity().isDestroyed()) {
                    loginDialog = null;
                    loginDialogShowing.set(false);
                }
                // Either the flag or a still-visible dialog means one is already up.
                if (loginDialogShowing.get() || (loginDialog != null && loginDialog.isShowing())) {
                    return;
                }

                // compareAndSet claims the flag, so a runnable that got past the check above still
                // can't open a second dialog.
                if (!loginDialogShowing.compareAndSet(false, true)) {
                    return;
                }

                loginDialog = new CommonDialog(activity, R.style.bottom_view_dialog2);

                // Inflated with no parent; the window parameters set further down give the dialog
                // its size.
                LoginTipBinding loginBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_login, null, false);

                loginDialog.setCanceledOnTouchOutside(false);
                // Back closes the dialog without the confirm click, so a later conflict shows it again.
                loginDialog.setOnCancelListener(dialog -> loginDialogShowing.set(false));

                loginDialog.setContentView(loginBinding.getRoot());

                // throttleFirst drops further taps within 1 s, so the logout sequence runs once
                // per burst of taps.
                RxView.clicks(loginBinding.loginView)
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Unit>() {
                            @SuppressLint("CheckResult")
                            @Override
                            public void accept(Unit kotlinUnit) throws Throwable {

                                loginDialog.dismiss();

                                // Logged-in state is cleared before the session data is wiped.
                                SessionManager.getInstance().setLoggedIn(false);

                                SessionManager.getInstance().clear();

                                if (ActivityStack.getInstance().getAllActivities() != null && !ActivityStack.getInstance().getAllActivities().isEmpty()) {
                                    for (Activity item : ActivityStack.getInstance().getAllActivities()) {
                                        item.finish();
                                    }
                                }

                                Intent intent =  new Intent(activity, ExcessiveActivity.class);
                                // NEW_TASK with CLEAR_TASK starts the login page as the root of a
                                // fresh task, dropping whatever remains of the old one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                Bundle bundle = new Bundle();
                                // The login page id travels in the bundle under the action key.
                                bundle.putSerializable("action", PageId.DF_PY_LOGIN_PAGE);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                                activity.finish();

                                // Cleared last, after the new task has been started.
                                loginDialogShowing.set(false);
                            }
                        });

                Window dialogWindow = loginDialog.getWindow();

                WindowManager.LayoutParams lp = dialogWindow.getAttributes();

                lp.gravity = Gravity.CENTER;

                // The dialog window wraps its content and sits centred.
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);

                loginDialog.show();
            }
        });
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request always goes through first; only the answer is inspected.
        Response response = chain.proceed(chain.request());
        // Only 302 answers are checked; every other status passes through untouched.
        if (response.code() == 302) {
            ResponseBody responseBody = response.body();

            if (responseBody != null) {
                String responseString = responseBody.string();
                // The body above is read up, so the response goes on with a new one of the same text.
                response = response.newBuilder().body(ResponseBody.create(responseBody.contentType(), responseString)).build();
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // A missing key or a non-JSON body throws JSONException, caught below.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Both the code 6000042 and the exact message text must match; anything else
                    // is left alone.
                    if (code == 6000042 && message.equals("您的账号在其它地方登陆，被强制退出")) {
                        Logger.i(TAG + " : Kestrel---->账号登录冲突拦截成功");
                        // The session is flagged before any dialog or page is shown.
                        SessionManager.getInstance().setLoginConflict(true);
                        if (ActivityStack.getInstance().getCurrentActivity() != null) {
                            // A dialog appears when the current activity isn't the launch screen,
                            // or when the launch screen is the only activity; a launch screen with
                            // others on the stack gets none.
                            if (ActivityStack.getInstance().getAllActivities().size() == 1 && ActivityStack.getInstance().getCurrentActivity() instanceof SplashActivity
                            || !(ActivityStack.getInstance().getCurrentActivity() instanceof SplashActivity)) {
                                showLoginDialog(ActivityStack.getInstance().getCurrentActivity());
                            }
                        } else {
                            // With no current activity, the login page is started from the
                            // application object.
                            ActivityNavigator.startWithAction(
                                    SessionManager.getInstance().getApplication(),
                                    ExcessiveActivity.class, PageId.DF_PY_LOGIN_PAGE);
                        }
                    }
                } catch (JSONException e) {
                    // Not the conflict answer: the response goes on as it came.
                }
            }
        }

        // Returns the rebuilt response when the body was read, otherwise the original.
        return response;
    }
}
