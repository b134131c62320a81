package com.albedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.albedor.android.activity.MainActivity;
import com.albedor.android.start.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStub;

/** J15, SIM path: calling a customer by SIM card. */
@RunWith(RobolectricTestRunner.class)
public class SimCallTest {
    private BackendStub backend;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        backend = BackendStub.start();
        app = new AppDriver(backend.baseUrl());
        org.robolectric.RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            public void onActivityStarted(android.app.Activity a) { System.out.println("LC start " + a); }
            public void onActivityStopped(android.app.Activity a) { System.out.println("LC stop " + a); }
            public void onActivityCreated(android.app.Activity a, android.os.Bundle b) {}
            public void onActivityResumed(android.app.Activity a) {}
            public void onActivityPaused(android.app.Activity a) {}
            public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle b) {}
            public void onActivityDestroyed(android.app.Activity a) { System.out.println("LC destroy " + a); }
        });
        app.launch();
        app.swipe("ScrollWebView", "up");
        app.tap("tv_agree");
        app.type("et_username", "agent01");
        app.type("et_password", "Agent@2024");
        app.tap("btn_login");
        app.tap("同意");
        app.tap("btn_login");
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void dbg() {
        app.tap("李娜娜");
        app.tap("通讯录");
        app.texts().forEach(t -> System.out.println("T0 " + t));
        app.tap("拨打#2");
        app.texts().forEach(t -> System.out.println("T1 " + t));
        app.tap("拨打#1");
        app.texts().forEach(t -> System.out.println("T2 " + t));
    }

    @Test
    public void callFromListRow() {
        app.texts().forEach(t -> System.out.println("T0 " + t));
        app.tap("拨打#1");
        assertTrue(app.shows("呼叫: 138 0001 0001"));
        app.tap("电话呼叫");
        app.tap("去设置");
        app.settings(true);
        app.tap("去设置");
        app.settings(true);
        app.permit(true);
        System.out.println("svc running " + com.albedor.base.utils.ServiceUtils.isServiceRunning(com.albedor.android.phone.FloatingWindowService.class));
        System.out.println("ovl " + android.provider.Settings.canDrawOverlays(app.current()));
        android.content.BroadcastReceiver r = new android.content.BroadcastReceiver() { public void onReceive(android.content.Context c, android.content.Intent i) { System.out.println("BCAST " + i.getAction()); } };
        android.content.IntentFilter f = new android.content.IntentFilter("ACTION_IN_LINE_CALL_BACKGROUND"); f.addAction("ACTION_IN_LINE_CALL_FOREGROUND");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app.current()).registerReceiver(r, f);
        try { java.lang.reflect.Field fc = com.albedor.android.util2.AppInitHelper.class.getDeclaredField("startedCount"); fc.setAccessible(true); System.out.println("CNT before " + fc.get(com.albedor.android.util2.AppInitHelper.getInstance()));
        app.home();
        System.out.println("CNT after " + fc.get(com.albedor.android.util2.AppInitHelper.getInstance())); } catch (Exception e) { throw new RuntimeException(e); }
        app.texts().forEach(t -> System.out.println("T " + t));
        app.callState("offhook");
        app.tap("写跟进");
        app.texts().forEach(t -> System.out.println("T2 " + t));
        System.out.println("CUR " + app.current());
        app.callState("idle");
        app.texts().forEach(t -> System.out.println("T3 " + t));
        for (BackendStub.Received q : backend.requests()) System.out.println("REQ " + q);
        System.out.println("REC " + backend.callRecords());
    }
}
