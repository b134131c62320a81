/*
 * Tests the two ways the app signs an agent out. One is a stored sign-in older than seven days,
 * checked when the app returns to the foreground. The other is a conflict the backend reports
 * after the same account signs in elsewhere, shown as a dialog on the next request. Each test
 * starts signed in on MainActivity. signedIn() checks both the in-memory state and the stored
 * token, so false means both were cleared.
 */
package com.albedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.albedor.android.activity.ExcessiveActivity;
import com.albedor.android.activity.MainActivity;
import com.albedor.android.session.SessionManager;
import com.albedor.android.start.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

/** Forced sign-out on a sign-in older than seven days and on a sign-in elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class ForcedSignOutTest {
    private BackendStub backend;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        backend = BackendStub.start();
        app = new AppDriver(backend.baseUrl());
        app.launch();
        app.agreeToPrivacy();
        app.signIn("agent01", "Agent@2024");
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /** Lets time pass until the given activity is on top (the app's own timers run on real time). */
    private void waitUntil(Class<? extends Activity> type) {
        // At most 40 rounds of 100 ms, about 4 s. It returns without failing, leaving the
        // assertion after it to report a timeout.
        for (int i = 0; i < 40 && !type.isInstance(app.current()); i++) {
            app.waitFor(100);
        }
    }

    /** Lets time pass until the text shows (the conflict comes back with a request on the network). */
    private void waitUntilShown(String text) {
        for (int i = 0; i < 40 && !app.shows(text); i++) {
            app.waitFor(100);
        }
    }

    private boolean signedIn() {
        SessionManager session = SessionManager.getInstance();
        // True if either the in-memory flag or the stored token still counts, so a sign-out must
        // clear both.
        return session.isLoggedIn() || session.hasToken(session.getStoredToken());
    }

    @Test
    public void signInOlderThanSevenDaysShowsTheExpiryAndTheLoginPage() {
        // The age is only checked when the app comes back from the home screen: 6 days keeps the
        // session, 8 days expires it.
        app.ageSignIn(6);
        app.home();
        app.comeBack();
        assertEquals("six days are not yet seven", MainActivity.class, app.current().getClass());
        assertTrue(signedIn());

        app.ageSignIn(8);
        app.home();
        app.comeBack();
        assertEquals("Token已过期，请重新登录！", ShadowToast.getTextOfLatestToast());
        waitUntil(ExcessiveActivity.class);
        assertEquals(ExcessiveActivity.class, app.current().getClass());
        assertTrue(app.shows("账号密码登录"));
        assertFalse("the session is cleared", signedIn());
    }

    @Test
    public void signInElsewhereShowsTheConflictDialogWhoseButtonOpensTheLoginPage() {
        app.signInElsewhere("agent01", "Agent@2024");
        // Opening the tab makes a request, and its response is what carries the conflict back.
        app.tap("高意向");
        waitUntilShown(BackendStub.CONFLICT_MESSAGE);
        assertTrue(app.shows("下线通知"));
        assertTrue(app.shows(BackendStub.CONFLICT_MESSAGE));

        app.tap("tv_login");
        assertEquals(ExcessiveActivity.class, app.current().getClass());
        assertTrue(app.shows("账号密码登录"));
        assertFalse(app.shows("下线通知"));
        assertFalse("the session is cleared", signedIn());
    }

    @Test
    public void conflictDialogClosedWithBackComesAgainOnTheNextRequest() {
        app.signInElsewhere("agent01", "Agent@2024");
        app.tap("高意向");
        waitUntilShown("下线通知");
        // Back closes the dialog without signing out. The next request, made by tapping 全部, must
        // raise the dialog again.
        app.back();
        assertFalse(app.shows("下线通知"));

        app.tap("全部");
        waitUntilShown("下线通知");
        assertTrue("the next conflict shows the dialog again", app.shows("下线通知"));
        app.tap("tv_login");
        assertTrue(app.shows("账号密码登录"));
    }

    @Test
    public void conflictFoundAtLaunchLeavesTheNextSessionItsDialog() {
        app.signInElsewhere("agent01", "Agent@2024");
        // A restart after the sign-in elsewhere lands on the login page at launch. The rest of the
        // test checks that handling the conflict at launch does not stop the dialog from showing
        // in the next session.
        app.restart();
        assertTrue(app.shows("账号密码登录"));

        app.signIn("agent01", "Agent@2024");
        app.signInElsewhere("agent01", "Agent@2024");
        app.tap("高意向");
        waitUntilShown("下线通知");
        assertTrue(app.shows("下线通知"));
        app.tap("tv_login");
        assertTrue(app.shows("账号密码登录"));
    }
}
