/*
 * Tests the intention list tab. Classification chips and a filter sheet choose the classes listed,
 * and the choice is kept across restarts and separately per workspace. Each row also has star,
 * call and detail actions. chips() and rows() read the RecyclerViews' child views directly, so
 * they only see items that are laid out. The fixed w411dp-h891dp screen keeps the seeded rows on
 * screen. lastList() and last() scan the stub's requests and keep the latest match.
 */
package com.albedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.activity.ExcessiveActivity;
import com.albedor.android.activity.MainActivity;
import com.albedor.android.start.AppDriver;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import stub.backend.BackendStub;

/** The "高意向" list by intention class, its class chips and filter sheet, and its row actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class IntentionListTest {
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

    @Test
    public void chipsAndSheetChooseTheClassesListedAndTheChoiceIsKept() {
        app.signIn("agent01", "Agent@2024");
        app.tap("高意向");
        // All three chips are shown, with the first two selected by default. The matching request
        // asks for classes C01 and C02 and statuses 0 and 2.
        assertEquals(Arrays.asList("高意向", "中意向", "低意向"), chips(null));
        assertEquals(Arrays.asList("高意向", "中意向"), chips(true));
        assertEquals(Arrays.asList("杨帆", "黄勇"), rows());
        JsonObject body = lastList();
        assertEquals("[\"C01\",\"C02\"]", body.get("customerClassifyId").toString());
        assertEquals("[\"0\",\"2\"]", body.get("customerStatus").toString());

        // Tapping an unselected chip adds its class, and that class's customers join the list.
        app.tap("低意向");
        assertEquals(Arrays.asList("杨帆", "黄勇", "孙丽"), rows());

        app.tap("ll_sift");
        app.tap("tv_keyword#1"); // 高意向 in the sheet
        app.tap("tv_search_subscribe_dialog");
        // Unticking a class in the sheet and confirming updates the chips, the rows and the
        // request together.
        assertEquals(Arrays.asList("中意向", "低意向"), chips(true));
        assertEquals(Arrays.asList("黄勇", "孙丽"), rows());
        assertEquals("[\"C02\",\"C03\"]", lastList().get("customerClassifyId").toString());

        // After a restart the tab still uses the sheet's choice, so the choice outlives the
        // process.
        app.restart();
        app.tap("高意向");
        assertEquals(Arrays.asList("中意向", "低意向"), chips(true));
        assertEquals(Arrays.asList("黄勇", "孙丽"), rows());

        app.tap("ll_sift");
        // Reset brings back the default two classes.
        app.tap("tv_search_reset");
        app.tap("tv_search_subscribe_dialog");
        assertEquals(Arrays.asList("高意向", "中意向"), chips(true));
        assertEquals(Arrays.asList("杨帆", "黄勇"), rows());
    }

    @Test
    public void rowStarCallDetailAndReturnToTheCustomerReached() {
        app.signIn("agent01", "Agent@2024");
        app.tap("高意向");
        View star = row("杨帆").findViewById(R.id.iv_intention_star);
        // Starring sends updateKeyCustomer with key "1" and the agentid header, then swaps in the
        // filled star drawable.
        star.performClick();
        // Lets the click's request and the view update finish before anything is read.
        app.settle();
        BackendStub.Received mark = last("/updateKeyCustomer");
        assertEquals("D1006", mark.json().get("dfxId").getAsString());
        assertEquals("1", mark.json().get("key").getAsString());
        assertEquals("AG01", mark.header("agentid"));
        assertEquals(R.drawable.icon_star, Shadows.shadowOf(star.getBackground()).getCreatedFromResId());

        // The call button requests the agent's details and then the customer's links. The loop
        // backs out of whatever it opened until MainActivity is on top or nothing is.
        row("杨帆").findViewById(R.id.iv_call).performClick();
        app.settle();
        assertTrue(requested("/agentDetails"));
        assertTrue(requested("/queryCustomerLink?dfxId=D1006"));
        while (app.current() != null && !(app.current() instanceof MainActivity)) app.back();

        row("杨帆").performClick();
        app.settle();
        assertEquals(ExcessiveActivity.class, app.current().getClass());
        assertEquals("杨帆", ((TextView) app.find("tv_name")).getText().toString());
        // Swiping left moves the detail page to the next customer in the list. On return, that
        // customer's row is marked instead of the row first opened.
        app.swipe("DfRelativeLayout", "left");
        app.tap("iv_detail_back");
        app.waitFor(1000);
        assertEquals(MainActivity.class, app.current().getClass());
        assertEquals("the customer reached in the detail page is marked",
                R.drawable.shape_dial_remark, Shadows.shadowOf(row("黄勇").getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.shape_dial_remark_white, Shadows.shadowOf(row("杨帆").getBackground()).getCreatedFromResId());
    }

    @Test
    public void eachWorkspaceKeepsItsOwnChoice() {
        app.signIn("manager", "Manager@2024");
        app.tap("tv_jump");
        app.tap("进入#1");
        app.tap("进入客户中心");
        app.tap("高意向");
        assertEquals("a customer centre lists status 0 only", Arrays.asList("郭涛", "何琳", "梁静", "高峰"), rows());
        // Tapping a selected chip removes its class: 中意向 goes, and only 高意向 stays selected here.
        app.tap("中意向#1");
        assertEquals(Arrays.asList("郭涛", "梁静", "高峰"), rows());

        // The case centre keeps its own default choice, untouched by the customer-centre change.
        app.tap("iv_back");
        app.tap("进入案件中心");
        app.tap("高意向");
        assertEquals(Arrays.asList("高意向", "中意向"), chips(true));
        assertEquals(Arrays.asList("杨帆", "黄勇"), rows());

        // Back in the customer centre, the single-chip choice made earlier returns.
        app.tap("iv_back");
        app.tap("进入客户中心");
        app.tap("高意向");
        assertEquals(Arrays.asList("高意向"), chips(true));
        assertEquals(Arrays.asList("郭涛", "梁静", "高峰"), rows());
    }

    /** The chip labels, all of them (null) or those selected or not. */
    private List<String> chips(Boolean selected) {
        List<String> out = new ArrayList<>();
        RecyclerView group = (RecyclerView) app.find("rv_group");
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView label = (TextView) ((ViewGroup) group.getChildAt(i)).getChildAt(0);
            // A chip counts as selected when its label is drawn white; null lists every chip.
            if (selected == null || selected == (label.getCurrentTextColor() == Color.WHITE)) {
                out.add(label.getText().toString());
            }
        }
        return out;
    }

    private List<String> rows() {
        List<String> out = new ArrayList<>();
        RecyclerView list = (RecyclerView) app.find("rv_space_list");
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without the name view are skipped.
            TextView name = list.getChildAt(i).findViewById(R.id.tv_intention_name);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    private View row(String name) {
        RecyclerView list = (RecyclerView) app.find("rv_space_list");
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(R.id.tv_intention_name);
            // contentEquals compares against the view's CharSequence directly. A name that is not
            // laid out ends in the AssertionError.
            if (view != null && name.contentEquals(view.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    private JsonObject lastList() {
        JsonObject last = null;
        for (BackendStub.Received r : backend.requests()) {
            // Only list requests that carry customerClassifyId count. Returns null if there are
            // none.
            if (r.path.endsWith("/listCustomersInPage") && r.json().has("customerClassifyId")) last = r.json();
        }
        return last;
    }

    private BackendStub.Received last(String path) {
        BackendStub.Received last = null;
        // Matches any path containing the fragment and keeps the last one; null when none match.
        for (BackendStub.Received r : backend.requests()) if (r.path.contains(path)) last = r;
        return last;
    }

    private boolean requested(String path) {
        for (BackendStub.Received r : backend.requests()) if (r.path.contains(path)) return true;
        return false;
    }
}
