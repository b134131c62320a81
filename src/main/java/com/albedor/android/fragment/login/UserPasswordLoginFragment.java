/*
 * Drives a username-and-password login screen. The login button is enabled only while both trimmed
 * fields are non-empty, and a tap goes through only after the agreement box is ticked; otherwise a
 * privacy dialog opens. A successful token response starts two independent requests, one for user
 * details and one for the company list. The company list is kept in companyInfo and must arrive
 * before fetchAgentList can run, because that method reads the first company from it. When one
 * single-agent company yields exactly one agent, the view model's agent detail request finishes
 * the chain and its observer opens the main activity; other outcomes go to other activities or
 * leave the user here.
 */
package com.albedor.android.fragment.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.albedor.android.R;
import com.albedor.android.activity.ExcessiveActivity;
import com.albedor.android.activity.SpaceActivity;
import com.albedor.android.binding.FragmentPasswordLoginBinding;
import com.albedor.android.container.BaseLazyFragment;
import com.albedor.android.model.AgentDetailModel;
import com.albedor.android.model.CompanyInfoModel;
import com.albedor.android.model.SpaceModel;
import com.albedor.android.model.TokenModel;
import com.albedor.android.model.UserDetailModel;
import com.albedor.android.session.PageId;
import com.albedor.android.session.SessionManager;
import com.albedor.android.util2.ActivityNavigator;
import com.albedor.android.util2.CallRecordSettings;
import com.albedor.android.view.PrivacyDialog;
import com.albedor.android.viewmodel.RequestViewModel;
import com.albedor.base.bus.AppBus;
import com.albedor.base.utils.JsonUtils;
import com.albedor.base.utils.SpUtils;
import com.jakewharton.rxbinding4.view.RxView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import com.hjq.toast.Toaster;
import com.orhanobut.logger.Logger;

