/*
 * Drives the app against a backend stub through AppDriver. Each test starts signed in, has the
 * stub publish a newer version, and restarts the app so the splash screen checks for an update.
 * The first test follows an optional update through the download, the install screen, dismissal
 * and removal of the downloaded file. The second checks that a forced update and a market update
 * both hold the launch on the splash screen.
 */
package com.albedor.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.albedor.android.activity.MainActivity;
import com.albedor.android.activity.SplashActivity;
import com.albedor.android.start.AppDriver;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import stub.backend.BackendStub;

/** The update offered at a start with a stored token when the server publishes a newer version. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private BackendStub backend;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        backend = BackendStub.start();
        app = new AppDriver(backend.baseUrl());
        // The sign-in during setup is what gives the later restarts a stored token.
        app.launch();
        app.agreeToPrivacy();
        app.signIn("agent01", "Agent@2024");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void newerVersionIsDownloadedAndInstalledOrDismissed() throws Exception {
        // The last argument false publishes the version as not forced, which is why 取消 can be
        // tapped further down.
        backend.publishVersion(2, "2.0.0", false);
        app.restart();
        assertEquals(SplashActivity.class, app.current().getClass());
        assertTrue(app.shows("v2.0.0"));
        assertTrue(app.shows("修复已知问题，提升稳定性"));

        app.tap("立即更新");
        // The download finishes in the background, so the test polls for the 立即安装 button up to 50
        // times at 100 ms each; if it never appears, the checks below fail.
        for (int i = 0; i < 50 && !app.shows("立即安装"); i++) {
            app.waitFor(100);
        }
        File apk = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "appUpdate.apk");
        // The saved file is compared with a fresh fetch of the same download path from the stub,
        // so the test does not depend on which bytes the stub serves.
        String download = backend.requests().stream().filter(r -> r.path.startsWith("/download/")).findFirst().get().path;
        byte[] served = new OkHttpClient().newCall(new Request.Builder()
                .url(backend.baseUrl() + download).build()).execute().body().bytes();
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        // The install screen must be a view intent with the package-archive type that points at
        // the cached file itself.
        Intent install = app.systemScreen();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());

        // Not forced: 取消 closes the offer and the launch goes on to the workspace.
        app.tap("取消");
        assertEquals(MainActivity.class, app.current().getClass());

        // The next start removes the left-over download.
        app.restart();
        assertFalse(apk.exists());
    }

    @Test
    public void forcedAndStoreVersionsHoldTheLaunch() {
        backend.publishVersion(2, "2.0.0", true);
        app.restart();
        // Back is pressed to try to close the forced offer, which must stay open without a 取消
        // button.
        app.back();
        assertTrue("a forced update can't be dismissed", app.shows("立即更新"));
        assertFalse(app.shows("取消"));
        assertEquals(SplashActivity.class, app.current().getClass());

        // On a HUAWEI phone the update comes from the app market.
        ShadowBuild.setManufacturer("HUAWEI");
        backend.publishVersion(3, "3.0.0", false);
        // Requests are counted before the restart so that the final check covers only this launch.
        int before = backend.requests().size();
        app.restart();
        // The upgrade-config request is expected to carry the manufacturer in lower case.
        assertTrue(backend.requests().stream()
                .anyMatch(r -> r.path.equals("/api/fe/asset/mobile/upgrade/config?manufacturer=huawei")));
        app.back();
        // The confirm button, found by its view id, must open the market details page for the
        // app's package while the app stays on the splash screen.
        app.tap("tv_ok_all_inline");
        assertEquals("market://details?id=com.albedor.android", app.systemScreen().getDataString());
        assertEquals(SplashActivity.class, app.current().getClass());
        // No company-list request after the restart shows that the launch did not go past the
        // update offer.
        assertFalse(backend.requests().subList(before, backend.requests().size()).stream()
                .anyMatch(r -> r.path.equals("/api/fe/asset/userService/companyList")));
    }
}
