/*
 * Runs the space-selection flow against a BackendStub under Robolectric. Before each test the stub
 * starts, an AppDriver aimed at its base URL launches the app, accepts the privacy sheet and signs
 * in, so every test begins on the first screen after sign-in. Assertions read the driver's current
 * activity and on-screen texts, and count the requests the stub recorded, to tie each step to the
 * backend call it makes.
 */
package com.albedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.albedor.android.activity.ExcessiveActivity;
import com.albedor.android.activity.MainActivity;
import com.albedor.android.activity.SpaceActivity;
import com.albedor.android.start.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStub;

/** A user with several workspaces reads the record tips, picks a company, then a workspace. */
@RunWith(RobolectricTestRunner.class)
public class SpaceSelectTest {
    /**
     * Created fresh in setUp and shut down in tearDown, so request counts never carry over between
     * tests.
     */
    private BackendStub backend;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        backend = BackendStub.start();
        app = new AppDriver(backend.baseUrl());
        app.launch();
        app.agreeToPrivacy();
        app.signIn("manager", "Manager@2024");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Exact string equality on the recorded path: callers include the query string, so a request
     * with another companyId is not counted.
     */
    private long count(String path) {
        return backend.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    @Test
    public void tipsThenCompanyThenWorkspaceOpensItsMainPage() {
        assertEquals(ExcessiveActivity.class, app.current().getClass());
        assertTrue(app.shows("1/3"));
        app.tap("下一步");
        assertTrue(app.shows("2/3"));
        // Going forward and then back checks that the page indicator follows both directions.
        app.tap("上一步");
        assertTrue(app.shows("1/3"));
        app.tap("下一步");
        app.tap("下一步");
        assertTrue(app.shows("3/3"));
        app.tap("完成");
        // The tips end by opening a screen outside the app's package, which the driver only
        // records as its last system screen.
        assertEquals("android.telecom.action.SHOW_CALL_SETTINGS", app.systemScreen().getAction());

        assertEquals(SpaceActivity.class, app.current().getClass());
        assertTrue(app.shows("星河消费金融"));
        assertTrue(app.shows("远山科技"));
        app.tap("星河消费金融");
        assertEquals(ExcessiveActivity.class, app.current().getClass());
        assertTrue(app.shows("进入案件中心"));
        assertTrue(app.shows("进入客户中心"));
        // A count of exactly 1 also catches a duplicate structure request for the chosen company.
        assertEquals(1, count("/api/fe/asset/userService/companyStructure?companyId=CMP001"));

        app.tap("进入客户中心");
        assertEquals(MainActivity.class, app.current().getClass());
        assertEquals("AG02", app.current().getIntent().getStringExtra("agent_id"));
        assertEquals("CMP001", app.current().getIntent().getStringExtra("company_id"));
        app.tap("我的");
        assertTrue(app.shows("客户服务中心"));
        assertEquals(1, count("/api/fe/asset/userService/agentDetails?agentId=AG02&companyId=CMP001"));
    }

    @Test
    public void tipsShowOnceAndTheCompanyListRefreshes() {
        app.tap("跳过");
        assertEquals(SpaceActivity.class, app.current().getClass());
        // Taken as a baseline because the list has already loaded on entering SpaceActivity; the
        // pull-down must add exactly one request.
        long lists = count("/api/fe/asset/userService/companyList");
        app.swipe("rv_space_list", "down");
        assertEquals(lists + 1, count("/api/fe/asset/userService/companyList"));

        // The next sign-in, with the record state still unknown, goes straight to the company list.
        app.restart();
        app.signIn("manager", "Manager@2024");
        assertEquals(SpaceActivity.class, app.current().getClass());
        assertFalse(app.shows("开启通话录音"));
    }
}
