/*
 * Checks the main page's customer list against a backend stub: paging and refresh, the status
 * tags, the filter sheet and what it sends, its reset and amount check, the key-customer star, and
 * paging after a visit to the detail page. Every test starts signed in on the main page. The
 * assertions read the JSON bodies the stub received at the list endpoint, so they check both what
 * is shown and what was asked for.
 */
package com.albedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.albedor.android.activity.MainActivity;
import com.albedor.android.start.AppDriver;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

/** The customer list "全部" on the main page, its filters and the key-customer star. */
@RunWith(RobolectricTestRunner.class)
public class CustomerListTest {
    private BackendStub backend;
    private AppDriver app;
    /**
     * The rule gives setUp the name of the running test, so one test can get a stub built from a
     * different seed.
     */
    @Rule
    public TestName test = new TestName();

    @Before
    public void setUp() throws Exception {
        // Only resetWorksWhenTheAnswerStatusesFailedToLoad gets a seed with answerStatuses
        // removed, so renaming that test silently gives it the normal seed.
        backend = test.getMethodName().equals("resetWorksWhenTheAnswerStatusesFailedToLoad")
                ? BackendStub.start(seed -> seed.remove("answerStatuses")) : BackendStub.start();
        app = new AppDriver(backend.baseUrl());
        app.launch();
        app.agreeToPrivacy();
        app.signIn("agent01", "Agent@2024");
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @After
    public void tearDown() throws Exception {
        app.close();
        backend.shutdown();
    }

    /** Bodies of the list requests the stand-in received, oldest first. */
    private List<JsonObject> listRequests() {
        // Filtering on the full endpoint path keeps other requests out, and the stream keeps the
        // order in which the stub received them.
        return backend.requests().stream().filter(r -> r.path.endsWith("/customerCenter/listCustomersInPage"))
                .map(BackendStub.Received::json).collect(Collectors.toList());
    }

    private JsonObject lastListRequest() {
        List<JsonObject> all = listRequests();
        // This throws IndexOutOfBoundsException if no list request has been made yet.
        return all.get(all.size() - 1);
    }

    private int star(String name) {
        // Returns the resource id the star's drawable was created from: icon_star when marked,
        // icon_star_2 when not.
        return shadowOf(((ImageView) app.find(name)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTenAPageLoadsMoreAtTheEndAndRefreshes() {
        assertTrue(app.shows("张伟"));
        assertTrue("last answer status by name", app.shows("tv_over_money: 已接通"));
        assertTrue(app.shows("¥5200.00"));
        JsonObject first = lastListRequest();
        // The first load asks for statuses 0 and 2, page 1, ten per page, and carries the
        // signed-in agent's id in the agentid header.
        assertEquals("[\"0\",\"2\"]", first.get("customerStatus").toString());
        assertEquals(1, first.get("pageNo").getAsInt());
        assertEquals(10, first.get("pageSize").getAsInt());
        assertEquals("AG01", backend.requests().stream().filter(r -> r.path.endsWith("listCustomersInPage"))
                .findFirst().get().header("agentid"));

        // Two upward swipes reach the end of the list and trigger page 2, after which the
        // thirteenth customer and the end-of-data footer are shown.
        app.swipe("rv_case_customers", "up");
        app.swipe("rv_case_customers", "up");
        assertEquals(2, lastListRequest().get("pageNo").getAsInt());
        assertTrue("the 13th customer of the stand-in", app.shows("徐明"));
        assertTrue(app.shows("没有更多数据了"));

        // Counting first makes get(sent) the first request after returning from the dial pad, and
        // that request must start again at page 1.
        int sent = listRequests().size();
        app.tap("拨号盘");
        app.tap("客户");
        app.waitFor(2000);
        assertEquals("back from the dial pad the list reloads from the first page", 1,
                listRequests().get(sent).get("pageNo").getAsInt());

        app.swipe("rv_case_customers", "down");
        sent = listRequests().size();
        app.swipe("refresh_case", "down");
        assertEquals("pulled down, the list reloads", sent + 1, listRequests().size());
        assertEquals(1, lastListRequest().get("pageNo").getAsInt());
        assertTrue(app.shows("张伟"));
    }

    @Test
    public void statusTagsNarrowTheList() {
        // A status tag replaces the status filter with only its own value, while 全部 sends all four
        // statuses from 0 to 3, unlike the first load's 0 and 2.
        app.tap("在催");
        assertEquals("[\"2\"]", lastListRequest().get("customerStatus").toString());
        assertTrue(app.shows("刘洋"));
        assertFalse(app.shows("张伟"));

        app.tap("全部");
        assertEquals("[\"0\",\"1\",\"2\",\"3\"]", lastListRequest().get("customerStatus").toString());
        assertTrue(app.shows("张伟"));
    }

    @Test
    public void filterSheetSendsTheChosenFieldsAndShowsOnlyMatches() {
        app.tap("tv_case_filter");
        app.tap("已接通");
        app.tap("今日已跟进");
        app.tap("et_manual_start_time");
        app.tap("确定");
        app.tap("et_manual_end_time");
        app.tap("确定");
        app.type("et_remark", "周五");
        app.tap("tv_search_subscribe_dialog");

        // The picks map to lastAnswerStatus 1 and keepRange 1; both date pickers accept the date
        // they offer, so only the day-start and day-end times are checked, each ending with a
        // space.
        JsonObject body = lastListRequest();
        assertEquals("[\"1\"]", body.get("lastAnswerStatus").toString());
        assertEquals(1, body.get("keepRange").getAsInt());
        assertTrue(body.get("lastArtificialAnswerTimeStart").getAsString().endsWith("00:00:00 "));
        assertTrue(body.get("lastArtificialAnswerTimeEnd").getAsString().endsWith("23:59:59 "));
        assertEquals("周五", body.get("customerRemarks").getAsString());
        assertEquals("[\"0\",\"2\"]", body.get("customerStatus").toString());
        assertTrue(app.shows("张伟"));
        assertFalse(app.shows("李娜娜"));
    }

    @Test
    public void resetAfterUntickingEveryStatusSendsTheStatusesItShows() {
        app.tap("tv_case_filter");
        // Unticking both default statuses and then resetting must send 0 and 2 again, the statuses
        // the sheet shows ticked, rather than an empty list.
        app.tap("在催");
        app.tap("主动跟进");
        app.tap("tv_search_reset");
        app.tap("tv_search_subscribe_dialog");
        assertEquals("[\"0\",\"2\"]", lastListRequest().get("customerStatus").toString());
        assertTrue(app.shows("张伟"));
    }

    @Test
    public void resetWorksWhenTheAnswerStatusesFailedToLoad() {
        // This test's seed has no answerStatuses, so the answer-status options never loaded; reset
        // must still send the default statuses.
        app.tap("tv_case_filter");
        app.tap("tv_search_reset");
        app.tap("tv_search_subscribe_dialog");
        assertEquals("[\"0\",\"2\"]", lastListRequest().get("customerStatus").toString());
        assertTrue(app.shows("张伟"));
    }

    @Test
    public void reversedAmountRangeIsRefusedAndNothingIsSent() {
        // Comparing the request count before and after shows that the refused range sends nothing,
        // and the sheet's confirm button must stay on screen.
        int sent = listRequests().size();
        app.tap("tv_case_filter");
        app.type("et_overdue_amount_start", "5000");
        app.type("et_overdue_amount_end", "100");
        app.tap("tv_search_subscribe_dialog");
        assertEquals("结束金额不能小于开始金额", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, listRequests().size());
        assertTrue("the sheet stays open", app.shows("tv_search_subscribe_dialog: 确定"));
    }

    @Test
    public void starMarksTheCustomerAndTheMarkStaysAfterARefresh() {
        assertEquals(R.drawable.icon_star_2, star("重点客户#1"));
        app.tap("重点客户#1");
        // reduce keeps the last updateKeyCustomer request, which is the one this tap sent.
        JsonObject mark = backend.requests().stream().filter(r -> r.path.endsWith("/updateKeyCustomer"))
                .reduce((a, b) -> b).get().json();
        assertEquals("D1001", mark.get("dfxId").getAsString());
        assertEquals("1", mark.get("key").getAsString());
        assertEquals(R.drawable.icon_star, star("重点客户#1"));

        int sent = listRequests().size();
        app.swipe("refresh_case", "down");
        // The mark must come back in the reloaded list, so it is kept by the stub and not only on
        // screen.
        assertEquals("the list came again from the stand-in", sent + 1, listRequests().size());
        assertEquals(R.drawable.icon_star, star("重点客户#1"));

        // A second tap unmarks the customer, and that too must survive a refresh.
        app.tap("重点客户#1");
        assertEquals(R.drawable.icon_star_2, star("重点客户#1"));
        app.swipe("refresh_case", "down");
        assertEquals(R.drawable.icon_star_2, star("重点客户#1"));
    }

    @Test
    public void afterTheDetailPageTheListStillLoadsItsNextPage() {
        // Opening and leaving the detail page must not stop the list's load-more from reaching
        // page 2.
        app.tap("李娜娜");
        app.tap("iv_detail_back");
        assertEquals(MainActivity.class, app.current().getClass());
        app.swipe("rv_case_customers", "up");
        app.swipe("rv_case_customers", "up");
        assertEquals(2, lastListRequest().get("pageNo").getAsInt());
        assertTrue(app.shows("徐明"));
    }
}
