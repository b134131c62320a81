/*
 * Tests the customer search page, opened from the main page in setUp after agent01 signs in. The
 * tests drive the search field, history chips and result list through AppDriver. rows and history
 * read the live view tree; last and lastSearch scan the backend's request log for the newest
 * matching request. The fixed screen size in @Config matters because rows only sees the list
 * children that are laid out.
 */
package com.albedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.activity.ExcessiveActivity;
import com.albedor.android.activity.MainActivity;
import com.albedor.android.start.AppDriver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.backend.BackendStub;

/** Searching customers by name, phone or id, the keyword history, and opening a result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SearchTest {
    private BackendStub backend;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        backend = BackendStub.start();
        app = new AppDriver(backend.baseUrl());
        app.launch();
        app.agreeToPrivacy();
        app.signIn("agent01", "Agent@2024");
        assertEquals(MainActivity.class, app.current().getClass());
        app.tap("iv_main_search");
        assertEquals(ExcessiveActivity.class, app.current().getClass());
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void searchKeepsTheKeywordsNewestFirstAndOpensAResult() {
        // The hint is compared exactly, trailing space included.
        assertEquals("请输入姓名/电话/案件ID ", ((TextView) app.find("et_search")).getHint().toString());
        app.type("et_search", "李");
        app.tap("iv_search");
        assertEquals(Arrays.asList("李娜娜"), rows());
        BackendStub.Received sent = lastSearch();
        // The search body carries the keyword as fuzzySearchParam and an empty customerStatus
        // array; the agentid header comes from the entered workspace.
        assertEquals("李", sent.json().get("fuzzySearchParam").getAsString());
        assertEquals("[]", sent.json().get("customerStatus").toString());
        assertEquals("AG01", sent.header("agentid"));

        app.type("et_search", "CASE1015");
        // The keyboard's enter action searches as well as the search icon does.
        app.enter("et_search");
        assertEquals("a stopped case is found too", Arrays.asList("胡军"), rows());

        app.tap("tv_search_end");
        app.tap("iv_main_search");
        // History is newest first: the id keyword, searched second, comes before the earlier name
        // keyword.
        assertEquals(Arrays.asList("CASE1015", "李"), history());
        // Tapping a chip searches again and moves that keyword to the front, as the next history
        // read shows.
        app.tap("李");
        assertEquals(Arrays.asList("李娜娜"), rows());
        app.tap("et_search");
        assertEquals(Arrays.asList("李", "CASE1015"), history());

        // Clearing the history persists: it stays empty after cancelling and after leaving and
        // reopening the page.
        app.tap("tv_history_clean_all");
        assertEquals(Arrays.asList(), history());
        app.tap("iv_cancel");
        app.tap("iv_search");
        app.tap("et_search");
        assertTrue(app.shows("历史搜索"));
        assertEquals("cleared keywords stay away", Arrays.asList(), history());
        app.tap("tv_search_end");
        app.tap("iv_main_search");
        assertEquals(Arrays.asList(), history());

        app.type("et_search", "13800010002");
        app.tap("iv_search");
        // Marking a result sends updateKeyCustomer with that customer's dfxId, key 1 and the
        // workspace's agentid header.
        app.tap("重点客户");
        BackendStub.Received mark = last("/updateKeyCustomer");
        assertEquals("D1002", mark.json().get("dfxId").getAsString());
        assertEquals("1", mark.json().get("key").getAsString());
        assertEquals("AG01", mark.header("agentid"));
        app.tap("李娜娜");
        assertEquals("李娜娜", ((TextView) app.find("tv_name")).getText().toString());
        app.tap("iv_detail_back");
        // Dialling from the results first asks for the customer's links; last returns null when no
        // such request was made.
        app.tap("iv_dial");
        assertTrue(last("/queryCustomerLink?dfxId=D1002") != null);
    }

    @Test
    public void emptyKeywordSendsNothingAndResultsPageOnAfterADetail() {
        // An empty keyword sends no search request and adds nothing to the history.
        app.tap("iv_search");
        assertEquals(null, lastSearch());
        assertEquals(Arrays.asList(), history());

        app.type("et_search", "1380001");
        app.tap("iv_search");
        // A new search starts at page 1, and the end line is not yet shown.
        assertEquals(1, lastSearch().json().get("pageNo").getAsInt());
        assertFalse(app.shows("没有更多数据了"));
        ((RecyclerView) app.find("rv_space_list")).getChildAt(0).performClick();
        app.settle();
        app.tap("iv_detail_back");
        // Each upward swipe loads the next page; the second swipe reaches the end.
        app.swipe("rv_space_list", "up");
        assertEquals(2, lastSearch().json().get("pageNo").getAsInt());
        app.swipe("rv_space_list", "up");
        assertTrue(app.shows("没有更多数据了"));
        // 15 matching customers plus one row for the end line gives an item count of 16.
        assertEquals("the 15 customers of the workspace whose phone has it, and the end line",
                16, ((RecyclerView) app.find("rv_space_list")).getAdapter().getItemCount());
        assertFalse(app.shows("历史搜索"));
    }

    @Test
    public void leavingRightAfterComingBackFromAnotherCustomerClosesTheSearch() {
        app.type("et_search", "1380001");
        app.tap("iv_search");
        app.tap("张伟");
        // A left swipe on the detail page moves to the next customer from the results.
        app.swipe("DfRelativeLayout", "left");
        assertEquals("李娜娜", ((TextView) app.find("tv_name")).getText().toString());
        app.tap("iv_detail_back");
        app.tap("tv_search_end");
        // Waiting lets the delayed work after leaving finish before the current activity is
        // checked.
        app.waitFor(1000);
        assertEquals(MainActivity.class, app.current().getClass());
    }

    /**
     * Reads the first child of p1_ll_name in each attached list row; rows without that group, such
     * as the end line, are skipped, and rows not laid out on screen are never seen.
     */
    private List<String> rows() {
        List<String> out = new ArrayList<>();
        RecyclerView list = (RecyclerView) app.find("rv_space_list");
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup name = list.getChildAt(i).findViewById(R.id.p1_ll_name);
            if (name != null) out.add(((TextView) name.getChildAt(0)).getText().toString());
        }
        return out;
    }

    /** The keyword chips shown, or none when the history is hidden. */
    private List<String> history() {
        List<String> out = new ArrayList<>();
        ViewGroup flow = (ViewGroup) app.current().findViewById(R.id.fl_history_search);
        // isShown is false if the group or any ancestor is hidden, so a hidden history yields an
        // empty list; only chips that are visible are counted.
        if (!flow.isShown()) return out;
        for (int i = 0; i < flow.getChildCount(); i++) {
            TextView chip = flow.getChildAt(i).findViewById(R.id.tv_keyword);
            if (chip.getVisibility() == View.VISIBLE) out.add(chip.getText().toString());
        }
        return out;
    }

    /**
     * Matches with contains so a path with a query string can be found; returns the last match, or
     * null when none was received.
     */
    private BackendStub.Received last(String path) {
        BackendStub.Received last = null;
        for (BackendStub.Received r : backend.requests()) if (r.path.contains(path)) last = r;
        return last;
    }

    /**
     * Only list requests that carry fuzzySearchParam count, which tells searches apart from
     * ordinary list loads; null when none has been sent.
     */
    private BackendStub.Received lastSearch() {
        BackendStub.Received last = null;
        for (BackendStub.Received r : backend.requests()) {
            if (r.path.endsWith("/listCustomersInPage") && r.json().has("fuzzySearchParam")) last = r;
        }
        return last;
    }
}
