/*
 * Checks the first-start consent. The agree button stays disabled until the policy web view is
 * scrolled. Agreeing writes false to the DFX_FIRST_USE flag in SpUtils and leads on to the login
 * page, and a restart with that flag stored skips the consent.
 */
package com.albedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.albedor.android.activity.ExcessiveActivity;
import com.albedor.android.activity.SplashActivity;
import com.albedor.android.start.AppDriver;
import com.albedor.base.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStub;

/** The privacy consent at the first start. */
@RunWith(RobolectricTestRunner.class)
public class FirstUseTest {
    private BackendStub backend;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        backend = BackendStub.start();
        app = new AppDriver(backend.baseUrl());
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void agreeAfterReadingStoresConsentAndGoesOnToLogin() {
        app.launch();
        assertEquals(SplashActivity.class, app.current().getClass());
        assertFalse("agree is off until the page is read", app.find("tv_agree").isEnabled());

        // Scrolling the web view up reaches the end of the page, and only that enables agree.
        app.swipe("ScrollWebView", "up");
        assertTrue(app.find("tv_agree").isEnabled());
        app.tap("tv_agree");

        // The default true is returned when the flag was never written, so reading false proves
        // that agreeing stored it.
        assertFalse(SpUtils.getInstance().getBoolean("DFX_FIRST_USE", true));
        // No stored token: the update check ends locally and the launch goes on to the login page.
        assertEquals(ExcessiveActivity.class, app.current().getClass());
        assertTrue(app.shows("登录"));

        app.restart();
        assertFalse("a second start skips the consent", app.shows("同意并继续"));
        assertEquals(ExcessiveActivity.class, app.current().getClass());
    }
}
