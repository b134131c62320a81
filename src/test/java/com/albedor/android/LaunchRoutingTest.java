/*
 * Checks where a restart with a stored sign-in token lands. Each test signs in once, then restarts
 * and compares the activity, its intent extras, the latest toast and the request paths against
 * what that account's workspaces should give. setUp launches the app and accepts the privacy
 * prompt before every test, so sign-in can follow directly. tearDown stops the backend after each
 * test.
 */
package com.albedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.albedor.android.activity.ExcessiveActivity;
import com.albedor.android.activity.MainActivity;
import com.albedor.android.start.AppDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

/** A start with a stored token: update check, company list, structure, workspace details, then on. */
@RunWith(RobolectricTestRunner.class)
public class LaunchRoutingTest {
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

    /** Paths the stand-in received from the given index on. */
    private List<String> pathsFrom(int from) {
        // Copies only the path of each request at index from or later, so the sign-in traffic
        // before the restart is left out; with from equal to the list size the result is empty.
        List<String> paths = new ArrayList<>();
        List<BackendStub.Received> all = backend.requests();
        for (int i = from; i < all.size(); i++) {
            paths.add(all.get(i).path);
        }
        return paths;
    }

    @Test
    public void storedTokenWithOneWorkspaceOpensItsMainPage() {
        app.signIn("agent01", "Agent@2024");
        // Counting the requests now lets pathsFrom select exactly what the restart sent.
        int before = backend.requests().size();

        app.restart();

        assertEquals(MainActivity.class, app.current().getClass());
        assertFalse("the published version is not newer", app.shows("发现新版本"));
        assertEquals("AG01", app.current().getIntent().getStringExtra("agent_id"));
        assertEquals("CMP001", app.current().getIntent().getStringExtra("company_id"));
        List<String> paths = pathsFrom(before);
        // subList(0, 4) fixes the order of the first four calls but allows more requests after
        // them; it throws if the restart made fewer than four.
        assertEquals(List.of("/api/fe/asset/mobile/upgrade/config?manufacturer=other",
                "/api/fe/asset/userService/companyList",
                "/api/fe/asset/userService/companyStructure?companyId=CMP001",
                "/api/fe/asset/userService/agentDetails?agentId=AG01&companyId=CMP001"), paths.subList(0, 4));
        // The whole list is searched, so the restart must reuse the stored token and never post to
        // the token endpoint.
        assertFalse(paths.contains("/api/fe/asset/platform/oauth/token"));
    }

    @Test
    public void noValidWorkspaceOrSeveralCompaniesGoToLogin() {
        app.signIn("agent01", "Agent@2024");
        // With agent01's only workspace closed on the backend, the restart shows a toast and falls
        // back to the login screen instead of MainActivity.
        backend.closeWorkspace("AG01");
        app.restart();
        assertEquals("暂无有效空间！", ShadowToast.getTextOfLatestToast());
        assertEquals(ExcessiveActivity.class, app.current().getClass());
        assertTrue(app.shows("账号密码登录"));

        // manager's workspaces lie in two companies: the launch does not choose, the login page opens.
        app.signIn("manager", "Manager@2024");
        app.restart();
        assertEquals(ExcessiveActivity.class, app.current().getClass());
        assertTrue(app.shows("账号密码登录"));
    }
}
