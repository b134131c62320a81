/*
 * Tests calls over the in-line service. setUp signs in as agent01, opens a customer and sets
 * answerAfterMs to -1, so each call stays ringing until answerCall. The stub records every call
 * with its linkId and state, read through lastCall. InLineCallMainService runs while a call is up
 * and InLineCallFloatingWindowService while it is minimised; both are checked through
 * ServiceUtils. Waits loop on the phone's clock because the call socket answers in real time.
 */
package com.albedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import com.albedor.android.phone.InLineCallFloatingWindowService;
import com.albedor.android.phone.InLineCallMainService;
import com.albedor.android.start.AppDriver;
import com.albedor.base.utils.ServiceUtils;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

/** Calling a customer through the company's internet line (agent01, workspace AG01). */
@RunWith(RobolectricTestRunner.class)
public class InLineCallTest {
    private BackendStub backend;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        backend = BackendStub.start();
        backend.answerAfterMs = -1; // the customer answers when the test says so
        app = new AppDriver(backend.baseUrl());
        app.launch();
        app.agreeToPrivacy();
        app.signIn("agent01", "Agent@2024");
        app.tap("张伟");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /** "拨打电话" on the detail page, then "内置线路呼叫", the overlay and runtime permissions granted. */
    private void dialInLine(boolean firstTime) {
        app.tap("tv_detail_call");
        app.tap("tv_dfx_call");
        // Only the first dial of a test passes true; later dials pass false because the overlay
        // and runtime permissions were already granted.
        if (firstTime) {
            app.tap("tv_ok");
            app.settings(true);
            app.permit(true);
        }
    }

    /** Lets the phone's time pass until the condition holds (the stand-in's socket answers in real time). */
    private void waitUntil(BooleanSupplier condition) {
        // At most 100 rounds of 100 ms, about 10 s. It returns quietly, leaving the assertion
        // after it to fail.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            app.waitFor(100);
        }
    }

    private JsonObject lastCall() {
        // Throws if no call was recorded, since the index would then be -1.
        return backend.calls().get(backend.calls().size() - 1);
    }

    @Test
    public void callIsAnsweredMutedMinimisedAndHungUpThenTheFollowUpOpens() {
        dialInLine(true);
        assertTrue(app.shows("tv_inline_number: 张伟"));
        assertEquals("D1001-1", lastCall().get("linkId").getAsString());
        assertEquals("ringing", lastCall().get("state").getAsString());

        // Answers the ringing call. The timer then reaches 00:01 as the phone's clock advances.
        backend.answerCall(null);
        waitUntil(() -> app.shows("tv_inline_status: 00:01"));
        assertTrue("the call timer runs", app.shows("tv_inline_status: 00:01"));

        app.tap("iv_mute_check");
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Mute goes through to the system AudioManager, not just the button's look.
        assertTrue(audio.isMicrophoneMute());

        // Minimises the call to the bubble. "00:0" matches any of the first ten seconds of the
        // call.
        app.tap("iv_sale");
        assertFalse(app.shows("tv_inline_number"));
        assertTrue("the bubble shows the customer", app.shows("tv_name: 张伟") && app.shows("tv_time: 00:0"));
        app.tap("tv_time");
        assertTrue("tapping the bubble brings the call back", app.shows("tv_inline_number: 张伟"));
        // Bringing the call back from the bubble stops the bubble service.
        assertFalse(ServiceUtils.isServiceRunning(InLineCallFloatingWindowService.class));

        app.tap("iv_hang_up");
        waitUntil(() -> !ServiceUtils.isServiceRunning(InLineCallMainService.class));
        assertEquals("ended", lastCall().get("state").getAsString());
        assertEquals("通话结束", ShadowToast.getTextOfLatestToast());
        assertFalse(app.shows("tv_inline_number"));
        assertFalse(ServiceUtils.isServiceRunning(InLineCallMainService.class));
        waitUntil(() -> app.shows("tv_follow_ok: 确定"));
        assertTrue("AG01 keeps remarks: the follow-up form opens", app.shows("tv_follow_ok: 确定"));
    }

    @Test
    public void dialingAgainReturnsToTheCallAndANativeCallEndsIt() {
        dialInLine(true);
        app.tap("iv_sale");
        assertTrue(ServiceUtils.isServiceRunning(InLineCallFloatingWindowService.class));

        dialInLine(false); // the call runs: ACTION_APP_VISIBLE brings its screen back, no second call
        assertTrue(app.shows("tv_inline_number: 张伟"));
        assertFalse(ServiceUtils.isServiceRunning(InLineCallFloatingWindowService.class));
        // Dialling during a running call made no second call at the stub.
        assertEquals(1, backend.calls().size());

        // A native call going offhook ends the in-line call, which the stub records as ended, and
        // the service stops.
        app.callState("offhook");
        waitUntil(() -> !ServiceUtils.isServiceRunning(InLineCallMainService.class));
        assertEquals("ended", lastCall().get("state").getAsString());
        assertFalse(ServiceUtils.isServiceRunning(InLineCallMainService.class));
    }

    @Test
    public void aLineAlertOrADeadCallCentreSocketStartsNoCall() {
        // With the company's expired alert set, dialling shows the alert toast and no call service
        // starts.
        backend.setLineAlert("CMP001", "expiredAlert", true);
        dialInLine(true);
        assertEquals("您所在的企业已到期，请联系管理员处理后再登录系统。", ShadowToast.getTextOfLatestToast());
        assertFalse(ServiceUtils.isServiceRunning(InLineCallMainService.class));

        backend.setLineAlert("CMP001", "expiredAlert", false);
        backend.socketDown = true;
        dialInLine(false);
        // three reconnects a second apart, then the code's message and the service stops
        waitUntil(() -> "CTI连接失败".equals(ShadowToast.getTextOfLatestToast())
                && !ServiceUtils.isServiceRunning(InLineCallMainService.class));
        assertEquals("CTI连接失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ServiceUtils.isServiceRunning(InLineCallMainService.class));
        // Neither the alert nor the dead socket let a call reach the stub.
        assertTrue(backend.calls().isEmpty());
    }
}