import okhttp3.FormBody;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class UserPasswordLoginFragment extends BaseLazyFragment<FragmentPasswordLoginBinding> {

    /**
     * Fragment-scoped view model. Its agentDetail LiveData is what finally moves a single-agent
     * login to the main activity, and fetchAgentList checks it for null before requesting agent
     * detail.
     */
    private RequestViewModel spaceViewModel;
    /**
     * Starts false to match the masked input set by the hide branch of togglePasswordVisibility;
     * each toggle flips it before choosing the icon and input type.
     */
    private boolean passwordVisible = false;
    /**
     * Last parsed company-list response. fetchCompanyInfo writes it even when the code is not 200,
     * and fetchAgentList and its callback later read the first company from it.
     */
    private CompanyInfoModel companyInfo;

    /**
     * Returns the simple class name, here "UserPasswordLoginFragment".
     */
    @Override
    public String getPageTitle() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void initViews() {
        initViewModel();
        setupAgreementText();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (spaceViewModel != null) {
            spaceViewModel.agentDetail.removeObservers(this);
        }
    }

    private void setupAgreementText() {
        // Runs before any text is typed, so the login button starts disabled with its unselected
        // background while either field is empty.
        updateLoginButton();
        SpannableString spannable = new SpannableString("我已阅读并同意《用户服务协议》及《隐私协议》");
        ClickableSpan serviceSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                NavController navController = Navigation.findNavController(view);
                // Navigation resolves the controller from the tapped TextView, so this action has
                // to be reachable from this fragment's destination in the nav graph or navigate
                // throws.
                navController.navigate(R.id.action_password_verify_fragment_next_user_service);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Replaces the default link style with a fixed color and no underline; both spans
                // use the same styling.
                ds.setColor(Color.parseColor("#405EFE"));
                ds.setUnderlineText(false);
            }
        };
        // In this 22-character string, the service agreement runs from 《 at index 7 to 》 at 14, so
        // the exclusive end is 15. The privacy policy runs from 《 at 16 to 》 at 21, so its end is
        // 22. Changing the wording means recomputing both ranges.
        spannable.setSpan(serviceSpan, 7, 15, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                NavController navController = Navigation.findNavController(view);
                navController.navigate(R.id.action_password_verify_fragment_next_user_private);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#405EFE"));
                ds.setUnderlineText(false);
            }
        };
        spannable.setSpan(privacySpan, 16, 22, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvAgreement.setText(spannable);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_password_login;
    }

    @SuppressLint("CheckResult")
    private void bindListeners() {
        binding.ivPasswordToggle.setOnClickListener(this::togglePasswordVisibility);
        // throttleFirst lets the first tap in each 500 ms window through and drops the rest. Taps
        // at 0, 200 and 600 ms send the login twice, at 0 and 600, not three times.
        RxView.clicks(binding.btnLogin).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::onLoginClick);
        // Ticking or unticking reruns updateLoginButton, whose result depends only on the two
        // fields, not on the box.
        binding.cbAgreement.setOnCheckedChangeListener(this::onAgreementChecked);

        binding.etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // 显示或隐藏清除按钮
                if (text.length() == 0) {
                    // The clear icon follows the content: it is hidden on empty text and shown
                    // once text appears, and it is only switched when its visibility actually has
                    // to change.
                    binding.ivClearUsername.setVisibility(View.GONE);
                }
                if (text.length() > 0 && binding.ivClearUsername.getVisibility() == View.GONE) {
                    binding.ivClearUsername.setVisibility(View.VISIBLE);
                }

                // Spaces are stripped rather than rejected: "ab c" becomes "abc" with the caret at
                // 3. Setting the text fires this watcher again with the space-free text, which
                // then takes the else branch and updates the button.
                if (text.contains(" ")) {
                    Toaster.show("不支持输入空格!");
                    String filtered = text.replace(" ", "");
                    binding.etUsername.setText(filtered);
                    binding.etUsername.setSelection(filtered.length());
                } else {
                    updateLoginButton();
                }
            }
        });

        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // 显示或隐藏清除按钮
                if (text.length() == 0) {
                    // Same clear-icon rule as the username field, but spaces are kept here. The
                    // password is trimmed wherever it is read, so leading or trailing spaces never
                    // reach the server or the enable check.
                    binding.ivClearPassword.setVisibility(View.GONE);
                }
                if (text.length() > 0 && binding.ivClearPassword.getVisibility() == View.GONE) {
                    binding.ivClearPassword.setVisibility(View.VISIBLE);
                }
                updateLoginButton();
            }
        });

        // Clearing sets empty text, which re-enters the watchers and so hides the clear icon and
        // disables the button.
        binding.ivClearUsername.setOnClickListener(this::clearUsername);
        binding.ivClearPassword.setOnClickListener(this::clearPassword);
    }

    @Override
    protected void loadData() {

    }

    private void initViewModel() {
        // ViewModelProvider(this) ties the instance to the fragment. The observer uses the view
        // lifecycle owner, so delivery stops once the view is destroyed.
        spaceViewModel = new ViewModelProvider(this).get(RequestViewModel.class);
        spaceViewModel.agentDetail.observe(getViewLifecycleOwner(), this::onAgentDetailSuccess);
    }

    private void togglePasswordVisibility(View view) {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            binding.ivPasswordToggle.setBackgroundResource(R.drawable.icon_show);
            // The visible variation shows the typed characters. The else branch combines the text
            // class with the password variation to mask them again.
            binding.etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            binding.ivPasswordToggle.setBackgroundResource(R.drawable.icon_hide);
            binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // 设置光标到末尾
        binding.etPassword.setSelection(binding.etPassword.getText().length());
    }

    /**
     * Checks run in order and stop at the first failure: empty username, then empty password, then
     * the agreement box. Both fields are trimmed first, so "   " counts as empty. An unticked box
     * only opens the dialog, and agreeing there does not resume the login, so the user taps again.
     */
    private void onLoginClick(Unit v) throws Throwable {
        if (TextUtils.isEmpty(binding.etUsername.getText().toString().trim())) {
            Toaster.show("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(binding.etPassword.getText().toString().trim())) {
            Toaster.show("请输入密码");
            return;
        }
        if (!binding.cbAgreement.isChecked()) {
            showPrivacyDialog();
            return;
        }
        loginWithPassword();
    }

    private void onAgreementChecked(CompoundButton buttonView, boolean isChecked) {
        updateLoginButton();
    }

    private void clearUsername(View v) {
        binding.etUsername.setText("");
        binding.etUsername.setSelection(0);
    }

    private void clearPassword(View v) {
        binding.etPassword.setText("");
        binding.etPassword.setSelection(0);
    }

    private void onAgentDetailSuccess(AgentDetailModel agentDetailModel) {
        Logger.d("Robin- UserPasswordLoginFragment requestAgentDetailSuccessLiveData");
        // The visible flag is written only when both data and agentDTO exist, and a null or false
        // enableKeepRemark gives false. The main activity is opened in every case, and finishing
        // the current activity removes the login screen.
        if (agentDetailModel.getData() != null && agentDetailModel.getData().getAgentDTO() != null) {
            AgentDetailModel.DataDTO.AgentDTODTO agentDTO = agentDetailModel.getData().getAgentDTO();
            if (agentDTO.getEnableKeepRemark() != null && agentDTO.getEnableKeepRemark()) {
                SessionManager.getInstance().setVisibleFlag(true);
            } else {
                SessionManager.getInstance().setVisibleFlag(false);
            }
        }
        ActivityNavigator.startMainActivity(requireActivity());
        requireActivity().finish();
    }


    /**
     * Enabled state and background are set together from the trimmed texts: "a" and " " leave the
     * button disabled, while "a" and "b" enable it.
     */
    private void updateLoginButton() {
        String user = binding.etUsername.getText().toString().trim();
        String pwd = binding.etPassword.getText().toString().trim();
        if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(pwd)) {
            binding.btnLogin.setEnabled(true);
            binding.btnLogin.setBackgroundResource(R.drawable.shape_mine_sms_select_button);
        } else {
            binding.btnLogin.setEnabled(false);
            binding.btnLogin.setBackgroundResource(R.drawable.shape_mine_sms_un_select_button);
        }
    }

    private void fetchAgentList() {
        // Each guard returns silently, so without a stored token or a non-empty company list no
        // request is sent and the user sees nothing.
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) {
            return;
        }

        if (null == companyInfo) {
            return;
        }

        if (null == companyInfo.getData()) {
            return;
        }

        if (null == companyInfo.getData().getCompanyList()) {
            return;
        }

        if (companyInfo.getData().getCompanyList().isEmpty()) {
            return;
        }

        // Only the first company is used, and its id goes into the query string: companyId 42
        // gives "/companyStructure?companyId=42" after the base URL.
        EasyHttp.post(EasyHttp.getBaseUrl() + "/api/fe/asset/userService/companyStructure" +
                "?companyId=" + companyInfo.getData().getCompanyList().get(0).getCompanyId())
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .cacheKey(getClass().getSimpleName() + "requestAgentList")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.i(pageTitle + "-> requestAgentList-> onSuccess: " + response);

                SpaceModel spaceModel = JsonUtils.fromJson(response, SpaceModel.class);
                // An unparseable body or a code other than 200 ends the flow here with no message.
                if (spaceModel == null || spaceModel.getCode() != 200) {
                    return;
                }

                try {
                    if (spaceModel.getData() != null) {
                        if (spaceModel.getData().getAgentList() != null) {

                            // An empty list shows the toast and then still falls into the else
                            // branch below, because its size is not 1, so it routes onward like a
                            // multi-agent list. So 0 agents toasts and routes, 1 agent stays for
                            // the detail request, and 3 agents route.
                            if (spaceModel.getData().getAgentList().isEmpty()) {
                                Toaster.show("暂无有效空间！");
                            }
                            if (spaceModel.getData().getAgentList().size() == 1) {
                                // enable logged in
                                SessionManager.getInstance().setLoggedIn(true);

                                // The single agent and the first company are stored before the
                                // detail request, so both are already in the session when the
                                // observer opens the main activity.
                                SessionManager.getInstance().setAgentList(spaceModel.getData().getAgentList().get(0));
                                SessionManager.getInstance().setCompany(companyInfo.getData().getCompanyList().get(0));
                                // get agent detail info
                                if (UserPasswordLoginFragment.this.spaceViewModel != null) {
                                    spaceViewModel.requestAgentDetail(spaceModel.getData().getAgentList().get(0),
                                            companyInfo.getData().getCompanyList().get(0));
                                }

                            } else {
                                // With call recording enabled the user goes to SpaceActivity,
                                // otherwise to ExcessiveActivity with a page id; either way the
                                // current activity finishes.
                                if (CallRecordSettings.isRecordEnabled()) {
                                    startActivity(new Intent(requireActivity(), SpaceActivity.class));
                                } else {
                                    ActivityNavigator.startWithAction(requireActivity(),
                                            ExcessiveActivity.class,
                                            PageId.DF_PY_FIRST_TIP_PAGE);
                                }
                                requireActivity().finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from the nested reads are only printed, which leaves the user on
                    // this screen.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ApiException e) {
                // Network failures are only logged, with no toast.
                Logger.e(pageTitle + "-> requestAgentList-> onError: " + e.getMessage());
                e.printStackTrace();
            }
        });


    }

    private void fetchCompanyInfo() {
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) {
            return;
        }

        EasyHttp.post("/api/fe/asset/userService/companyList")
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .cacheKey(getClass().getSimpleName() + "requestCompanyInfo")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.i(pageTitle + "-> requestCompanyInfo-> onSuccess: " + response);

                // Assigned before the checks, so a failed or non-200 response still replaces any
                // earlier value.
                companyInfo = JsonUtils.fromJson(response, CompanyInfoModel.class);

                if (null == UserPasswordLoginFragment.this.spaceViewModel || null == companyInfo
                        || companyInfo.getCode() != 200) {
                    return;
                }

                try {
                    if (null != companyInfo.getData()) {
                        if (null != companyInfo.getData().getCompanyList()) {
                            // Routing by company count: zero companies, several companies, one
                            // company without agents, or one company that is not single-agent all
                            // go through routeFromSplash. Only one single-agent company marks the
                            // session initialized and logged in and continues to fetchAgentList,
                            // which reads the value just stored in companyInfo.
                            if (companyInfo.getData().getCompanyList().isEmpty()) {
                                ActivityNavigator.routeFromSplash(requireActivity());
                            } else if (companyInfo.getData().getCompanyList().size() == 1) {
                                if (companyInfo.getData().getCompanyList().get(0).getAgentList().isEmpty()) {
                                    ActivityNavigator.routeFromSplash(requireActivity());
                                    return;
                                }

                                // check whether company level only has one agent space
                                if (companyInfo.getData().getCompanyList().get(0).getSingleAgent()) {
                                    SessionManager.getInstance().setInitialized(true);
                                    SessionManager.getInstance().setLoggedIn(true);
                                    fetchAgentList();
                                } else {
                                    ActivityNavigator.routeFromSplash(requireActivity());
                                }

                            } else {
                                ActivityNavigator.routeFromSplash(requireActivity());
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception here only prints, so the user stays on this screen without a
                    // message.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ApiException e) {
                Logger.e(pageTitle + "-> requestCompanyInfo-> onError: " + e.getMessage());
                e.printStackTrace();
            }
        });
    }

    private void loginWithPassword() {
        // Sent as a form-encoded password grant. Username and password are trimmed the same way
        // the enable check trims them.
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("grant_type", "password")
                .add("client_id", "YOUR_CLIENT_ID")
                .add("client_secret", "YOUR_CLIENT_SECRET")
                .add("username", binding.etUsername.getText().toString().trim())
                .add("password", binding.etPassword.getText().toString().trim());

        EasyHttp.post("/api/fe/asset/platform/oauth/token")
                .requestBody(formBuilder.build())
                .cacheKey(getClass().getSimpleName() + "requestPasswordLogin")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                // the response carries the access token, so it is not logged
                Logger.i(pageTitle + "-> requestPasswordLogin-> onSuccess");
                TokenModel tokenModel = JsonUtils.fromJson(response, TokenModel.class);
                if (tokenModel == null) {
                    return;
                }
                try {
                    if (tokenModel.getCode() == 200) {
                        // When the server demands a new password, the session is cleared and the
                        // user is sent to the reset screen with the trimmed username, a reason
                        // text and the password level as a byte. Nothing is stored and no
                        // follow-up request starts in that case.
                        if (tokenModel.getData() != null && tokenModel.getData().getUpdatePassword()) {
                            Toaster.show("管理端修改了系统密码等级，请您重置密码");
                            SessionManager.getInstance().clear();
                            Bundle bundle = new Bundle();
                            bundle.putString("customerName", binding.etUsername.getText().toString().trim());
                            bundle.putString("update_password_reason", "管理端修改了系统密码等级，请您重置密码");
                            bundle.putByte("passwordLevel", tokenModel.getData().getPasswordLevel());
                            Navigation.findNavController(binding.btnLogin).navigate(R.id.action_updateRawPasswordFragment, bundle);
                            return;
                        }

                        SpUtils.getInstance().put("mine_login_token", tokenModel);
                        SpUtils.getInstance().put("mine_login_token", System.currentTimeMillis());

                        // Publishes true on this bus channel so other observers of it learn that
                        // the login succeeded.
                        AppBus.getInstance().observe("df_pay_login_success", boolean.class).setValue(true);

                        // Both calls start asynchronously and neither waits for the other; only
                        // the company chain leads to the main activity.
                        fetchCompanyInfo();
                        fetchUserInfo();
                    } else if (tokenModel.getCode() == 600006) {
                        // This code also clears the session and opens the reset screen, but here
                        // the reason passed along is the server's own message.
                        Toaster.show(tokenModel.getMessage());
                        SessionManager.getInstance().clear();

                        Bundle bundle = new Bundle();
                        bundle.putString("update_password_reason", tokenModel.getMessage());
                        bundle.putString("customerName", binding.etUsername.getText().toString().trim());
                        bundle.putByte("passwordLevel", tokenModel.getData().getPasswordLevel());
                        Navigation.findNavController(binding.btnLogin).navigate(R.id.action_updateRawPasswordFragment, bundle);
                    } else if (tokenModel.getCode() == 800002) {
                        // Handled like the default branch: the server's message is shown and the
                        // user stays on the screen.
                        Toaster.show(tokenModel.getMessage());
                    } else {
                        Toaster.show(tokenModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                // Failures are only logged, with no toast, so the button just becomes usable again
                // after the throttle window.
                Logger.e(pageTitle + "-> requestPasswordLogin-> onError: " + e.getMessage());
                e.printStackTrace();
            }
        });
    }

    /**
     * Independent of the company chain. The user detail is kept in SessionManager only for a 200
     * response and is otherwise dropped without notice.
     */
    private void fetchUserInfo() {
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) {
            return;
        }

        EasyHttp.get("/api/fe/asset/platform/user/querySelfAllDetails")
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .cacheKey(getClass().getSimpleName() + "requestUserInfo")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.i(pageTitle + "-> requestUserInfo-> onSuccess: " + response);

                UserDetailModel userDetailModel = JsonUtils.fromJson(response, UserDetailModel.class);
                if (userDetailModel != null && userDetailModel.getCode() == 200) {
                    SessionManager.getInstance().setUserDetail(userDetailModel);
                }
            }

            @Override
            public void onError(ApiException e) {
                Logger.e(pageTitle + "-> requestUserInfo-> onError: " + e.getMessage());
                e.printStackTrace();
            }
        });
    }

    private void showPrivacyDialog() {
        // The dialog lets the user accept the terms or open either document; each choice dismisses
        // it.
        PrivacyDialog dialog = new PrivacyDialog(requireActivity());
        dialog.setListener(new PrivacyDialog.PrivacyListener() {
            @Override
            public void onAgree() {
                // Applies the same enabled style as updateLoginButton directly, without rechecking
                // the two fields.
                binding.cbAgreement.setChecked(true);
                binding.btnLogin.setEnabled(true);
                binding.btnLogin.setBackgroundResource(R.drawable.shape_mine_sms_select_button);
                dialog.dismiss();
            }

            @Override
            public void onServiceAgreement() {
                // The controller is found from the login button, which sits inside the fragment's
                // navigation host, rather than from the dialog's own views.
                NavController navController = Navigation.findNavController(binding.btnLogin);
                navController.navigate(R.id.action_password_verify_fragment_next_user_service);
                dialog.dismiss();
            }

            @Override
            public void onPrivacyPolicy() {
                NavController navController = Navigation.findNavController(binding.btnLogin);
                navController.navigate(R.id.action_password_verify_fragment_next_user_private);
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
