package com.albedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.albedor.android.start.AppDriver;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.backend.BackendStub;

/** J16: writing a follow-up record from the customer detail page, in both business modes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as on the start's screen
public class FollowUpTest {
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

    private void signIn(String user, String password) {
        app.launch();
        app.agreeToPrivacy();
        app.signIn(user, password);
    }

    private List<JsonObject> records() {
        return backend.requests().stream().filter(r -> r.path.endsWith("/keepRemarks/channelAdd"))
                .map(BackendStub.Received::json).collect(Collectors.toList());
    }

    private static JsonObject content(JsonObject record) {
        return JsonParser.parseString(record.get("remarksContent").getAsString()).getAsJsonObject();
    }

    @Test
    public void caseCentreFormSendsTheChosenAnswersAndTheRecordIsListed() {
        signIn("agent01", "Agent@2024");
        app.tap("张伟");
        app.tap("跟进记录");

        // Closing the form sends the record with no answers; it is not listed.
        app.tap("tv_detail_follow");
        app.tap("已接通");
        app.tap("iv_more_cancel");
        assertEquals("{}", records().get(0).get("remarksContent").getAsString());
        assertFalse(app.shows("tv_follow_ok: 确定"));

        app.tap("tv_detail_follow");
        assertTrue(app.shows("tv_title: 接通状态"));
        assertFalse("a new form", app.shows("是否本人"));
        app.tap("已接通");
        app.tap("本人");
        app.type("et_input", "3000");
        app.swipe("rv_follow", "up");
        app.tap("et_date");
        app.tap("确定");
        app.type("et_remark", "明天再联系");
        app.tap("tv_follow_ok");

        JsonObject sent = records().get(1);
        assertEquals("D1001", sent.get("dfxId").getAsString());
        assertEquals("D1001-1", sent.get("linkId").getAsString());
        assertEquals("1", sent.get("subType").getAsString());
        assertEquals("张伟", sent.get("customerName").getAsString());
        assertEquals("1", sent.get("businessType").getAsString());
        JsonObject answers = content(sent);
        assertEquals("已接通", answers.get("接通状态").getAsString());
        assertEquals("本人", answers.get("是否本人").getAsString());
        assertEquals("3000", answers.get("承诺还款金额").getAsString());
        assertTrue(answers.get("承诺还款日期").getAsString().matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("明天再联系", answers.get("备注").getAsString());
        assertFalse("the form closes", app.shows("tv_follow_ok: 确定"));
        assertTrue("the record is listed", app.shows("明天再联系"));

        // The header's last answer is read again a while later, still shown by its name.
        app.waitFor(31500);
        assertTrue(app.shows("最近接听状态：已接通"));
    }

    @Test
    public void customerCentreFormSendsTheSwitchedContact() {
        signIn("manager", "Manager@2024");
        app.tap("tv_jump");
        app.tap("进入#1");
        app.tap("进入客户中心");
        app.tap("郭涛");
        app.tap("tv_detail_follow");
        assertTrue(app.shows("tv_title: 意向等级"));
        app.tap("切换联系人");
        app.tap("郭敏");
        assertTrue(app.shows("tv_name: 郭敏"));
        app.tap("未接通");
        app.tap("中");
        app.tap("tv_date");
        app.tap("确定");
        app.tap("tv_time");
        app.tap("确定");
        app.tap("tv_follow_ok");

        JsonObject sent = records().get(0);
        assertEquals("D2001-2", sent.get("linkId").getAsString());
        assertEquals("郭敏", sent.get("customerName").getAsString());
        assertEquals("2", sent.get("subType").getAsString());
        assertEquals("2", sent.get("businessType").getAsString());
        JsonObject answers = content(sent);
        assertEquals("未接通", answers.get("接通状态").getAsString());
        assertEquals("中", answers.get("意向等级").getAsString());
        assertTrue(answers.get("下次跟进时间").getAsString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }
}
