/*
 * Checks the customer detail page from start to finish against a backend stub. It covers opening a
 * customer from the list, the header, the three tabs and the star, and swiping between customers,
 * including paging past the loaded list, a swipe made offline, the end of the list and the way
 * back to the list. Other tests sign in as a manager to reach the customer centre, cut the backend
 * off, or restart the stub with one customer's seed changed to reach cases the seed lacks. Each
 * test builds its own stub and driver.
 */
package com.albedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.activity.ExcessiveActivity;
import com.albedor.android.activity.MainActivity;
import com.albedor.android.start.AppDriver;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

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

/** The customer detail page opened from the "全部" list, its swipe, star, back and three tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as on the start's screen
public class CustomerDetailTest {
    private BackendStub backend;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        backend = BackendStub.start();
        // The driver is not launched here, because some tests first restart the stub and need a
        // driver bound to the new base URL.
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

    /** Starts the stand-in again from its seed with one customer changed, for data the seed lacks. */
    private void startWithCustomer(String dfxId, Consumer<JsonObject> change) throws IOException {
        // The driver is rebuilt because the new stub has its own base URL, which is why every test
        // that uses this calls it before signIn.
        backend.shutdown();
        backend = BackendStub.start(seed -> {
            // The change is applied to each seed customer whose dfxId matches, before the stub
            // starts serving.
            for (JsonElement c : seed.getAsJsonArray("customers")) {
                if (dfxId.equals(c.getAsJsonObject().get("dfxId").getAsString())) change.accept(c.getAsJsonObject());
            }
        });
        app = new AppDriver(backend.baseUrl());
    }

    /**
     * Requests are matched by path suffix and kept in the order they arrived, so index 0 is the
     * first such request and the last index is the newest.
     */
    private List<JsonObject> sent(String path) {
        return backend.requests().stream().filter(r -> r.path.endsWith(path))
                .map(BackendStub.Received::json).collect(Collectors.toList());
    }

    @Test
    public void tappedCustomerShowsHeaderTabsAndStarWithItsData() {
        signIn("agent01", "Agent@2024");
        app.tap("张伟");
        assertEquals(ExcessiveActivity.class, app.current().getClass());
        assertTrue(app.shows("tv_main_title: 案件详情"));
        assertTrue(app.shows("tv_phone_number: 联系电话：13800010001"));
        assertTrue(app.shows("tv_over_amount: ¥5200.00"));
        assertTrue(app.shows("最近接听状态：已接通"));
        // Basic info: fixed rows of the case centre, then one row per extMessage key.
        assertTrue(app.shows("¥4800.00"));
        app.swipe("rv_info_list#1", "up");
        assertTrue(app.shows("上海某贸易公司"));
        // Follow-up records: the robot call (call-plan type 5) is left out.
        app.tap("跟进记录");
        assertTrue(app.shows("客户承诺本周还款"));
        assertFalse(app.shows("机器人外呼"));
        // Contacts: the customer and the spouse.
        app.tap("通讯录");
        app.swipe("rv_phone_list", "up");
        assertTrue(app.shows("王芳"));
        // Calling the spouse from the contacts tab makes her the one a follow-up is written for.
        app.tap("iv_detail_call#2");
        app.tap("tv_phone_cancel");
        app.tap("tv_detail_follow");
        assertTrue(app.shows("tv_phone: 13900010001"));
        app.tap("iv_more_cancel");

        app.tap("iv_star");
        // Each star tap sends one updateKeyCustomer request: key 1 marks and 0 unmarks, and the
        // background switches between icon_star and icon_star_2 to match.
        JsonObject mark = sent("/updateKeyCustomer").get(0);
        assertEquals("D1001", mark.get("dfxId").getAsString());
        assertEquals("1", mark.get("key").getAsString());
        assertEquals(R.drawable.icon_star, shadowOf(app.find("iv_star").getBackground()).getCreatedFromResId());
        app.tap("iv_star");
        assertEquals("0", sent("/updateKeyCustomer").get(1).get("key").getAsString());
        assertEquals(R.drawable.icon_star_2, shadowOf(app.find("iv_star").getBackground()).getCreatedFromResId());

        // The next customer has a disabled contact, shown greyed, and only a hidden record.
        app.swipe("rl_card", "left");
        assertTrue(app.shows("tv_name: 李娜娜"));
        app.tap("基本信息");
        assertTrue("the basic info follows the customer", app.shows("¥1500.00"));
        app.tap("跟进记录");
        assertFalse("the records follow the customer", app.shows("客户承诺本周还款"));
        app.tap("通讯录");
        app.swipe("rv_phone_list", "up");
        assertEquals(ContextCompat.getColor(app.current(), R.color.item_detail_phone_disable),
                ((TextView) app.find("李强")).getCurrentTextColor());
        app.tap("tv_detail_follow");
        assertTrue("the next customer's follow-up starts at its own first contact", app.shows("tv_phone: 13800010002"));
    }

    @Test
    public void swipingPagesOnPastTheLoadedOnesAndBackReturnsToTheList() {
        signIn("agent01", "Agent@2024");
        app.tap("张伟");
        // A right swipe on the first customer only shows a toast, because there is no earlier
        // customer.
        app.swipe("rl_card", "right");
        assertEquals("已经是第一条了~", ShadowToast.getTextOfLatestToast());
        // Ten left swipes from the first of ten loaded customers go one past page 1, so the detail
        // page itself must fetch page 2.
        for (int i = 0; i < 10; i++) {
            app.swipe("rl_card", "left");
        }
        // The 11th customer comes from the second page, asked for by the detail page.
        assertTrue(app.shows("tv_name: 马超"));
        JsonObject page = sent("/listCustomersInPage").get(sent("/listCustomersInPage").size() - 1);
        assertEquals(2, page.get("pageNo").getAsInt());
        // The page request carries the list's default statuses 0 and 2, so the detail page pages
        // through the same list the user came from.
        assertEquals("[\"0\",\"2\"]", page.get("customerStatus").toString());
        app.swipe("rl_card", "left");
        // A left swipe followed by a right swipe must land on the same customer, which shows the
        // loaded pages stay in order.
        app.swipe("rl_card", "right");
        assertTrue(app.shows("tv_name: 马超"));

        app.tap("iv_detail_back");
        // The test waits a second so that the return and the list's scroll settle before the list
        // is checked.
        app.waitFor(1000);
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue("the list is back at that customer", app.shows("马超"));
        assertFalse(app.shows("张伟"));
    }

    @Test
    public void aSwipeForTheNextPageWithoutNetworkCanBeTakenAgainOnceItIsBack() {
        signIn("agent01", "Agent@2024");
        app.tap("张伟");
        // Nine swipes reach the tenth customer, the last one on page 1, so the next swipe needs
        // page 2.
        for (int i = 0; i < 9; i++) {
            app.swipe("rl_card", "left");
        }
        assertTrue(app.shows("tv_name: 孙丽"));
        ConnectivityManager phone = (ConnectivityManager) app.current().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = phone.getActiveNetworkInfo();
        // With no active network the swipe is refused with a toast; the saved network info is then
        // restored so that the retry can fetch the page.
        shadowOf(phone).setActiveNetworkInfo(null);
        app.swipe("rl_card", "left");
        assertEquals("无网络", ShadowToast.getTextOfLatestToast());
        shadowOf(phone).setActiveNetworkInfo(network);
        app.swipe("rl_card", "left");
        assertTrue("the swipe is taken, for the page it could not ask for", app.shows("tv_name: 马超"));
        JsonObject page = sent("/listCustomersInPage").get(sent("/listCustomersInPage").size() - 1);
        assertEquals(2, page.get("pageNo").getAsInt());
    }

    @Test
    public void withAllPagesLoadedTheLastCustomerEndsTheSwipe() {
        signIn("agent01", "Agent@2024");
        // Scrolling the list first loads page 2, so the detail page opened from the tenth customer
        // already has every page; three swipes then reach the thirteenth and last customer.
        app.swipe("rv_case_customers", "up");
        assertTrue("the second page is in the list", app.shows("马超"));
        app.tap("孙丽");
        // Requests are counted once both pages are loaded, so any extra page request would raise
        // the count.
        int asked = sent("/listCustomersInPage").size();
        for (int i = 0; i < 3; i++) {
            app.swipe("rl_card", "left");
        }
        assertTrue(app.shows("tv_name: 徐明"));
        app.swipe("rl_card", "left");
        assertEquals("已经是最后一条了~", ShadowToast.getTextOfLatestToast());
        assertEquals("no page is asked for twice", asked, sent("/listCustomersInPage").size());
    }

    @Test
    public void customerCentreWithMaskedLevelShowsStatusAndMaskedPhone() {
        // The manager account reaches the customer centre, where the header shows the customer
        // status in place of the amount, together with a masked phone number.
        signIn("manager", "Manager@2024");
        app.tap("tv_jump");
        app.tap("进入#1");
        app.tap("进入客户中心");
        app.tap("郭涛");
        assertTrue(app.shows("tv_main_title: 客户详情"));
        assertTrue(app.shows("tv_phone_number: 联系电话：138****0001"));
        assertTrue(app.shows("tv_over_amount_title: 客户状态"));
        assertTrue(app.shows("tv_over_amount: 跟进中"));
        assertTrue(app.shows("CUS2001"));
        app.swipe("rv_info_list#1", "up");
        assertTrue(app.shows("浦东支行"));
    }

    @Test
    public void basicInfoShowsTheListedFieldsWhenTheServerCannotBeReached() throws Exception {
        signIn("agent01", "Agent@2024");
        // Shutting the stub down after the list has loaded leaves the basic info with only the
        // fields the list brought.
        backend.shutdown();
        app.tap("张伟");
        assertTrue(app.shows("tv_name: 张伟"));
        assertTrue("the fields the list brought", app.shows("¥4800.00"));
        assertTrue(app.shows("CASE1001"));
    }

    @Test
    public void aCustomerWithoutSexShowsItsOwnLastAnswer() throws Exception {
        // The second customer's sex is set to JSON null, and its own last answer status must still
        // show.
        startWithCustomer("D1002", c -> c.add("customerSex", JsonNull.INSTANCE));
        signIn("agent01", "Agent@2024");
        app.tap("张伟");
        app.swipe("rl_card", "left");
        assertTrue(app.shows("tv_name: 李娜娜"));
        assertTrue(app.shows("最近接听状态：无人接听"));
    }

    @Test
    public void theLastAnswerReadAgainAfterAFollowUpShowsAnUnnamedStatusAsTheHeaderDoes() throws Exception {
        // A lastAnswerStatus of 9 has no name and shows as a dash, both at first and after the
        // status is read again.
        startWithCustomer("D1001", c -> c.addProperty("lastAnswerStatus", 9));
        signIn("agent01", "Agent@2024");
        app.tap("张伟");
        assertTrue(app.shows("最近接听状态：-"));
        app.tap("tv_detail_follow");
        app.tap("已接通");
        app.tap("iv_more_cancel");
        long asked = backend.requests().stream().filter(r -> r.path.contains("/querySimpleCustomer")).count();
        // The test waits 31.5 seconds so that the customer is read again after the follow-up; the
        // count of querySimpleCustomer requests must then grow.
        app.waitFor(31500);
        assertTrue("the last answer was read again",
                backend.requests().stream().filter(r -> r.path.contains("/querySimpleCustomer")).count() > asked);
        assertTrue(app.shows("最近接听状态：-"));
    }

    @Test
    public void fromTheDialPadOnlyTheDialledContactStaysHighlightedWhenTheRowsScroll() throws Exception {
        startWithCustomer("D1001", c -> {
            JsonArray links = c.getAsJsonArray("links");
            // Eight extra links, contacts 2 to 9, give the first customer ten contacts, enough for
            // the list to scroll and reuse row holders.
            for (int i = 2; i <= 9; i++) {
                JsonObject link = new JsonObject();
                link.addProperty("realName", "联系人" + i);
                link.addProperty("phone", String.format("137000200%02d", i));
                link.addProperty("type", "朋友");
                links.add(link);
            }
        });
        signIn("agent01", "Agent@2024");
        app.tap("拨号盘");
        // Typing the customer's number on the dial pad and tapping the match opens the detail page
        // with that contact's row highlighted by shape_dial_remark.
        for (char key : "13800010001".toCharArray()) {
            app.tap(String.valueOf(key));
        }
        app.tap("张伟#1");
        RecyclerView rows = (RecyclerView) app.find("rv_phone_list");
        assertEquals(R.drawable.shape_dial_remark, shadowOf(rows.getChildAt(0).getBackground()).getCreatedFromResId());
        app.swipe("rv_phone_list", "up");
        // The first row's holder is taken again for the last one.
        assertEquals("the rows are scrolled to the last contact", 9,
                rows.getChildAdapterPosition(rows.getChildAt(rows.getChildCount() - 1)));
        // After the scroll no visible row may keep the highlight, including the last row drawn in
        // a reused holder.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            assertNotEquals("row " + rows.getChildAdapterPosition(row), R.drawable.shape_dial_remark,
                    shadowOf(row.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void aLongBasicInfoValueGetsACellTallEnoughForAllItsLines() throws Exception {
        // Setting robotDaysAgo on the seed customer is what gives the basic info the 最近机器人接通时间 row
        // looked up below.
        startWithCustomer("D1001", c -> c.addProperty("robotDaysAgo", 1));
        signIn("agent01", "Agent@2024");
        app.tap("张伟");
        app.swipe("rv_info_list#1", "up");
        // The long label leaves the time a narrow column, five lines deep.
        TextView label = (TextView) app.find("最近机器人接通时间");
        // The value is the second child of the label's row; its text layout must fit within the
        // measured height, so no line is cut off.
        TextView value = (TextView) ((ViewGroup) label.getParent()).getChildAt(1);
        assertTrue(value.getText() + " on " + value.getLineCount() + " lines",
                value.getLayout().getHeight() <= value.getHeight());
    }
}
