/*
 * Tests the follow-up form opened from a customer detail page, in the case centre (agent01,
 * businessType 1) and the customer centre (manager, businessType 2). Tests fill the form through
 * AppDriver taps and read back the channelAdd requests the stub received. In those requests
 * remarksContent is itself a JSON string that maps field names to answers. Tests that need other
 * fields call reseed before signing in, because reseed replaces both the stub and the driver.
 */
package com.albedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.albedor.android.start.AppDriver;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

/** Writing a follow-up record from the customer detail page, in both business modes. */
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

    /** Starts the stand-in again, seeded as seed.json but with its follow-up fields changed by edit. */
    private void reseed(Consumer<JsonObject> edit) throws IOException {
        // The driver holds the old stub's base URL, so both are closed and rebuilt together. The
        // new driver is not launched, which leaves sign-in to the caller.
        app.close();
        backend.shutdown();
        // The edit sees only fieldDefineMap, the form definition, not the rest of the seed.
        backend = BackendStub.start(seed -> edit.accept(seed.getAsJsonObject("fieldDefineMap")));
        app = new AppDriver(backend.baseUrl());
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** The presets of the case centre form's first field, 接通状态: 已接通 and 未接通, each with sub-fields. */
    private static JsonArray statuses(JsonObject fields) {
        // Tests rely on index 0 of this array being the connected status and index 1 the
        // not-connected one.
        return fields.getAsJsonArray("party").get(0).getAsJsonObject().getAsJsonArray("presetValues");
    }

    /** Under 已接通, 是否本人's option 本人 gets a multi-choice sub-field 未还款原因; 非本人 has none. */
    private static void reasonUnderSelf(JsonObject fields) {
        // Follows the first status's first child (是否本人) to its first preset (本人) and sets that
        // preset's children to one field with two presets, which the tests then tick.
        statuses(fields).get(0).getAsJsonObject().getAsJsonArray("children").get(0).getAsJsonObject()
                .getAsJsonArray("presetValues").get(0).getAsJsonObject()
                .add("children", JsonParser.parseString("[{\"key\": \"noRepaymentReason\", \"name\": \"未还款原因\","
                        + " \"presetValues\": [{\"value\": \"资金困难\"}, {\"value\": \"忘记还款\"}]}]"));
    }

    private void openCaseCentreForm() {
        signIn("agent01", "Agent@2024");
        app.tap("张伟");
        app.tap("tv_detail_follow");
    }

    /**
     * Decoded bodies of every follow-up submission, in order; index 0 is the first record sent in
     * the test.
     */
    private List<JsonObject> records() {
        return backend.requests().stream().filter(r -> r.path.endsWith("/keepRemarks/channelAdd"))
                .map(BackendStub.Received::json).collect(Collectors.toList());
    }

    private static JsonObject content(JsonObject record) {
        // remarksContent holds JSON as a string, so it is parsed a second time to reach the
        // answers.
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
        // A cancelled form still sends a record, and its remarksContent is exactly "{}".
        assertEquals("{}", records().get(0).get("remarksContent").getAsString());
        assertFalse(app.shows("tv_follow_ok: 确定"));

        app.tap("tv_detail_follow");
        assertTrue(app.shows("tv_title: 接通状态"));
        // 是否本人 only appears once a status is picked, so its absence shows the cancelled 已接通 was
        // not carried into the new form.
        assertFalse("a new form", app.shows("是否本人"));
        app.tap("已接通");
        app.tap("本人");
        app.type("et_input", "3000");
        // Scrolls so the date field and the remark box further down are laid out before they are
        // tapped.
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
        // The date confirmed in the picker depends on the day the test runs, so only its
        // yyyy-MM-dd shape is checked.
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
        // Switching the contact changes the linkId and customerName the record carries, as the
        // assertions on D2001-2 show.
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
        // Both are 2 in the customer centre, against 1 and 1 in the case centre test.
        assertEquals("2", sent.get("subType").getAsString());
        assertEquals("2", sent.get("businessType").getAsString());
        JsonObject answers = content(sent);
        assertEquals("未接通", answers.get("接通状态").getAsString());
        assertEquals("中", answers.get("意向等级").getAsString());
        // The date and time pickers together give yyyy-MM-dd HH:mm:ss.
        assertTrue(answers.get("下次跟进时间").getAsString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }

    @Test
    public void aRemarkTypedBeforeTheStatusIsPickedIsSent() {
        openCaseCentreForm();
        // The remark is typed before a status adds its sub-field rows, and it must survive that
        // rebuild to be sent.
        app.type("et_remark", "先写备注");
        app.tap("已接通");
        app.tap("本人");
        app.tap("tv_follow_ok");

        JsonObject answers = content(records().get(0));
        assertEquals("已接通", answers.get("接通状态").getAsString());
        assertTrue("the remark is sent", answers.has("备注"));
        assertEquals("先写备注", answers.get("备注").getAsString());
    }

    @Test
    public void aStatusWithoutSubFieldsTakesAwayTheSubFieldsOfTheOneBefore() throws IOException {
        // Adds a third status with no children, so switching to it must remove the rows that 已接通
        // added.
        reseed(fields -> statuses(fields).add(json("{\"value\": \"空号\"}")));
        openCaseCentreForm();
        app.tap("已接通");
        assertTrue(app.shows("是否本人"));
        app.tap("空号");
        assertFalse(app.shows("是否本人"));
    }

    @Test
    public void anOptionWithoutSubFieldsDropsTheAnswersAndRowsOfTheOneBefore() throws IOException {
        reseed(FollowUpTest::reasonUnderSelf);
        openCaseCentreForm();
        app.tap("已接通");
        app.tap("本人");
        app.tap("资金困难");
        // Switching to the sibling option must drop both the sub-field row and its stored answer,
        // so the record has no 未还款原因 key.
        app.tap("非本人");
        assertFalse(app.shows("未还款原因"));
        app.tap("tv_follow_ok");

        JsonObject answers = content(records().get(0));
        assertEquals("非本人", answers.get("是否本人").getAsString());
        assertFalse(answers.has("未还款原因"));
    }

    @Test
    public void aMultiChoiceShownAgainSendsOnlyTheBoxesCheckedNow() throws IOException {
        reseed(FollowUpTest::reasonUnderSelf);
        openCaseCentreForm();
        app.tap("已接通");
        app.tap("本人");
        app.tap("资金困难");
        app.tap("非本人");
        // The sub-field comes back unticked, so only the box ticked after it returns is sent, as a
        // single value.
        app.tap("本人");
        app.tap("忘记还款");
        app.tap("tv_follow_ok");

        assertEquals("忘记还款", content(records().get(0)).get("未还款原因").getAsString());
    }

    @Test
    public void fieldsOfAnUnknownKindLeaveTheCaseCentreFormUsable() throws IOException {
        // Adds fields with only a key and a name: one at the top level and one under 未接通. The form
        // must still collect and send the other answers.
        reseed(fields -> {
            fields.getAsJsonArray("party").add(json("{\"key\": \"callPurpose\", \"name\": \"通话目的\"}"));
            statuses(fields).get(1).getAsJsonObject().getAsJsonArray("children")
                    .add(json("{\"key\": \"contactRelation\", \"name\": \"联系人关系\"}"));
        });
        openCaseCentreForm();
        app.tap("未接通");
        app.tap("无人接听");
        app.tap("tv_follow_ok");

        // 未接通原因 is the seed's own sub-field under 未接通; it still arrives despite the unknown field
        // beside it.
        assertEquals("无人接听", content(records().get(0)).get("未接通原因").getAsString());
    }

    @Test
    public void aFieldOfAnUnknownKindLeavesTheCustomerCentreFormUsable() throws IOException {
        reseed(fields -> fields.getAsJsonArray("sale").add(json("{\"key\": \"customerSource\", \"name\": \"客户来源\"}")));
        signIn("manager", "Manager@2024");
        app.tap("tv_jump");
        app.tap("进入#1");
        app.tap("进入客户中心");
        app.tap("郭涛");
        app.tap("tv_detail_follow");
        app.tap("中");
        // Scrolls so the added field further down is bound before the form is submitted.
        app.swipe("rv_follow", "up");
        app.tap("tv_follow_ok");

        assertEquals("中", content(records().get(0)).get("意向等级").getAsString());
    }

    @Test
    public void aRecordThatCannotBeSentIsReported() throws IOException {
        openCaseCentreForm();
        app.tap("已接通");
        app.tap("本人");
        backend.shutdown(); // the network is gone
        // With the stub shut down the submission cannot connect, and the form must report the
        // failure in a toast.
        app.tap("tv_follow_ok");

        assertEquals("跟进记录提交失败", ShadowToast.getTextOfLatestToast());
    }
}
