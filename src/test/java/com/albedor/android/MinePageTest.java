package com.albedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.albedor.android.activity.MainActivity;
import com.albedor.android.start.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStub;

/** J18-J21: the Mine page, About and feedback, the server address page, leaving the workspace. */
@RunWith(RobolectricTestRunner.class)
public class MinePageTest {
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
        app.swipe("ScrollWebView", "up");
        app.tap("tv_agree");
        app.type("et_username", user);
        app.type("et_password", password);
        app.tap("btn_login");
        app.tap("同意");
        app.tap("btn_login");
    }

    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + (v instanceof android.widget.TextView ? "[" + ((android.widget.TextView) v).getText() + "]" : "") + " vis=" + v.getVisibility() + " shown=" + v.isShown() + " w=" + v.getWidth());
        if (v instanceof ViewGroup && ind.length() < 40) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void aboutAndFeedback() {
        signIn("agent01", "Agent@2024");
        app.tap("我的");
        app.tap("关于我们");
        app.texts().forEach(t -> System.out.println("T " + t));
        app.waitFor(500);
        app.texts().forEach(t -> System.out.println("T2 " + t));
        app.current().getWindow().getDecorView();
        dump(app.current().getWindow().getDecorView(), "D ");
    }
}
