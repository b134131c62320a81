/*
 * Covers the Mine page, sign-out, switching between several workspaces, leaving during a call,
 * About with feedback, and the server address page. setUp only starts the backend and the driver.
 * Each test then launches the app itself, through signIn, enterFirstWorkspaceOfSeveral or launch
 * alone. The SessionManager singleton is shared by all tests in the process and is cleared before
 * the multi-workspace path. tearDown closes the app before stopping the backend.
 */
package com.albedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;

import com.albedor.android.activity.ExcessiveActivity;
import com.albedor.android.activity.MainActivity;
import com.albedor.android.session.PageId;
import com.albedor.android.session.SessionManager;
import com.albedor.android.start.AppDriver;
import com.albedor.android.util2.ActivityNavigator;
import com.albedor.base.utils.SpUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

/** The Mine page, sign-out, switching workspace, About and feedback, the server address page. */
@RunWith(RobolectricTestRunner.class)
public class MinePageTest {
    private BackendStub backend;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        backend = BackendStub.start();
        app = new AppDriver(backend.baseUrl());
    }

    @After
    public void tearDown() throws Exception {
        app.close();
        backend.shutdown();
    }

    /**
     * Runs launch, privacy consent and sign-in in that order; the server address test skips this
     * and calls launch alone.
     */
    private void signIn(String user, String password) {
        app.launch();
        app.agreeToPrivacy();
        app.signIn(user, password);
    }

    /** manager: skips the recording tip, picks the first company, then its first workspace (AG01). */
    private void enterFirstWorkspaceOfSeveral() {
        // The session is process-wide and outlives earlier tests; a new process starts without it.
        SessionManager.getInstance().clear();
        signIn("manager", "Manager@2024");
        app.tap("tv_jump");
        app.tap("进入#1");
        app.tap("tv_enter#1");
    }

    private String tokenSent(String pathEnd) {
        // reduce((a, b) -> b) keeps the last matching request, so a repeated call reports the
        // newest header; get() throws NoSuchElementException when no path ends with pathEnd.
        return backend.requests().stream().filter(r -> r.path.endsWith(pathEnd)).reduce((a, b) -> b).get()
                .header("Authorization");
    }

    @Test
    public void mineShowsTheUserAndSignOutEndsTheSession() throws Exception {
        signIn("agent01", "Agent@2024");
        // With only one workspace, back on the main page must not finish the activity.
        app.back();
        assertFalse("back keeps a single workspace open", app.current().isFinishing());
        app.tap("我的");
        assertTrue(app.shows("tv_user_name: agent01"));
        assertTrue(app.shows("tv_agent_name: 贷后催收一组"));
        assertFalse("a single workspace has nothing to switch to", app.shows("切换空间"));

        app.tap("退出登录");
        assertTrue(app.shows("确定要退出当前账号吗？"));
        app.tap("tv_logout_dialog_cancel");
        assertFalse(app.shows("确定要退出当前账号吗？"));
        // Cancelling the dialog must send no logout request at all.
        assertFalse(backend.requests().stream().anyMatch(r -> r.path.endsWith("/oauth/logout")));

        app.tap("退出登录");
        app.tap("tv_logout_dialog_sure");
        // The token is taken from the logout request itself, so the check below uses exactly the
        // token that was ended.
        String token = tokenSent("/oauth/logout");
        assertEquals(ExcessiveActivity.class, app.current().getClass());
        assertTrue(app.shows("账号密码登录"));
        // Replays an authorised request with OkHttp outside the app, so the 401 shows the session
        // ended on the server and not just locally.
        Request again = new Request.Builder().url(backend.baseUrl() + "/api/fe/asset/platform/user/querySelfAllDetails")
                .header("Authorization", token).build();
        assertEquals("the stand-in no longer takes the token", 401, new OkHttpClient().newCall(again).execute().code());

        // The restart after sign-out finds no usable token and lands on the login page again.
        app.restart();
        assertTrue("a later start asks to sign in again", app.shows("账号密码登录"));
    }

    @Test
    public void severalWorkspacesCanBeLeftForTheChoice() {
        enterFirstWorkspaceOfSeveral();
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue("AG01 enables the dial pad tab", app.shows("拨号盘"));
        app.tap("我的");
        app.tap("切换空间");
        assertEquals(ExcessiveActivity.class, app.current().getClass());
        assertTrue(app.shows("选择空间"));

        // Entering the second workspace changes the main page: no dial pad tab, customer-centre
        // tags instead.
        app.tap("tv_enter#2");
        assertFalse(app.shows("拨号盘"));
        assertTrue("customer-centre tags", app.shows("跟进中") && app.shows("已转化"));
        // The newest list request carries that workspace's filters: customerStatus is a JSON array
        // holding the string 0, and businessType is compared as the string 2.
        JsonObject list = backend.requests().stream().filter(r -> r.path.endsWith("/listCustomersInPage"))
                .reduce((a, b) -> b).get().json();
        assertEquals("[\"0\"]", list.get("customerStatus").toString());
        assertEquals("2", list.get("businessType").getAsString());
        // With several workspaces, both the list's back button and system back return to the
        // workspace choice.
        app.tap("iv_back");
        assertEquals("the list's back button leaves the workspace too", ExcessiveActivity.class, app.current().getClass());
        app.tap("tv_enter#1");
        app.back();
        assertEquals(ExcessiveActivity.class, app.current().getClass());
    }

    @Test
    public void leavingDuringAnInLineCallAsksAndEndsTheCall() {
        enterFirstWorkspaceOfSeveral();
        // Opening the first customer, calling, confirming and granting settings and permission
        // leaves an in-line call running before the detail page is closed.
        app.tap("张伟");
        app.tap("tv_detail_call");
        app.tap("tv_dfx_call");
        app.tap("tv_ok");
        app.settings(true);
        app.permit(true);
        app.tap("iv_sale");
        app.tap("iv_detail_back");

        // Back during the call asks first, and cancel keeps MainActivity open.
        app.back();
        assertTrue(app.shows("tv_tip: 正在通话中，切换空间将挂断电话，确认切换吗？"));
        app.tap("tv_cancel_in_line");
        assertFalse(app.shows("tv_tip"));
        assertEquals(MainActivity.class, app.current().getClass());

        app.tap("我的");
        app.tap("切换空间");
        // Confirming via the Mine page ends the call: the last call the backend recorded has state
        // ended; calls.get(size - 1) throws if none was recorded.
        app.tap("tv_ok_all_inline");
        List<JsonObject> calls = backend.calls();
        assertEquals("ended", calls.get(calls.size() - 1).get("state").getAsString());
        assertEquals("通话结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheVersionAndFeedbackWantsAText() throws Exception {
        signIn("agent01", "Agent@2024");
        app.tap("我的");
        app.tap("关于我们");
        // The expected version is read from the package manager, so the assert follows whatever
        // versionName the build carries.
        String version = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        assertTrue(app.shows("tv_version: v" + version));

        app.tap("意见反馈");
        // Confirming with an empty text is refused with a toast and nothing is sent.
        app.tap("tv_confirm");
        assertEquals("请输入反馈意见！", ShadowToast.getTextOfLatestToast());
        app.type("et_feedback", "很好用");
        // The counter tracks the typed length against the 100 limit: three characters give 3/100.
        assertTrue(app.shows("tv_percent: 3/100"));
        app.tap("tv_confirm");
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        assertTrue("back on About", app.shows("tv_main_title: 关于"));
    }

    @Test
    public void serverAddressPageSavesTheChosenAddress() {
        app.launch();
        // Opens the page directly by its PageId instead of through the UI; settle lets it finish
        // drawing before the checks.
        ActivityNavigator.startWithAction(RuntimeEnvironment.getApplication(), ExcessiveActivity.class, PageId.DF_PY_ADDRESS_PAGE);
        app.settle();
        assertTrue(app.shows("https://192.168.194.101"));
        // The preset address field is disabled; only the custom choice can be typed into.
        assertFalse("presets are not edited", app.find("et_cit").isEnabled());

        app.tap("自定义");
        // The custom choice with an empty field is refused before anything is saved.
        app.tap("tv_confirm");
        assertEquals("服务器地址不能为空！", ShadowToast.getTextOfLatestToast());
        app.type("et_cit", "https://my.example");
        SecurityManager before = System.getSecurityManager();
        // Confirming ends the process, so exit is turned into a SecurityException to keep the JVM
        // alive; checkPermission allows everything else, including putting the old manager back in
        // finally.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            app.tap("tv_confirm");
        } catch (SecurityException restartEndsTheProcess) {
            // the page restarts the app by ending the process
        } finally {
            // Restoring the previous manager keeps later tests from running under this one.
            System.setSecurityManager(before);
        }
        // The saved choice is read back as JSON under cache_ev_model: id 3, the typed server, and
        // the socket address kept from the preset.
        JsonObject saved = JsonParser.parseString(SpUtils.getInstance().getString("cache_ev_model")).getAsJsonObject();
        assertEquals(3, saved.get("id").getAsInt());
        assertEquals("https://my.example", saved.get("server").getAsString());
        assertEquals("wss://prod.example/socket.io", saved.get("cit").getAsString());
    }
}
