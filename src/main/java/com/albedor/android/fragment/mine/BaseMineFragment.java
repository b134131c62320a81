/*
 * Builds the "mine" page, which shows the user and agent name and offers space switching, logout,
 * server address and about entries. initViews runs a fixed order: read arguments, create views and
 * dialogs, bind click handlers, then fetch user details. While the call service runs, space
 * switching asks for confirmation through a dialog; otherwise it hands off to the subclass's
 * onSwitchTarget. Logout calls the server and, on a 200 code, clears the session and restarts at
 * the login page.
 */
package com.albedor.android.fragment.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.albedor.android.DfPayApplication;
import com.albedor.android.R;
import com.albedor.android.activity.ExcessiveActivity;
import com.albedor.android.binding.FragmentMineBinding;
import com.albedor.android.container.BaseLazyFragment;
import com.albedor.android.model.UserDetailModel;
import com.albedor.android.phone.InLineCallMainService;
import com.albedor.android.session.PageId;
import com.albedor.android.session.SessionManager;
import com.albedor.android.util2.ActivityNavigator;
import com.albedor.android.view.LogoutDialog;
import com.albedor.base.utils.JsonUtils;
import com.albedor.base.utils.ServiceUtils;
import com.jakewharton.rxbinding4.view.RxView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import com.hjq.toast.Toaster;
import com.hjq.xtoast.XToast;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseMineFragment extends BaseLazyFragment<FragmentMineBinding> {
    /**
     * Created in setupViews; bindEvents attaches its listener, so setupViews must run first.
     */
    private LogoutDialog logoutDialog;
    /**
     * Taken from the "agent_name" argument; it may stay null, in which case empty text is shown.
     */
    private String agentName;
    /**
     * Confirmation dialog shown before switching space during a call; it is built in setupViews.
     */
    private XToast switchDialog;

    private void onSwitchAgentClick(View view) {
        // Confirming does not call onSwitchTarget; it only broadcasts the switch action locally
        // and closes the dialog.
        Intent intent = new Intent("ACTION_IN_LINE_SWITCH_AGENT");
        LocalBroadcastManager.getInstance(SessionManager.getInstance().getApplication()).sendBroadcast(intent);
        if (switchDialog.isShowing()) {
            switchDialog.cancel();
        }
    }

    private void onCallSwitchClick(Unit event) throws Throwable {
        // During a call the user must confirm; with no call running, or no dialog built yet,
        // switching goes straight to the subclass.
        if (ServiceUtils.isServiceRunning(InLineCallMainService.class)) {
            if (null != switchDialog) {
                switchDialog.show();
                return;
            }
        }
        onSwitchTarget();
    }

    private void onAddressClick(Unit event) throws Throwable {
        ActivityNavigator.startWithAction(requireActivity(), ExcessiveActivity.class, PageId.DF_PY_ADDRESS_PAGE);
    }

    private void onLogoutConfirm() {
        requestLogout();
        logoutDialog.dismiss();
    }

    private void onAboutClick(View view) {
        ActivityNavigator.startWithAction(requireActivity(), ExcessiveActivity.class, PageId.DF_PY_ABOUT_PAGE);
    }

    private void requestLogout() {
        // Without a stored token no request is made and the user stays on the page.
        final boolean hasToken = SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken());
        if (!hasToken) {
            return;
        }
        EasyHttp.get("/api/fe/asset/platform/oauth/logout")
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .cacheKey(getClass().getSimpleName() + "requestLogout")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Logger.i(pageTitle + "-> requestLogout-> onSuccess: " + data);
                        try {
                            final JSONObject json = new JSONObject(data);
                            // Any code other than 200 leaves the user logged in with no message;
                            // malformed JSON is rethrown as an unchecked exception inside the
                            // callback.
                            int resultCode = json.getInt("code");
                            if (resultCode == 200) {
                                navigateToLogin();
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Logger.e(pageTitle + "-> requestLogout-> onError: " + e.getMessage());
                        e.printStackTrace();
                    }
                });
    }

    private void requestUserInfo() {
        final boolean hasToken = SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken());
        if (!hasToken) {
            return;
        }
        EasyHttp.get("/api/fe/asset/platform/user/querySelfAllDetails")
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .cacheKey(getClass().getSimpleName() + "requestUserInfo")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Logger.i(pageTitle + "-> requestUserInfo-> onSuccess: " + data);
                        final UserDetailModel res = JsonUtils.fromJson(data, UserDetailModel.class);
                        // A body that cannot be parsed into the model is ignored.
                        if (null == res) {
                            return;
                        }
                        // Only a 200 code stores the details in the session and shows the user
                        // name.
                        if (res.getCode().intValue() == 200) {
                            SessionManager.getInstance().setUserDetail(res);
                            binding.userNameView.setText(res.getData().getUserName());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Logger.e(pageTitle + "-> requestUserInfo-> onError: " + e.getMessage());
                        e.printStackTrace();
                    }
                });
    }

    private void navigateToLogin() {
        SessionManager.getInstance().clear();
        Intent intent = new Intent(requireActivity(), ExcessiveActivity.class);
        // Starts the host activity with the login page id in a new cleared task, so the back stack
        // holding this page is dropped.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("action", PageId.DF_PY_LOGIN_PAGE);
        intent.putExtras(bundle);
        requireActivity().startActivity(intent);
        requireActivity().finish();
    }

    private void setupViews() {
        // Space switching is offered only while the session is not initialized.
        if (!SessionManager.getInstance().isInitialized()) {
            binding.callSwitchView.setVisibility(View.VISIBLE);
        }

        if (((DfPayApplication) SessionManager.getInstance().getApplication()).isReady()) {
            // address(server)
            binding.addressView.setVisibility(View.VISIBLE);
        }
        logoutDialog = new LogoutDialog(requireActivity());
        binding.agentNameView.setText(TextUtils.isEmpty(agentName) ? "" : agentName);

        // Built once and reused; outside touches do not close it, and the screen behind is dimmed
        // to 0.6.
        final XToast dialog = new XToast<>(requireActivity());
        dialog.setContentView(R.layout.dialog_logout_inline);
        dialog.setOutsideTouchable(false);
        dialog.setGravity(Gravity.CENTER);
        dialog.setBackgroundDimAmount(0.6f);
        switchDialog = dialog;
        final TextView tipsView = (TextView) dialog.findViewById(R.id.tv_tip);
        tipsView.setText("正在通话中，切换空间将挂断电话，确认切换吗？");
        dialog.findViewById(R.id.tv_cancel_in_line).setOnClickListener(this::onCancelSwitchClick);
        dialog.findViewById(R.id.tv_ok_all_inline).setOnClickListener(this::onSwitchAgentClick);
    }

    private void refreshUserInfo() {
        requestUserInfo();
    }

    @SuppressLint("CheckResult")
    private void bindEvents() {
        // 切换空间
        RxView.clicks(binding.callSwitchView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(event -> {
            onCallSwitchClick(event);
        });
        // 退出登录
        RxView.clicks(binding.switchAgentView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit event) throws Throwable {
                // Logout is refused during a call, and the dialog is shown only if it is not
                // already open.
                if (ServiceUtils.isServiceRunning(InLineCallMainService.class)) {
                    Toaster.show("正在通话中，请稍后再试。");
                    return;
                }

                if (!logoutDialog.isShowing()) {
                    logoutDialog.show();
                }
            }
        });
        // 服务器地址;环境
        RxView.clicks(binding.addressView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(event -> {
            onAddressClick(event);
        });
        // Confirming logout sends the request before closing the dialog.
        logoutDialog.setListener(() -> {
            onLogoutConfirm();
        });
        binding.aboutView.setOnClickListener(this::onAboutClick);
    }

    /**
     * Action taken to switch space when no call confirmation is needed; each subclass decides what
     * it does.
     */
    protected abstract void onSwitchTarget();

    private void readArguments() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            agentName = bundle.getString("agent_name");
        }
    }

    private void onCancelSwitchClick(View view) {
        if (switchDialog.isShowing()) {
            switchDialog.cancel();
        }
    }

    @Override
    public String getPageTitle() {
        return getClass().getSimpleName();
    }

    @Override
    protected void initViews() {
        // Order matters: agentName must be read before setupViews shows it, and the dialogs must
        // exist before bindEvents uses them.
        readArguments();
        setupViews();
        bindEvents();
        refreshUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void loadData() {

    }
}
