/*
 * Decides where the app goes at launch. On first use a privacy dialog must be accepted, or the
 * process exits, before the device-code header is added and the launch flow starts; later launches
 * add the header in onCreate and start the flow from onResume. The launch flow deletes any
 * leftover downloaded APK and asks RequestViewModel for update info, whose LiveData callbacks
 * either show an update prompt or call routeAfterUpdate. Routing fetches the company list and, for
 * one company with one space, the company structure, ending at the main page, a space page, a
 * first-tip page or login. The navigated flag limits routing to one run per activity.
 */
package com.albedor.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.albedor.android.R;
import com.albedor.android.binding.SplashBinding;
import com.albedor.android.container.BaseActivity;
import com.albedor.android.session.PageId;
import com.albedor.android.session.SessionManager;
import com.albedor.android.util2.ActivityNavigator;
import com.albedor.android.util2.CallRecordSettings;
import com.albedor.android.util2.MarketNavigator;
import com.albedor.android.model.AgentDetailModel;
import com.albedor.android.model.CompanyInfoModel;
import com.albedor.android.model.SpaceModel;
import com.albedor.android.model.UpdateAppModel;
import com.albedor.android.view.PrivacyDialogView;
import com.albedor.android.viewmodel.RequestViewModel;
import com.albedor.base.utils.AppUtils;
import com.albedor.base.utils.DeviceUtils;
import com.albedor.base.utils.JsonUtils;
import com.albedor.base.utils.SpUtils;
import com.albedor.base.utils.StringUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.PostRequest;

