/*
 * Tests the login page, the agreement pages and the forced password change against the backend's
 * accounts. setUp launches and accepts the privacy prompt, so each test starts by filling the
 * login fields. The tests check both the UI outcome and the requests the backend received, matched
 * by path prefix through received. Two accounts reach the password change: one by level, one by
 * expiry, and each is held to its own rule set. After a successful change the app returns to the
 * login page after a delay, which the tests wait out with waitFor(2100).
 */
package com.albedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.albedor.android.activity.ExcessiveActivity;
import com.albedor.android.activity.MainActivity;
import com.albedor.android.session.SessionManager;
import com.albedor.android.start.AppDriver;
import com.albedor.base.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

/** Sign-in, the agreement pages and the forced password change. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Used as a prefix with received, so a query string on the token path would still match.
     */
    private static final String TOKEN = "/api/fe/asset/platform/oauth/token";
    private BackendStub backend;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        backend = BackendStub.start();
        app = new AppDriver(backend.baseUrl());
        app.launch();
        app.agreeToPrivacy();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    private void fill(String user, String password) {
        app.type("et_username", user);
        app.type("et_password", password);
    }

    /**
     * startsWith keeps matching independent of query strings; the results stay in the order they
     * were received.
     */
    private List<BackendStub.Received> received(String path) {
        List<BackendStub.Received> found = new ArrayList<>();
        for (BackendStub.Received r : backend.requests()) {
            if (r.path.startsWith(path)) {
                found.add(r);
            }
        }
        return found;
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void rightPasswordWithTheAgreementSignsInAndRoutesOn() {
        fill("agent01", "Agent@2024");
        app.tap("btn_login");
        // The first tap with the agreement unticked only shows the prompt and sends no token
        // request.
        assertTrue("the unticked agreement asks first", app.shows("请阅读并同意"));
        assertTrue(received(TOKEN).isEmpty());
        app.tap("同意");
        app.tap("btn_login");

        assertEquals(MainActivity.class, app.current().getClass());
        BackendStub.Received signIn = received(TOKEN).get(0);
        // The sign-in is form-encoded with the password grant; the body is passed as the failure
        // message.
        assertTrue(signIn.body, signIn.body.contains("grant_type=password") && signIn.body.contains("username=agent01"));
        // The device code header must be non-empty, since consent was given in setUp.
        assertFalse("the device code header set after consent", signIn.header("X-Device-Code").isEmpty());
        String token = SessionManager.getInstance().getStoredToken().getData().getToken();
        // Later calls carry the stored token with the Bearer prefix.
        assertEquals("Bearer " + token, received("/api/fe/asset/userService/companyList").get(0).header("Authorization"));
        assertEquals("Bearer " + token, received("/api/fe/asset/platform/user/querySelfAllDetails").get(0).header("Authorization"));
        assertEquals("agent01", SessionManager.getInstance().getUserDetail().getData().getUserName());
        // The login time is stored under mine_login_token and must lie within a minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() - SpUtils.getInstance().getLong("mine_login_token", 0)) < 60000);
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        // The login button stays disabled until both fields hold text; a password of only spaces
        // counts as empty.
        assertFalse(app.find("btn_login").isEnabled());
        app.type("et_username", "agent01");
        assertFalse("no password yet", app.find("btn_login").isEnabled());
        app.type("et_password", "   ");
        assertFalse("spaces only count as empty", app.find("btn_login").isEnabled());

        app.type("et_password", "Wrong@2024");
        app.tap("btn_login");
        // Ticking the agreement with 同意 and tapping login again sends the wrong password.
        app.tap("同意");
        app.tap("btn_login");
        assertEquals("用户名或密码错误", toast());
        assertEquals(ExcessiveActivity.class, app.current().getClass());
        assertTrue(app.shows("账号密码登录"));
        // A refused sign-in leaves no usable token in the session.
        assertFalse(SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken()));
    }

    @Test
    public void agreementPagesOpenFromTheLoginPage() {
        // The service agreement opens from the login page itself, and iv_back returns to it.
        app.tap("《用户服务协议》");
        assertTrue(app.shows("tv_title: 用户服务协议"));
        assertTrue(app.shows("web page: https://app.example/app-service"));
        app.tap("iv_back");

        fill("agent01", "Agent@2024");
        // The privacy agreement opens from the prompt shown by an unticked login, and system back
        // returns to that prompt.
        app.tap("btn_login");
        app.tap("tv_private");
        assertTrue(app.shows("tv_title: 隐私协议"));
        assertTrue(app.shows("web page: https://app.example/app-privacy"));
        app.back();
        assertTrue(app.shows("我已阅读并同意《用户服务协议》及《隐私协议》"));
    }

    /** newbie: the account asks for a new password at the strict level (2). */
    @Test
    public void forcedPasswordChangeRefusesWeakPasswordsThenTheNewOneSignsIn() {
        fill("newbie", "Newbie@2024");
        app.tap("btn_login");
        app.tap("同意");
        app.tap("btn_login");
        assertTrue(app.shows("tv_update_tip: 管理端修改了系统密码等级，请您重置密码"));
        assertTrue(app.shows("密码长度10-32位"));

        app.type("et_raw_passwords", "Newbie@2024");
        // Each row is new password, confirmation and expected toast, checked in order: length 10
        // to 32, mismatch, runs of consecutive characters, keyboard-row runs, keyboard-diagonal
        // runs and three character kinds.
        String[][] refused = {
                {"Ab#12", "Ab#12", "密码安全提示：密码长度小于10，或大于32！"},
                {"Xy7#Kp2m!Rq9", "Xy7#Kp2m!Rq8", "提示：新密码输入不一致！"},
                {"Xy7#Kp2m!abc", "Xy7#Kp2m!abc", "密码安全提示：不能使用连续3个以上字符或数字！"},
                {"Xy7#Kp2mqwer", "Xy7#Kp2mqwer", "密码安全提示：键盘横向字符集的连续长度不可超过4，请修改密码！"},
                {"Xy7#1qaz2m", "Xy7#1qaz2m", "密码安全提示：键盘斜向字符集的连续长度不可超过4，请修改密码！"},
                {"xy7kp2mrq9zz", "xy7kp2mrq9zz", "密码安全提示：密码需包含大小写字母、数字、特殊符号中的3种！"}};
        for (String[] c : refused) {
            app.type("et_user_new_passwords", c[0]);
            app.type("et_user_passwords_confirm", c[1]);
            app.tap("tv_raw_confirm");
            // The new password is passed as the message, so a failure names the row.
            assertEquals(c[0], c[2], toast());
        }
        // No refused password reaches the initPassword endpoint.
        assertTrue(received("/api/fe/asset/platform/user/initPassword").isEmpty());

        app.type("et_user_new_passwords", "Xy7#Kp2m!Rq9");
        app.type("et_user_passwords_confirm", "Xy7#Kp2m!Rq9");
        app.tap("tv_raw_confirm");
        assertEquals("修改成功，请重新登录！", toast());
        // The change request nests the account name under userDTO.userName.
        assertEquals("newbie", received("/api/fe/asset/platform/user/initPassword").get(0).json()
                .getAsJsonObject("userDTO").get("userName").getAsString());
        // Waits past the delayed return to the login page.
        app.waitFor(2100);

        fill("newbie", "Newbie@2024");
        app.tap("btn_login");
        // After the change, the old password is refused and only the new one signs in.
        assertEquals("用户名或密码错误", toast());
        fill("newbie", "Xy7#Kp2m!Rq9");
        app.tap("btn_login");
        assertEquals(MainActivity.class, app.current().getClass());
    }

    /** expired: the server answers 600006; the account's level (1) asks for 8-16 characters of 2 kinds. */
    @Test
    public void expiredPasswordLeadsToTheChangeWithTheLooserRules() {
        fill("expired", "Expired@2023");
        app.tap("btn_login");
        app.tap("同意");
        app.tap("btn_login");
        assertTrue(app.shows("tv_update_tip: 密码已过期，请修改密码后重新登录"));
        assertTrue(app.shows("密码长度8-16位"));

        app.type("et_raw_passwords", "Expired@2023");
        // Level 1 checks only length 8 to 16 and two character kinds, so the new password doubles
        // as its own confirmation here.
        String[][] refused = {
                {"abc1234", "密码安全提示：密码长度小于8，或大于16！"},
                {"abcdefgh", "密码安全提示：密码需包含大小写字母、数字、特殊符号中的2种！"}};
        for (String[] c : refused) {
            app.type("et_user_new_passwords", c[0]);
            app.type("et_user_passwords_confirm", c[0]);
            app.tap("tv_raw_confirm");
            assertEquals(c[0], c[1], toast());
        }
        // Eight characters of two kinds pass; the run of consecutive characters refused at level 2
        // is not checked at this level.
        app.type("et_user_new_passwords", "abc12345");
        app.type("et_user_passwords_confirm", "abc12345");
        app.tap("tv_raw_confirm");
        assertEquals("修改成功，请重新登录！", toast());
        app.waitFor(2100);
        fill("expired", "abc12345");
        app.tap("btn_login");
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void leavingThePasswordChangeRightAfterItsSuccessStaysOnTheLoginPage() {
        fill("expired", "Expired@2023");
        app.tap("btn_login");
        app.tap("同意");
        app.tap("btn_login");
        app.type("et_raw_passwords", "Expired@2023");
        app.type("et_user_new_passwords", "abc12345");
        app.type("et_user_passwords_confirm", "abc12345");
        app.tap("tv_raw_confirm");
        assertEquals("修改成功，请重新登录！", toast());

        // Pressing back during the delay after success still ends on the login page, not on
        // MainActivity.
        app.back();
        app.waitFor(2100);
        assertEquals(ExcessiveActivity.class, app.current().getClass());
        assertTrue(app.shows("账号密码登录"));
    }
}
