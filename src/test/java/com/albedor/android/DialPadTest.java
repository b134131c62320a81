/*
 * Exercises the dial pad tab end to end against a BackendStub. Each test starts a fresh stub and
 * app, agrees to privacy, signs in as agent01 and opens the tab. It then checks what the number
 * field sent by reading the lookup paths the stub received. Lookups are told apart by their
 * onlyQuery flag: true for the lookup made while typing, false for the one made by the call
 * button. One test gets a reseeded stub, chosen by its method name in setUp, so renaming that test
 * silently drops its extra contact.
 */
package com.albedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.albedor.android.activity.CallPhonePermissionActivity;
import com.albedor.android.activity.ExcessiveActivity;
import com.albedor.android.activity.MainActivity;
import com.albedor.android.session.SessionManager;
import com.albedor.android.start.AppDriver;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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

/** The dial pad tab, looking a number up, opening its customer and calling it by SIM card. */
@RunWith(RobolectricTestRunner.class)
public class DialPadTest {
    /**
     * Path prefix of the number lookup. The query string after it starts with the dialled number,
     * so lookups() yields just "number&flags".
     */
    private static final String LOOKUP = "/api/fe/asset/seat/operate/callPhone?calledNo=";
    private BackendStub backend;
    private AppDriver app;
    @Rule
    public TestName test = new TestName();

    @Before
    public void setUp() throws Exception {
        // The TestName rule is filled in before @Before runs, so the method name can pick the seed
        // here. Only the named test gets the contact without a phone.
        backend = test.getMethodName().equals("numberOfALaterContactIsCalledPastAContactWithoutPhone")
                ? BackendStub.start(DialPadTest::addContactWithoutPhone) : BackendStub.start();
        app = new AppDriver(backend.baseUrl());
        app.launch();
        app.agreeToPrivacy();
        app.signIn("agent01", "Agent@2024");
        app.tap("拨号盘");
    }

    @After
    public void tearDown() throws Exception {
        app.close();
        backend.shutdown();
    }

    /** In the stand-in's seed, gives 吴霞 (D1010) a contact without a phone before her brother 吴刚. */
    private static void addContactWithoutPhone(JsonObject seed) {
        // The phoneless contact is put first and the existing links are appended after it. Every
        // existing link's index therefore grows by one, which the linkPosition checked in the last
        // test counts on.
        for (JsonElement customer : seed.getAsJsonArray("customers")) {
            if ("D1010".equals(customer.getAsJsonObject().get("dfxId").getAsString())) {
                JsonObject noPhone = new JsonObject();
                noPhone.addProperty("realName", "吴燕");
                noPhone.addProperty("type", "姐妹");
                JsonArray links = new JsonArray();
                links.add(noPhone);
                links.addAll(customer.getAsJsonObject().getAsJsonArray("links"));
                customer.getAsJsonObject().add("links", links);
            }
        }
    }

    /**
     * Query strings of every lookup, in the order the stub received them; empty when nothing was
     * looked up.
     */
    private List<String> lookups() {
        return backend.requests().stream().filter(r -> r.path.startsWith(LOOKUP))
                .map(r -> r.path.substring(LOOKUP.length())).collect(Collectors.toList());
    }

    @Test
    public void keypadNumberShowsItsCustomerOpensItAndCallsBySim() {
        for (char key : "13800010001".toCharArray()) {
            app.tap(String.valueOf(key));
        }
        // Waits 300 ms on the phone's clock so the lookup for the typed number reaches the stub
        // before the requests and the list are read.
        app.waitFor(300);
        assertEquals("only the complete number is looked up",
                List.of("13800010001&onlyQuery=true&minor=true&businessType=1"), lookups());
        assertTrue(app.shows("张伟"));

        app.tap("张伟#1");
        assertEquals(ExcessiveActivity.class, app.current().getClass());
        assertTrue(app.shows("联系电话：13800010001"));
        // Opening the customer from the dial pad leaves the session's current tab at 4.
        assertEquals(4, SessionManager.getInstance().getCurrentTab());
        app.back();

        assertEquals(MainActivity.class, app.current().getClass());
        app.tap("电话呼叫");
        // Only the last lookup is checked, because the first entry is the typing lookup with
        // onlyQuery=true.
        assertEquals("13800010001&onlyQuery=false&minor=true&businessType=1", lookups().get(lookups().size() - 1));
        assertEquals(CallPhonePermissionActivity.class, app.current().getClass());
        assertEquals("13800010001", app.current().getIntent().getStringExtra("phoneNo"));
        // linkPosition 0: the dialled number is the customer's first link.
        assertEquals(0, app.current().getIntent().getIntExtra("linkPosition", -1));
    }

    @Test
    public void invalidOrUnknownNumberFindsNoCustomerAndCallsNothing() {
        // Seven digits are not a full number, so no lookup is sent and the call button only shows
        // the invalid-number toast.
        app.type("tv_phone_number", "1380001");
        app.waitFor(300);
        assertTrue(lookups().isEmpty());
        app.tap("电话呼叫");
        assertEquals("电话号码无效", ShadowToast.getTextOfLatestToast());

        // A complete number the stub does not know is looked up exactly once, and calling it
        // toasts instead of opening the permission page.
        app.type("tv_phone_number", "13912345678");
        app.waitFor(300);
        assertEquals(1, lookups().size());
        app.tap("电话呼叫");
        assertEquals("未查询到该号码对应的客户", ShadowToast.getTextOfLatestToast());
        assertFalse(app.current() instanceof CallPhonePermissionActivity);
    }

    @Test
    public void numberOfALaterContactIsCalledPastAContactWithoutPhone() {
        app.type("tv_phone_number", "13900010010");
        app.waitFor(300);
        assertTrue(app.shows("吴霞"));
        app.tap("电话呼叫");
        assertEquals(CallPhonePermissionActivity.class, app.current().getClass());
        assertEquals("13900010010", app.current().getIntent().getStringExtra("phoneNo"));
        // The number belongs to a later link. The phoneless contact at index 0 is passed over but
        // still counted, so the position is 2.
        assertEquals(2, app.current().getIntent().getIntExtra("linkPosition", -1));
    }
}
