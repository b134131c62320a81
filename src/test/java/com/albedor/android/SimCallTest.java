/*
 * Tests calling a customer by SIM card from the list, the search results, the intention list, the
 * detail page and the contacts tab. Every call first opens a dialog, then sends a pre-check
 * request, then walks a chain of permission screens before the system call screen. A passed
 * pre-check opens CallPhonePermissionActivity, whose intent extras name the number and link.
 * Disabled links, risky numbers, missing rights and refused permissions each stop the call at a
 * different step. sent and permissionScreen read what the backend and the app received.
 */
package com.albedor.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.albedor.android.activity.CallPhonePermissionActivity;
import com.albedor.android.activity.MainActivity;
import com.albedor.android.start.AppDriver;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

/** Calling a customer by SIM card from each entry point, and what stops a call. */
@RunWith(RobolectricTestRunner.class)
public class SimCallTest {
    /**
     * Used as a prefix in sent, so order and count of pre-checks can be checked.
     */
    private static final String PRE_CHECK = "/api/fe/asset/seat/call/preCheck";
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
        app.close();
        backend.shutdown();
    }

    /**
     * Returns the JSON bodies of all requests whose path starts with path, oldest first, so get(0)
     * is the first call.
     */
    private List<JsonObject> sent(String path) {
        return backend.requests().stream().filter(r -> r.path.startsWith(path)).map(BackendStub.Received::json)
                .collect(Collectors.toList());
    }

    /** The floating "写跟进" bubble: a window of its own. */
    private boolean bubbleShows() {
        // The bubble is its own window, so it is looked for among the window roots rather than in
        // the current activity.
        return app.roots().stream().anyMatch(r -> r instanceof TextView && "写跟进".contentEquals(((TextView) r).getText()));
    }

    /** The call screen the app opened last, after the pre-check passed. */
    private Intent permissionScreen() {
        // Fails the test unless the pre-check passed and opened the call screen.
        assertEquals(CallPhonePermissionActivity.class, app.current().getClass());
        return app.current().getIntent();
    }

    @Test
    public void listRowCallAsksPermissionsCallsAndUploadsTheRecord() throws Exception {
        app.signIn("agent01", "Agent@2024");
        // The first list row's dial dialog shows the number grouped 3-4-4, and the pre-check sends
        // its dfxId with simCard true.
        app.tap("iv_dial#1");
        assertTrue(app.shows("呼叫: 138 0001 0001"));
        app.tap("电话呼叫");
        JsonObject check = sent(PRE_CHECK).get(0);
        assertEquals("D1001", check.get("dfxId").getAsString());
        assertTrue(check.get("simCard").getAsBoolean());

        // Permissions come in a chain: overlay, then all-files access, each granted in settings,
        // then the runtime permission, after which the system call intent fires.
        assertTrue(app.shows("“悬浮框”权限"));
        app.tap("去设置");
        app.settings(true);
        assertTrue(app.shows("“所有文件访问”权限"));
        app.tap("去设置");
        app.settings(true);
        app.permit(true);
        assertEquals(Intent.ACTION_CALL, app.systemScreen().getAction());
        assertEquals("tel:13800010001", app.systemScreen().getDataString());

        // The phone app is in front: the bubble shows, and tapping it brings the app back with the form.
        app.home();
        assertTrue(bubbleShows());
        app.tap("写跟进");
        assertEquals(MainActivity.class, app.current().getClass());
        // Tapping the bubble must bring MainActivity back fully resumed, with the follow-up form
        // open.
        assertEquals(Lifecycle.State.RESUMED, ((LifecycleOwner) app.current()).getLifecycle().getCurrentState());
        assertTrue(app.shows("跟进对象："));
        assertFalse("no bubble over the app", bubbleShows());

        // An offhook then idle state ends the call, which uploads exactly one record while the
        // form stays open.
        app.callState("offhook");
        app.callState("idle");
        assertTrue(app.shows("跟进对象："));
        List<JsonObject> records = backend.callRecords();
        assertEquals(1, records.size());
        assertEquals("D1001", records.get(0).get("dfxId").getAsString());
        assertEquals("13800010001", records.get(0).get("customerPhone").getAsString());
        assertEquals(1, records.get(0).get("callResult").getAsInt());
        // The recording that the phone's recorder left went with the record.
        JsonObject file = records.get(0).getAsJsonObject("file");
        // The recording is looked up under Recordings/Call on external storage by the name the
        // record sent; its name starts with the phone number and an underscore.
        File recording = new File(Environment.getExternalStorageDirectory(), "Recordings/Call/" + file.get("name").getAsString());
        assertTrue(recording.getName().startsWith("13800010001_"));
        assertEquals(recording.getName(), records.get(0).get("recordFileName").getAsString());
        // The uploaded bytes, Base64-decoded, must equal the recording file exactly.
        assertArrayEquals(Files.readAllBytes(recording.toPath()), Base64.getDecoder().decode(file.get("bytes").getAsString()));
    }

    @Test
    public void disabledLinkRiskyNumberAndRefusedOverlayStartNoCall() {
        app.signIn("agent01", "Agent@2024");
        app.tap("iv_main_search");
        app.type("et_search", "陈静");
        app.enter("et_search");
        app.tap("iv_dial#1");
        // A disabled link stops at the toast: no dialog opens and no pre-check is sent.
        assertEquals("号码在通讯录中被禁用! ", ShadowToast.getTextOfLatestToast());
        assertFalse("no call dialog", app.shows("tv_phone_dialog_number"));

        app.type("et_search", "王磊");
        app.enter("et_search");
        app.tap("iv_dial#1");
        app.tap("电话呼叫");
        // The risky number is refused by the pre-check; one pre-check in total shows the disabled
        // link sent none.
        assertEquals("您所拨打的号码由于有投诉风险，暂时无法拨打。", ShadowToast.getTextOfLatestToast());
        assertEquals(1, sent(PRE_CHECK).size());

        // A phone whose call recording is off: the call screen first offers the call settings.
        ShadowBuild.setManufacturer("Xiaomi");
        Settings.System.putInt(app.current().getContentResolver(), "button_auto_record_call", 0);
        app.type("et_search", "张伟");
        app.enter("et_search");
        app.tap("iv_dial#1");
        app.tap("电话呼叫");
        assertTrue(app.shows("“通话自动录音”权限"));
        app.tap("去设置");
        // settings(false) returns without enabling recording, and the chain still moves on to the
        // overlay request.
        assertEquals("android.telecom.action.SHOW_CALL_SETTINGS", app.systemScreen().getAction());
        app.settings(false);
        assertTrue(app.shows("“悬浮框”权限"));
        // Refusing the overlay stops everything: a toast, no call screen and no call intent.
        app.tap("拒绝");
        assertEquals("请允许悬浮窗权限，以便您能够拨打内置电话线路。", ShadowToast.getTextOfLatestToast());
        assertFalse(app.current() instanceof CallPhonePermissionActivity);
        assertNull("no call intent", app.systemScreen());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp") // a phone tall enough to show the contacts tab's rows
    public void intentionListDetailButtonAndContactsTabCallTheirLink() {
        app.signIn("agent01", "Agent@2024");
        app.tap("高意向");
        app.tap("iv_call#1");
        assertTrue(app.shows("呼叫: 138 0001 0006"));
        app.tap("电话呼叫");
        // A call from the intention list passes that customer's number to the call screen.
        assertEquals("13800010006", permissionScreen().getStringExtra("phoneNo"));
        app.tap("拒绝");

        app.tap("全部");
        app.tap("张伟");
        app.tap("拨打电话");
        assertTrue(app.shows("呼叫: 138 0001 0001"));
        app.tap("电话呼叫");
        // The detail page's call button uses the first link, position 0.
        assertEquals(0, permissionScreen().getIntExtra("linkPosition", -1));
        app.tap("拒绝");

        app.tap("通讯录");
        app.tap("iv_detail_call#2");
        assertTrue(app.shows("呼叫: 139 0001 0001"));
        app.tap("电话呼叫");
        // The third pre-check of this test carries the second link's id; the call screen gets that
        // link's number and position 1.
        assertEquals("D1001-2", sent(PRE_CHECK).get(2).get("linkId").getAsString());
        assertEquals("13900010001", permissionScreen().getStringExtra("phoneNo"));
        assertEquals(1, permissionScreen().getIntExtra("linkPosition", -1));
    }

    @Test
    public void maskedWorkspaceDialsTheMaskedValueAndOneWithoutRightsRefuses() {
        app.signIn("manager", "Manager@2024");
        // In a masked workspace the dialog shows the masked number after a desensitize query, and
        // the pre-check sends the masked value as callee.
        app.tap("跳过");
        app.tap("星河消费金融");
        app.tap("进入客户中心");
        app.tap("iv_dial#1");
        assertTrue(app.shows("呼叫: 138 **** 0001"));
        assertEquals("D2001", sent("/api/fe/asset/data/desensitize/queryDesensitizeData").get(0).get("dfxId").getAsString());
        app.tap("电话呼叫");
        assertEquals("138****0001", sent(PRE_CHECK).get(0).get("callee").getAsString());
        app.tap("拒绝");

        // After a restart and sign-in, a workspace without call rights refuses at the row with a
        // toast; the pre-check count stays at the one sent before.
        app.restart();
        app.signIn("manager", "Manager@2024");
        app.tap("远山科技");
        app.tap("进入客户中心");
        app.tap("iv_dial#1");
        assertEquals("没有拨打电话权限！", ShadowToast.getTextOfLatestToast());
        assertFalse("no call dialog", app.shows("tv_phone_dialog_number"));
        assertEquals(1, sent(PRE_CHECK).size());
    }
}