import vendor.update.core.manager.builder.UpdateDialogBuilder;
import vendor.update.core.util.file.FileUtils;
import com.hjq.toast.Toaster;
import com.hjq.xtoast.XToast;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity<SplashBinding> {
    /**
     * Log prefix for the network callbacks, taken from the runtime class's simple name.
     */
    private final String tag = getClass().getSimpleName();
    private RequestViewModel viewModel;
    /**
     * Filled by requestCompanyList's success callback and later read by requestCompanyStructure,
     * which takes the first company's id from it; it is null until that response arrives.
     */
    private CompanyInfoModel companyInfo;
    /**
     * Built once in onCreate and shown only when a newer version must come from the app market.
     */
    private XToast upgradeDialog;
    /**
     * Created only on first use and kept in a field, so it lives as long as the activity.
     */
    private SplashHandler splashHandler;

    /**
     * Set the first time routeAfterUpdate runs, so later calls from the update error, the download
     * dialog's cancel or another onResume start no second round of requests or navigation.
     */
    private boolean navigated = false;

    /**
     * Posts the privacy dialog through the main-thread message queue instead of showing it inline
     * in onCreate, and holds the activity weakly so a pending message does not keep a destroyed
     * activity alive.
     */
    private static class SplashHandler extends Handler {
        private WeakReference<SplashActivity> activityRef;
        public SplashHandler(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is dropped and no dialog
            // appears.
            SplashActivity activity = activityRef.get();
            if (activity != null) {
                // 弹窗，隐私政策、服务协议
                activity.showFirstUseDialog();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launcher starts this activity again inside a task that already has other
        // screens, it closes at once, so the user returns to the current screen instead of
        // rerunning the launch flow.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                     finish();
                    return;
                }
            }
        }
        // The upgrade dialog and the observers must exist before checkFirstUse, because the launch
        // flow it leads to calls viewModel and handleUpdate reads upgradeDialog.
        hideLogo();
        initUpgradeDialog();
        observeViewModel();
        checkFirstUse();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onDestroy() {
        // All three observers are bound to this lifecycle owner; the agentDetail observers are
        // also removed here explicitly.
        super.onDestroy();
        if (viewModel != null) {
            viewModel.agentDetail.removeObservers(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once the privacy terms are accepted, every resume reruns the launch flow, for example
        // after returning from the market; the update check repeats, but routing still happens
        // once because of navigated.
        if(!SpUtils.getInstance().getBoolean("DFX_FIRST_USE", true)) {
            startLaunchFlow();
        }
    }

    /**
     * 检查是否首次使用
     */
    private void checkFirstUse() {
        // Defaults to true, so a fresh install with no stored value counts as first use.
        boolean firstUse = SpUtils.getInstance().getBoolean("DFX_FIRST_USE", true);
        if(firstUse) {
            // Sending a message instead of calling showFirstUseDialog directly lets onCreate
            // return before the dialog is built.
            splashHandler = new SplashHandler(this);
            splashHandler.sendEmptyMessage(0);
        }
        else {
            // 添加设备号到请求头
            addDeviceCodeHeader();
        }
    }

    /**
     * 添加设备号
     */
    private void addDeviceCodeHeader() {
        // Registered as a common header on the shared EasyHttp instance, so later EasyHttp
        // requests, including the update and company requests, carry the device code.
        HttpHeaders headers = new HttpHeaders();
        headers.put("X-Device-Code", DeviceUtils.getDeviceCode());

        EasyHttp.getInstance().addCommonHeaders(headers);
    }

    /**
     * 启动流程
     */
    private void startLaunchFlow() {
        // 删除临时下载apk文件
        deleteOldApk();
        // 请求版本更新
        requestAppUpdate();
    }


    /**
     * The only button closes the dialog and opens the market, and outside touches do not dismiss
     * it; routing never continues from this dialog.
     */
    private void initUpgradeDialog() {
        upgradeDialog = new XToast<>(this);
        upgradeDialog.setContentView(R.layout.layout_upgrade);
        upgradeDialog.setOutsideTouchable(false);
        upgradeDialog.setGravity(Gravity.CENTER);
        upgradeDialog.setBackgroundDimAmount(0.6f);
        upgradeDialog.findViewById(R.id.tv_ok_all_inline).setOnClickListener(this::onUpgradeOkClick);
    }

    private void hideLogo() {
        binding.logo.setVisibility(View.GONE);
    }

    private void observeViewModel() {
        // Scoped to this activity; agentDetail ends the flow at the main page, while updateAppData
        // and updateAppError choose between an update prompt and routing.
        viewModel = new ViewModelProvider(this).get(RequestViewModel.class);

        viewModel.agentDetail.observe(this, this::onAgentDetailLoaded);
        viewModel.updateAppData.observe(this, this::onAppUpdateLoaded);
        viewModel.updateAppError.observe(this, this::onAppUpdateError);
    }

    /**
     * 弹出去首页
     */
    private void finishToHome() {
        // Finishing removes the splash from the back stack, so Back from the main page does not
        // return here.
        ActivityNavigator.startMainActivity(this);
        finish();
    }

    /**
     * No routing follows this click; when the user comes back, onResume runs the update check
     * again, and if the installed version is still older the prompt reappears.
     */
    private void onUpgradeOkClick(View view) {
        if (upgradeDialog.isShowing()) {
            upgradeDialog.cancel();
        }
        // 跳转到渠道市场下载
        MarketNavigator.openMarket(this);
    }

    /**
     * Last step of the single-space path: the user always goes to the main page, and the only
     * difference for incomplete data is that the visible flag is left untouched.
     */
    private void onAgentDetailLoaded(AgentDetailModel data) {
        Logger.d("Joker SplashActivity requestAgentDetailSuccessLiveData");
        if(data != null && data.getData() != null && data.getData().getAgentDTO() != null) {
            Boolean enableKeepRemark = data.getData().getAgentDTO().getEnableKeepRemark();
            // The Boolean may be null, which counts as false; TRUE gives true.
            SessionManager.getInstance().setVisibleFlag(enableKeepRemark != null && enableKeepRemark);
            finishToHome();
        }
        else {
            finishToHome();
        }
    }

    /**
     * handleUpdate returns true when it has shown a prompt; routing is then left to that prompt,
     * through the download dialog's cancel listener, instead of continuing here.
     */
    private void onAppUpdateLoaded(UpdateAppModel data) {
        if (handleUpdate(data)) {
            return;
        }
        routeAfterUpdate();
    }

    /**
     * A failed update check does not stop the launch; routing proceeds as if no update existed.
     */
    private void onAppUpdateError(ApiException exception) {
        routeAfterUpdate();
    }
    
    /**
     * Second network step, reached only from requestCompanyList's single-company, single-space
     * branch; it sends the first company's id with the stored bearer token and returns without
     * navigating when no valid token is held.
     */
    private void requestCompanyStructure() {
        if(!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) {
            return;
        }

        EasyHttp.<String>post(EasyHttp.getBaseUrl() + "/api/fe/asset/userService/companyStructure"
                        + "?companyId=" + this.companyInfo.getData().getCompanyList().get(0).getCompanyId())
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .cacheKey(this.getClass().getSimpleName() + "requestAgentList")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.i(tag + "-> requestAgentList-> onSuccess: " + result);
                        try {
                            SpaceModel spaceModel = JsonUtils.fromJson(result, SpaceModel.class);
                            // Only code 200 with a non-empty agent list goes further; any other
                            // code, a parse failure or a thrown exception ends on the login page.
                            if (spaceModel != null && spaceModel.getCode() == 200) {
                                SpaceModel.DataDTO spaceData = spaceModel.getData();
                                if (spaceData != null && (spaceData.getAgentList() != null) && (!spaceData.getAgentList().isEmpty())) {
                                    // 先判断公司信息有效，再进入空间页面
                                    if(companyInfo == null
                                            || companyInfo.getData() == null
                                            || companyInfo.getData().getCompanyList() == null
                                            || companyInfo.getData().getCompanyList().isEmpty()
                                    ) {
                                        ActivityNavigator.toLogin(SplashActivity.this);
                                        return;
                                    }

                                    // 如果空间列表只有一个空间，则直接进入主页
                                    if(spaceModel.getData().getAgentList().size() == 1) {
                                        // 第一步，设置初始化标志
                                        SessionManager.getInstance().setInitialized(true);
                                        // 第二步，设置空间信息
                                        SessionManager.getInstance().setAgentList(spaceModel.getData().getAgentList().get(0));

                                        // 第三步，设置公司信息
                                        SessionManager.getInstance().setCompany(companyInfo.getData().getCompanyList().get(0));

                                        // 先获取空间详情，再跳转到主页
                                        if(viewModel != null) {
                                            // Session state (initialized flag, space, company) is
                                            // written first; navigation waits for agentDetail to
                                            // emit, which calls onAgentDetailLoaded.
                                            viewModel.requestAgentDetail(spaceModel.getData().getAgentList().get(0), companyInfo.getData().getCompanyList().get(0));
                                        }
                                    }
                                    else {
                                        // With several spaces the target depends on the
                                        // call-record setting: enabled opens SpaceActivity,
                                        // otherwise ExcessiveActivity with the first-tip page id.
                                        if(CallRecordSettings.isRecordEnabled()) {
                                            // 已开启则进入空间展示页
                                            Intent intent = new Intent(SplashActivity.this, SpaceActivity.class);
                                            startActivity(intent);
                                        }
                                        else {
                                            // 否则进入首次打开页
                                            ActivityNavigator.startWithAction(SplashActivity.this, ExcessiveActivity.class, PageId.DF_PY_FIRST_TIP_PAGE);
                                        }
                                        // Both multi-space branches finish the splash here; the
                                        // single-space branch finishes later in finishToHome.
                                        finish();
                                    }
                                }
                                else {
                                    // With no usable space the user sees a toast and is sent to
                                    // login.
                                    Toaster.show("暂无有效空间！");
                                    // 跳转到登录页
                                    ActivityNavigator.toLogin(SplashActivity.this);
                                }
                            }
                            else {
                                // 跳转到登录页
                                ActivityNavigator.toLogin(SplashActivity.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ActivityNavigator.toLogin(SplashActivity.this);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Any transport or API error sends the user to login; the try guards the
                        // navigation call itself.
                        Logger.e(tag + "-> requestAgentList-> onError: " + e.getMessage());
                        try {
                            ActivityNavigator.toLogin(SplashActivity.this);
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * First network step for a logged-in user after the update check. Only a response with exactly
     * one company whose agent list is non-empty and which is flagged single-agent continues to
     * requestCompanyStructure; for example two companies, or one company with an empty agentList,
     * go to login.
     */
    private void requestCompanyList() {
        if(!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) {
            return;
        }

        EasyHttp.<String>post("/api/fe/asset/userService/companyList")
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .cacheKey(this.getClass().getSimpleName() + "requestCompanyInfo")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.i(tag + "-> requestCompanyInfo-> onSuccess: " + result);
                        try {
                            // Assigned before validation, so requestCompanyStructure later reads
                            // this same parsed object.
                            companyInfo = JsonUtils.fromJson(result, CompanyInfoModel.class);
                            if (companyInfo != null && companyInfo.getCode() == 200) {
                                CompanyInfoModel.DataDTO companyData = companyInfo.getData();
                                if(companyData != null && companyData.getCompanyList() != null ) {
                                    if(companyData.getCompanyList().isEmpty()) {
                                        ActivityNavigator.toLogin(SplashActivity.this);
                                    }
                                    else {
                                        // 如果只存在一家公司
                                        if(companyData.getCompanyList().size() == 1) {
                                            // 获取当前公司
                                            CompanyInfoModel.DataDTO.CompanyListDTO company = companyData.getCompanyList().get(0);
                                            // 当前公司有空间，如果当前公司有且只有一个空间
                                            if(company.getAgentList().isEmpty()) {
                                                // 跳转到登录页面
                                                ActivityNavigator.toLogin(SplashActivity.this);
                                            }
                                            else if(company.getSingleAgent()) {
                                                // 设置SessionManager为已初始化
                                                SessionManager.getInstance().setInitialized(true);

                                                // 如果存在一个空间，可以直接请求空间基本信息详情
                                                requestCompanyStructure();
                                            }
                                            else {
                                                // One company whose getSingleAgent is false also
                                                // goes to login.
                                                ActivityNavigator.toLogin(SplashActivity.this);
                                            }
                                        }
                                        else {
                                            // More than one company goes to login; only the
                                            // single-company case is resolved here.
                                            ActivityNavigator.toLogin(SplashActivity.this);
                                        }
                                    }
                                }
                                else {
                                    // 跳转到登录页面
                                    ActivityNavigator.toLogin(SplashActivity.this);
                                }
                            }
                            else {
                                // 跳转到登录页面
                                ActivityNavigator.toLogin(SplashActivity.this);
                            }
                        } catch (Exception e) {
                            // Parse errors, and null fields that throw while the response is read,
                            // all end on login.
                            e.printStackTrace();
                            ActivityNavigator.toLogin(SplashActivity.this);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Logger.e(tag + "-> requestCompanyInfo-> onError: " + e.getMessage());
                        try {
                            ActivityNavigator.toLogin(SplashActivity.this);
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The result comes back through updateAppData or updateAppError, both observed in
     * observeViewModel.
     */
    private void requestAppUpdate() {
        viewModel.requestUpdateApp(this);
    }

    /**
     * Cancel exits the process without storing anything, so the dialog returns on the next launch.
     * Agreeing starts the flow directly, because onResume has already run for this start and would
     * not see the change until the next resume.
     */
    private void showFirstUseDialog() {
        PrivacyDialogView dialog = new PrivacyDialogView(SplashActivity.this);
        dialog.setAgreeListener(new PrivacyDialogView.AgreeListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                System.exit(0);
            }

            @Override
            public void onAgree() {
                // Stored before the flow starts, so later resumes also run it; navigated keeps
                // routing to one run.
                SpUtils.getInstance().putBoolean("DFX_FIRST_USE", false);
                dialog.dismiss();

                // 添加设备号到请求头
                addDeviceCodeHeader();
                // 启动流程
                startLaunchFlow();
            }
        });
        dialog.show();
    }

    /**
     * 处理应用更新
     */
    private boolean handleUpdate(UpdateAppModel updateModel) {
        // Returns true only when a prompt is shown. Example: server versionCode 12, installed 10,
        // not from market gives the download dialog and true; the same case from market while
        // upgradeDialog is already showing gives false, so routing continues. A code other than
        // 200, an empty download URL, a null versionCode, an equal or lower version, or an
        // exception also give false.
        try {
            if (updateModel != null && updateModel.getCode() == 200 && updateModel.getData() != null) {
                // This check comes before the market check, so even a market update needs a
                // non-empty downloadUrl to be offered.
                if (StringUtils.isEmpty(updateModel.getData().getDownloadUrl())) {
                    return false;
                }
                if (updateModel.getData().getVersionCode() == null) {
                    return false;
                }

                // 当前版本号
                int currentVersionCode = AppUtils.getVersionCode();
                if (updateModel.getData().getVersionCode() > currentVersionCode) {
                    // 非应用市场下载源，直接下载更新
                    if (!updateModel.getData().getDownloadSourceFromMarket()) {
                        showUpdateDialog(updateModel);
                        return true;
                    }
                    else {
                        // 升级弹窗未显示时显示
                        if (upgradeDialog != null && !upgradeDialog.isShowing()) {
                            upgradeDialog.show();
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 显示更新apk界面
     */
    private void showUpdateDialog(UpdateAppModel updateModel) {
        // The APK is saved as appUpdate.apk, the same name deleteOldApk removes on the next
        // launch; the version name gets a "v" prefix, an empty description becomes "", and
        // forcedUpgrade is passed through from the server.
        try {
            // 创建App更新下载对话框
            UpdateDialogBuilder downloader = new UpdateDialogBuilder(SplashActivity.this);
            downloader.setApkUrl(updateModel.getData().getDownloadUrl());
            downloader.setApkName("appUpdate.apk");
            downloader.setVersionCode(updateModel.getData().getVersionCode());
            downloader.setVersionName("v" + updateModel.getData().getVersionName());
            downloader.setApkSize(updateModel.getData().getAppSize());
            downloader.setDescription(StringUtils.isEmpty(updateModel.getData().getVersionDesc()) ? "" : updateModel.getData().getVersionDesc());
            downloader.setSmallIcon(R.mipmap.logo);
            downloader.setShowNewerToast(false);
            downloader.setEnableLog(true);
            downloader.setJumpInstallPage(true);
            downloader.setButtonTextColor(Color.WHITE);
            downloader.setShowNotification(true);
            downloader.setShowBackgroundToast(false);
            downloader.setForcedUpgrade(updateModel.getData().getForcedUpgrade());
            // On this path, cancelling the download dialog is the only way routing continues;
            // navigated keeps it to one run.
            downloader.setOnCancelListener(this::routeAfterUpdate);

            // 显示下载对话框
            downloader.build().download();

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 路由到首页或登录页
     */
    private void routeAfterUpdate() {
        // Reached from the update-data callback when no prompt is shown, from the update-error
        // callback, and from the download dialog's cancel; the flag is set before any request, so
        // repeated calls do nothing.
        if(!navigated) {
            navigated = true;

            // Logged-in users go through the company list; everyone else goes straight to the
            // login page.
            if(SessionManager.getInstance().isLoggedIn()) {
                requestCompanyList();
            }
            else {
                // 跳转到登录页面
                gotoLogin();
            }
        }
    }

    /**
     * 跳转到登录页面
     */
    private void gotoLogin() {
        // The login page is ExcessiveActivity started with the login page id, and the splash is
        // finished so Back does not return to it.
        ActivityNavigator.startWithAction(this, ExcessiveActivity.class, PageId.DF_PY_LOGIN_PAGE);
        finish();
    }

    /**
     * Removes the previous download before the new update check. It uses the external cache dir
     * when one is available, otherwise it builds the path from the package name under the
     * emulated-storage layout; the result is logged, and exceptions are caught so the launch flow
     * continues.
     */
    private void deleteOldApk() {
        try {
            String updateFilePath;
            if(getExternalCacheDir() != null) {
                updateFilePath = getExternalCacheDir().getPath() + "/appUpdate.apk";
            }
            else {
                String packageName = SessionManager.getInstance().getApplication().getPackageName();
                updateFilePath = String.format("/storage/emulated/0/Android/data/%s/cache/appUpdate.apk", packageName);
            }
            Logger.d(tag + " updateFilePath: " + updateFilePath);
            boolean deleted = FileUtils.deleteOldApk(SplashActivity.this, updateFilePath);
            Logger.d(tag + " deleteOldApk: " + deleted);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
