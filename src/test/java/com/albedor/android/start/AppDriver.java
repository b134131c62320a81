/*
 * Simulates the phone around the app under Robolectric. Activities and services the app asks for
 * are built as Robolectric controllers and kept in lists, the activity list serving as the back
 * stack with its top last. Every action ends in settle(), which pumps the main looper, starts
 * queued activities and services, ends finished ones and waits for EasyHttp calls in flight until
 * the app goes quiet. Screen queries walk the window roots, keep those of the shown activities
 * plus floating windows, and filter views by visibility and on-screen bounds. Intents leaving the
 * package are recorded as the last system screen, which settings() answers later.
 */
package com.albedor.android.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.albedor.android.session.ApiConfig;
import com.albedor.android.session.SessionManager;
import com.albedor.base.utils.SpUtils;
import com.zhouyou.http.EasyHttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app inside Robolectric as a person's hand on the phone: starts activities and
 * services that the app asks for, and carries out actions. Used by the start and by the tests.
 *
 * Actions (a view by id name, text or class simple name): tap=VIEW, type=VIEW:TEXT, enter=VIEW,
 * swipe=VIEW:up|down|left|right, back, home, return,
 * permit=yes|no, settings=yes|no, callstate=ringing|offhook|idle[:NUMBER], wait=MS, png=FILE, restart.
 * signin=USER:PASSWORD: the same user signs in on another phone (a sign-in request sent to the
 * stand-in by hand); age=DAYS: the stored sign-in dates from DAYS days ago (the app reads the
 * JVM's wall clock, which Robolectric does not move, so days can't pass any other way).
 * A text inside a longer text (a link in a sentence) is tapped where it stands.
 */
public final class AppDriver {
    /**
     * The Robolectric application, whose shadow queues the activity and service starts that
     * startRequested drains.
     */
    private final Application app;
    /**
     * Back stack, bottom first; start, endFinished, close and restart keep it in step with the
     * lifecycle calls they make.
     */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /**
     * Services created and not yet destroyed; listRunning publishes this list to ActivityManager
     * after every change.
     */
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();
    /** The next instance of each of the app's services, whose binder a bindService gets (see the constructor). */
    private final Map<String, ServiceController<? extends Service>> nextServices = new HashMap<>();
    /**
     * Text of the toast printed last, so print reports each new toast only once.
     */
    private String lastToast;
    /**
     * Wall-clock time of the last tap; it starts at 0, so the first tap never waits.
     */
    private long lastTap;
    private final String baseUrl;
    /** The system screen the app opened last, until settings=yes|no answers it. */
    private Intent systemScreen;
    /** The number the app dialled last (tel:), and whether the call in progress went off-hook. */
    private String dialled;
    private boolean offHook;

    public AppDriver(String baseUrl) {
        this.baseUrl = baseUrl;
        app = RuntimeEnvironment.getApplication();
        // The screen of a common phone (Robolectric's own default is a small 320x470 dp one).
        RuntimeEnvironment.setQualifiers("+w360dp-h760dp");
        // Frames come with the phone's clock, as on a device: an endless view animation (the
        // privacy sheet's arrow) then runs one frame per 16 ms instead of spinning in place.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // The setting that points the app at the backend: the base URL AppInitializer hands to
        // EasyHttp, set before the first screen opens.
        ApiConfig.baseUrl = baseUrl;
        EasyHttp.getInstance().setBaseUrl(baseUrl);
        // The app binds to a service right after starting it, before the phone gets to create it:
        // each service's next instance is made ahead so that the bind gets that instance's binder.
        try {
            // Each service in the package info gets a prepared instance with its binder registered
            // before any screen opens, so even the first bindService resolves.
            for (ServiceInfo service : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_SERVICES).services) {
                nextServices.put(service.name, buildService(service.name));
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // A new process: the session singleton forgets a sign-in of an earlier test in this JVM.
        SessionManager.getInstance().clear();
        // ... and the event bus forgets the screens of an earlier test, which never closed.
        try {
            // The map is reached through the private field named buses.
            java.lang.reflect.Field buses = com.albedor.base.bus.LiveDataBus.class.getDeclaredField("buses");
            buses.setAccessible(true);
            ((Map<?, ?>) buses.get(com.albedor.base.bus.LiveDataBus.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The phone's maker (e.g. HUAWEI, whose updates come from its app market), for the start.
        if (System.getProperty("phone.manufacturer") != null) {
            ShadowBuild.setManufacturer(System.getProperty("phone.manufacturer"));
        }
        // The phone's shared storage, to which a newly installed app has no all-files access yet.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated/0");
        // MODE_DEFAULT leaves the app without all-files access; only settings(true) after the
        // all-files screen grants it.
        shadowOf((android.app.AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid,
                app.getPackageName(), android.app.AppOpsManager.MODE_DEFAULT);
    }

    /** Entry point of the start, called on the sandbox's main thread. */
    public static void runStart(String baseUrl, List<String> actions) {
        AppDriver driver = new AppDriver(baseUrl);
        driver.launch();
        driver.print("start");
        for (String action : actions) {
            // A failing action is reported and the run goes on; the screen is printed after every
            // action, failed or not, so the log shows each step's result.
            try {
                driver.act(action);
            } catch (RuntimeException e) {
                System.out.println("action failed: " + action + ": " + e);
            }
            driver.print(action);
        }
    }

    /** Starts the launcher activity as the home screen would. */
    public AppDriver launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Resolves MAIN/LAUNCHER within the app's own package; get(0) takes the first match and
        // throws if there is none.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        intent.setClassName(app, found.get(0).activityInfo.name);
        // start() reads only SINGLE_TOP and CLEAR_TASK, so this flag leaves the stack unchanged.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(intent);
        settle();
        return this;
    }

    public void act(String action) {
        // Splits at the first '=': back gives verb back and an empty argument. Two-part arguments
        // then split at their first ':', so type=et_username:a:b types a:b into et_username.
        String verb = action.contains("=") ? action.substring(0, action.indexOf('=')) : action;
        String arg = action.contains("=") ? action.substring(action.indexOf('=') + 1) : "";
        switch (verb) {
            case "tap": tap(arg); break;
            case "type": type(arg.substring(0, arg.indexOf(':')), arg.substring(arg.indexOf(':') + 1)); break;
            case "enter": enter(arg); break;
            case "swipe": swipe(arg.substring(0, arg.indexOf(':')), arg.substring(arg.indexOf(':') + 1)); break;
            case "back": back(); break;
            case "home": home(); break;
            case "return": comeBack(); break;
            // Any argument other than exactly yes counts as no.
            case "permit": permit("yes".equals(arg)); break;
            case "settings": settings("yes".equals(arg)); break;
            case "callstate": callState(arg); break;
            case "wait": waitFor(Long.parseLong(arg)); break;
            case "png": png(arg); break;
            case "restart": restart(); break;
            case "age": ageSignIn(Integer.parseInt(arg)); break;
            case "signin": signInElsewhere(arg.substring(0, arg.indexOf(':')), arg.substring(arg.indexOf(':') + 1)); break;
            default: throw new IllegalArgumentException("unknown action " + action);
        }
        // Most actions settle themselves already; this second pass then finds nothing left to do.
        settle();
    }

    // ---- what is on screen ----

    public Activity current() {
        // Top of the back stack, or null before launch and after close; after home it is stopped
        // but still returned.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    /**
     * Root views of the windows the phone shows, bottom first: the top activity (and those that a
     * translucent one above lets show), each with its dialogs and popups, then floating windows.
     */
    public List<View> roots() {
        List<View> all = new ArrayList<>();
        try {
            // WindowManagerGlobal is hidden API and is reached by reflection; it holds every
            // window root in the process.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            String[] names = (String[]) global.getMethod("getViewRootNames").invoke(instance);
            Method getRootView = global.getMethod("getRootView", String.class);
            for (String name : names) {
                View root = (View) getRootView.invoke(instance, name);
                // Windows that are hidden or detached are dropped at once.
                if (root != null && root.isShown()) {
                    all.add(root);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Activity windows come first, grouped by activity from bottom to top, so a later entry
        // lies over an earlier one; find and back rely on the last entry being topmost.
        List<View> roots = new ArrayList<>();
        for (Activity activity : shownActivities()) {
            for (View root : all) {
                if (owner(root) == activity) {
                    roots.add(root);
                }
            }
        }
        for (View root : all) {
            // A service's or the application's window stands over every screen (not an ended activity's).
            if (owner(root) == null && !(root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    && ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).type
                    == android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION)) {
                roots.add(root);
            }
        }
        return roots;
    }

    /** The activities on screen, bottom first: the top one and, while it is translucent, the ones beneath; none in the background. */
    private List<Activity> shownActivities() {
        List<Activity> shown = new ArrayList<>();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            // A stopped top activity (after home) shows nothing, and the list stays empty;
            // activities below it are not checked.
            if (i == activities.size() - 1 && !inFront(activity)) {
                break;
            }
            // Inserting at index 0 keeps the list bottom first while the walk goes top down.
            shown.add(0, activity);
            android.content.res.TypedArray style = activity.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
            boolean translucent = style.getBoolean(0, false);
            style.recycle();
            // An opaque activity hides everything beneath it: for a stack [A, B] with B
            // translucent the result is [A, B], and with B opaque it is [B].
            if (!translucent) {
                break;
            }
        }
        return shown;
    }

    private static boolean inFront(Activity activity) {
        // An activity that is not a LifecycleOwner always counts as in front, because its state
        // can't be read this way.
        return !(activity instanceof androidx.lifecycle.LifecycleOwner) || ((androidx.lifecycle.LifecycleOwner) activity)
                .getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED);
    }

    /** The activity whose window (or dialog, popup) a root view is, or null for a service's or the application's window. */
    private Activity owner(View root) {
        for (ActivityController<? extends Activity> controller : activities) {
            // Compared by identity with each stacked activity's decor view; peekDecorView does not
            // create one that is missing.
            if (controller.get().getWindow().peekDecorView() == root) {
                return controller.get();
            }
        }
        Context context = root.getContext();
        // A dialog or popup root holds a wrapped context, such as a ContextThemeWrapper; base
        // contexts are unwrapped until an Activity or a non-wrapper is reached.
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public List<String> texts() {
        // One line per visible text, window by window and in child order within each window, which
        // is reading order.
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            collectTexts(root, out);
        }
        return out;
    }

    private void collectTexts(View view, List<String> out) {
        // Robolectric gives a web view no size: its parent's place on screen stands for it.
        if (view.getVisibility() != View.VISIBLE
                || !onScreen(view instanceof WebView && view.getWidth() == 0 ? (View) view.getParent() : view)) {
            // Returning here also skips every child, so a hidden or off-screen group hides its
            // whole subtree.
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            String name = idName(view);
            // The (off) mark covers a control that is disabled itself or whose touch target is
            // disabled.
            String off = on(view) ? "" : " (off)";
            if (text != null && text.length() > 0) {
                // The line reads id: text, or only the text when the view has no id name; e.g. the
                // login button gives "btn_login: " followed by its text.
                out.add((name != null ? name + ": " : "") + text + off);
            } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
                // An empty field shows its hint in parentheses instead.
                out.add((name != null ? name + ": " : "") + "(" + ((EditText) view).getHint() + ")" + off);
            }
        } else if (view instanceof WebView && ((WebView) view).getUrl() != null) {
            out.add("web page: " + ((WebView) view).getUrl());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Whether some of the view lies within its window: inside each parent's bounds, after the
     * parent's scroll; of a pager's pages only the current one is in view, at the pager's place
     * (whatever its scroll reached: here no frame is drawn to move it on).
     */
    private static boolean onScreen(View view) {
        // Starts from the view's own bounds, moves them into each parent's coordinates and clips
        // them there. E.g. a child at top 900 in a parent 760 high with scrollY 0 misses 0..760
        // and is off screen; with scrollY 300 it lands at 600 and is on screen.
        android.graphics.Rect rect = new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight());
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            if (turnedAway(parent, child)) {
                return false;
            }
            rect.offset(parent instanceof ViewPager ? 0 : child.getLeft() - parent.getScrollX(), child.getTop() - parent.getScrollY());
            if (!rect.intersect(0, 0, parent.getWidth(), parent.getHeight())) {
                return false;
            }
        }
        return true;
    }

    /** Whether the child is a page of a pager other than the current one. */
    private static boolean turnedAway(ViewGroup parent, View child) {
        // The page index is the child's left edge divided by the pager's width, rounded: a page at
        // left 720 in a pager 360 wide is page 2. A pager with width 0 counts no page as turned
        // away, and the division is never reached.
        return parent instanceof ViewPager && parent.getWidth() > 0
                && Math.round((float) child.getLeft() / parent.getWidth()) != ((ViewPager) parent).getCurrentItem();
    }

    public void print(String after) {
        Activity activity = current();
        System.out.println("== after " + after + " | activity: "
                + (activity == null ? "none" : activity.getClass().getSimpleName() + (inFront(activity) ? "" : " (in the background)")));
        String toast = ShadowToast.getTextOfLatestToast();
        // The same toast shown twice in a row prints once, since only a change of text is
        // reported.
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("   toast: " + toast);
        }
        lastToast = toast;
        for (String text : texts()) {
            // Newlines are flattened so every text stays on one printed line.
            System.out.println("   " + text.replace('\n', ' '));
        }
    }

    public boolean shows(String text) {
        for (String line : texts()) {
            // Substring match on the printed lines, so the id prefix and the (off) suffix take
            // part too: shows("1/3") holds for a line "x: 1/3".
            if (line.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private String idName(View view) {
        // Both NO_ID and 0 mean no id. getResourceEntryName throws for an id missing from the
        // resources, and that is read as no name.
        if (view.getId() == View.NO_ID || view.getId() == 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The topmost visible view whose id name, text, content description or class simple name is
     * the given one; "NAME#N" is the N-th such view in reading order in the topmost window that
     * has one (e.g. the N-th row's icon on a pager's current page).
     */
    public View find(String idOrText) {
        List<View> roots = roots();
        // NAME#N counts the N-th match, from 1, in the topmost window that has any match. If that
        // window has fewer than N, the loop stops and the plain search below looks for the whole
        // string, #N included, which throws unless some view matches it literally.
        if (idOrText.matches(".+#\\d+")) {
            String name = idOrText.substring(0, idOrText.lastIndexOf('#'));
            int n = Integer.parseInt(idOrText.substring(idOrText.lastIndexOf('#') + 1));
            for (int i = roots.size() - 1; i >= 0; i--) {
                List<View> all = new ArrayList<>();
                findAll(roots.get(i), name, all);
                if (!all.isEmpty()) {
                    if (all.size() < n) {
                        break;
                    }
                    return all.get(n - 1);
                }
            }
        }
        // Windows are searched top first, and within a window find(View) walks children last to
        // first, so the view drawn on top wins.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), idOrText);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("no view on screen named " + idOrText);
    }

    private View find(View view, String idOrText) {
        // An invisible view is skipped with all its children. Unlike collectTexts, bounds are not
        // checked, so a view scrolled out of sight can still be found.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matching is by exact equality only; a name inside a longer text matches only as a link
        // that covers exactly that text.
        if (idOrText.equals(idName(view)) || idOrText.equals(view.getClass().getSimpleName())
                || idOrText.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription())
                || (view instanceof TextView
                && idOrText.contentEquals(((TextView) view).getText())) || link(view, idOrText) != null) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), idOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void findAll(View view, String name, List<View> out) {
        // find returns the view itself only when that view matches, not a descendant, so only
        // views that match themselves are collected.
        if (find(view, name) == view) {
            out.add(view);
        }
        // Children are walked first to last, so the matches come in reading order, unlike find's
        // top-first order.
        if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // Of a pager's pages only the current one is in view (whatever its scroll reached).
                if (!turnedAway((ViewGroup) view, child)) {
                    findAll(child, name, out);
                }
            }
        }
    }

    // ---- actions ----

    /** The link (clickable span) of a text view that covers exactly the given text, or null. */
    private static ClickableSpan link(View view, String text) {
        if (!(view instanceof TextView) || !(((TextView) view).getText() instanceof Spanned)) {
            return null;
        }
        Spanned spanned = (Spanned) ((TextView) view).getText();
        // The first span in getSpans order whose covered text equals the given text is taken.
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            if (text.contentEquals(spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)))) {
                return span;
            }
        }
        return null;
    }

    /** The clickable view that takes a finger's touch on the view: the view itself or a parent. */
    private static View touchTarget(View view) {
        View target = view;
        // With no clickable ancestor the walk ends at the topmost view, which callers then see as
        // not clickable.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        return target;
    }

    /** Whether a control is switched on: the view and the one that would take the touch. */
    private static boolean on(View view) {
        return view.isEnabled() && touchTarget(view).isEnabled();
    }

    public void tap(String idOrText) {
        // A hand taps again no sooner than 0.6 s later: the click throttles (RxView) run on real time.
        sleep(Math.max(0, lastTap + 600 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
        View view = find(idOrText);
        // A tap on a disabled control only prints a note and throws nothing, as on a phone where
        // the tap has no effect.
        if (!on(view)) {
            System.out.println("   (" + idOrText + " is off: the tap does nothing)");
            return;
        }
        // A link gets its onClick directly, because a touch at the view's middle would miss its
        // place in the sentence.
        ClickableSpan link = link(view, idOrText);
        if (link != null) {
            link.onClick(view);
            settle();
            return;
        }
        View target = touchTarget(view);
        if (view instanceof EditText) view.requestFocus(); // a finger on a text field focuses it
        // A clickable target gets performClick and touch is never sent. Otherwise real touch
        // events go through the window, and performClick on the view itself follows only if no
        // view took them.
        if (target.isClickable() || !touch(view)) {
            (target.isClickable() ? target : view).performClick();
        }
        settle();
    }

    /** A finger down and up on the view's middle, through its window (views that follow touches). */
    private boolean touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        boolean down = view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events are always dispatched; the touch counts as taken if either of them was
        // handled.
        return view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0)) || down;
    }

    /** Presses the keyboard's action key (search, done, go...) while the text field has focus. */
    public void enter(String id) {
        TextView view = (TextView) find(id);
        view.requestFocus();
        // The action bits of imeOptions give the action the field declares (e.g.
        // IME_ACTION_SEARCH), and the field's editor-action listener receives it as if the key had
        // been pressed.
        view.onEditorAction(view.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        settle();
    }

    public void type(String id, String text) {
        TextView view = (TextView) find(id);
        view.requestFocus();
        // The whole text is set in one change, not one key at a time.
        view.setText(text);
        settle();
    }

    public void swipe(String id, String direction) {
        View view = find(id);
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            // left shows the next page and any other direction the previous one; ViewPager clamps
            // an index beyond either end.
            pager.setCurrentItem(pager.getCurrentItem() + ("left".equals(direction) ? 1 : -1));
        } else if (view instanceof RecyclerView && "up".equals(direction)) {
            // 100000 px is past the end of the list; RecyclerView stops at its last item.
            view.scrollBy(0, 100000);
        } else if ("up".equals(direction)) {
            // Fingers moving up bring the end of the content into view.
            view.scrollTo(view.getScrollX(), view.getScrollY() + 100000);
        } else if ("down".equals(direction) && !view.canScrollVertically(-1)) {
            // Only a view that can't scroll further up, i.e. one already at its top, turns a
            // downward swipe into a pull; otherwise the view goes back to its top.
            pullDown(view);
        } else if (view instanceof RecyclerView && "down".equals(direction)) {
            ((RecyclerView) view).scrollToPosition(0);
        } else if ("down".equals(direction)) {
            view.scrollTo(view.getScrollX(), 0);
        } else if (!view.canScrollHorizontally("left".equals(direction) ? 1 : -1)) {
            // Sideways on a view that can't scroll that way becomes a fling: left gives sign -1, a
            // finger moving leftwards. A view that can scroll moves by one width instead.
            fling(view, "left".equals(direction) ? -1 : 1);
        } else {
            view.scrollBy("left".equals(direction) ? view.getWidth() : -view.getWidth(), 0);
        }
        settle();
    }

    /** A quick sideways stroke across a view that does not scroll (a card flung away): real touch events. */
    private void fling(View view, int sign) {
        long start = android.os.SystemClock.uptimeMillis();
        // The finger starts a quarter width off centre, against the motion: a left fling on a view
        // 400 wide starts at x 300, passes 260, 220, 180 and lifts at 140, 160 px in 50 ms. Events
        // go to the view in its own coordinates.
        float x = view.getWidth() / 2f - sign * view.getWidth() / 4f, y = view.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(down);
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, x + sign * i * 40, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_UP, x + sign * 160, y, 0));
        // Lets 1.2 s pass on the phone's clock, so whatever the fling set moving can run to its
        // end before the next action.
        waitFor(1200);
    }

    /** A finger already at the top drags on down (pull to refresh): real touch events on the window. */
    private void pullDown(View view) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // 10 px below the view's top edge, in window coordinates, so the finger lands on the view
        // and not above it.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + 10;
        long start = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 12; i++) {
            // Each move follows one 16 ms frame, so the drag has a measurable speed; 12 moves of
            // 60 px bring the finger down 720 px, where it lifts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.dispatchTouchEvent(MotionEvent.obtain(start, android.os.SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE, x, y + i * 60, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(start, android.os.SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, x, y + 720, 0));
        // The header springs back before the refresh starts: the hand waits for it.
        waitFor(1000);
    }

    public void back() {
        List<View> roots = roots();
        // The last root is the topmost window. The loop steps down past non-focusable windows but
        // stops at index 0, so the bottom window gets the key even when it is not focusable
        // either.
        View top = roots.get(roots.size() - 1);
        // The key goes to the topmost window that takes focus, not to a floating bubble over it.
        for (int i = roots.size() - 1; i > 0 && top.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                && (((android.view.WindowManager.LayoutParams) top.getLayoutParams()).flags
                & android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0; i--) {
            top = roots.get(i - 1);
        }
        // Down then up, both sent to the window root, as a key press arrives from the system.
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    public void home() {
        if (!activities.isEmpty()) {
            // Only the top activity is paused and stopped, and it stays in the stack so comeBack
            // can resume it; the activities below were already stopped by start.
            activities.get(activities.size() - 1).pause().stop();
        }
        settle();
    }

    public void comeBack() {
        if (!activities.isEmpty()) {
            // restart() runs onRestart and then onStart (a further start() would start it twice).
            activities.get(activities.size() - 1).restart().resume();
        }
        settle();
    }

    public void permit(boolean grant) {
        Activity activity = current();
        // Answers the last request of the current activity, so an activity must be on screen.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            throw new IllegalStateException("no permission request");
        }
        // Every permission in the request gets the same answer.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            // Granted before the callback runs, so permission checks inside
            // onRequestPermissionsResult already see the grant.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    /**
     * The person in the system screen the app opened last (overlay or all-files access settings):
     * yes switches on what it asks for; then back to the app, which gets the screen's result.
     */
    public void settings(boolean grant) {
        Intent screen = systemScreen;
        // Consumed here: a pending system screen is required, and systemScreen() reads null
        // afterwards.
        systemScreen = null;
        // Only the overlay and all-files screens change anything on yes; any other screen, and
        // every no, only return to the app.
        if (grant && android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(screen.getAction())) {
            org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        } else if (grant && android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION.equals(screen.getAction())) {
            shadowOf(app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        }
        ActivityController<? extends Activity> top = activities.get(activities.size() - 1);
        // The app comes back as it would from another app: pause and stop, then restart, so
        // onRestart and onStart run before the result and the resume.
        top.pause().stop().restart();
        try {
            shadowOf(top.get()).receiveResult(screen, Activity.RESULT_CANCELED, null);
        } catch (NullPointerException notForResult) {
            // opened with startActivity: no result comes back
        }
        top.resume();
        settle();
    }

    public void callState(String arg) {
        String[] parts = arg.split(":", 2);
        // Any word other than ringing or offhook counts as idle.
        int state = "ringing".equals(parts[0]) ? TelephonyManager.CALL_STATE_RINGING
                : "offhook".equals(parts[0]) ? TelephonyManager.CALL_STATE_OFFHOOK
                : TelephonyManager.CALL_STATE_IDLE;
        String number = parts.length > 1 ? parts[1] : dialled;
        // A recording is left only when an off-hook call ends; ringing followed by idle leaves
        // none.
        if (state == TelephonyManager.CALL_STATE_IDLE && offHook) {
            leaveRecording(number);
        }
        // offHook survives ringing and clears only on idle: offhook, ringing, idle leaves exactly
        // one recording, at the idle.
        offHook = state == TelephonyManager.CALL_STATE_OFFHOOK || (offHook && state != TelephonyManager.CALL_STATE_IDLE);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow reports the new state to the registered call-state listeners; the number goes
        // along only when the action gave one.
        shadowOf(telephony).setCallState(state, parts.length > 1 ? parts[1] : null);
        settle();
    }

    /**
     * The phone's automatic call recorder: a call that went off-hook leaves, as it ends, a short
     * recording (half a second of silence, WAV) named with the number and time in Recordings/Call.
     */
    private void leaveRecording(String number) {
        File folder = new File(android.os.Environment.getExternalStorageDirectory(), "Recordings/Call");
        // Named number_yyyyMMddHHmmss.wav from the JVM's wall clock.
        File file = new File(folder, number + "_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + ".wav");
        // 4000 samples at 8 kHz last 0.5 s; at 2 bytes each they take 8000 data bytes.
        int samples = 4000, bytes = samples * 2; // 8 kHz, 16-bit mono
        // A 44-byte WAV header, then data that allocate leaves zeroed, which is silence.
        ByteBuffer wav = ByteBuffer.allocate(44 + bytes).order(ByteOrder.LITTLE_ENDIAN);
        // RIFF size 36 + 8000 = 8036; fmt chunk of 16 bytes, PCM (1), mono (1), 8000 Hz, byte rate
        // 16000 = 8000 × 2, block align 2, 16 bits per sample, then the data size.
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + bytes).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(bytes);
        try {
            Files.createDirectories(folder.toPath());
            Files.write(file.toPath(), wav.array());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("   (the phone's recorder leaves " + file.getName() + ")");
    }

    /** Lets time pass on the phone's clock, with the network's answers delivered meanwhile. */
    public void waitFor(long millis) {
        // Phone time passes in 50 ms steps, each after 10 ms of real sleep so I/O threads can
        // deliver their answers; waitFor(1000) takes 20 steps and about 200 ms of real time.
        for (long passed = 0; passed < millis; passed += 50) {
            sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Activities and services requested during the wait start at once, not only at the
            // end.
            startRequested();
        }
        settle();
    }

    public void png(String file) {
        // Only the topmost window is drawn, so a dialog's picture leaves out the screen beneath
        // it.
        View root = roots().get(roots().size() - 1);
        // Sizes are kept at 1 or more, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** On the first start's privacy sheet: reads the page to its end and agrees. */
    public void agreeToPrivacy() {
        swipe("ScrollWebView", "up");
        tap("tv_agree");
    }

    /** On the login page: user name and password, login, agrees to the agreement it asks for, login again. */
    public void signIn(String user, String password) {
        type("et_username", user);
        type("et_password", password);
        tap("btn_login");
        tap("同意");
        tap("btn_login");
    }

    /** Dates the stored sign-in (its time under mine_login_token) back by the given days. */
    public void ageSignIn(int days) {
        // One day is 86400000 ms, multiplied as a long: 31 days give 2678400000, beyond
        // Integer.MAX_VALUE.
        SpUtils.getInstance().put("mine_login_token", System.currentTimeMillis() - days * 86400000L);
    }

    /** The user signs in on another phone: the sign-in request sent to the stand-in by hand. */
    public void signInElsewhere(String user, String password) {
        FormBody form = new FormBody.Builder().add("grant_type", "password").add("username", user)
                .add("password", password).build();
        // Sent on a new OkHttpClient rather than the app's EasyHttp client, so settle's count of
        // running calls leaves it out; execute blocks until the answer arrives.
        Request request = new Request.Builder().url(baseUrl + "/api/fe/asset/platform/oauth/token").post(form).build();
        try {
            System.out.println("   (other phone signs in: " + new OkHttpClient().newCall(request).execute().body().string() + ")");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    /** The system screen the app opened last, while not answered by settings=yes|no; null if none. */
    public Intent systemScreen() {
        return systemScreen;
    }

    /**
     * Ends every activity (the end of a test), so none of its screens stays behind: the app's
     * buses are process-wide, and a screen left alive would take the next test's events.
     */
    public void close() {
        // Settles first, so pending starts become activities and are ended with the rest.
        settle();
        for (int i = activities.size() - 1; i >= 0; i--) {
            // Top first; end skips activities already destroyed.
            end(activities.get(i));
        }
        activities.clear();
    }

    /** Ends every activity and starts the app again from the launcher (a new start). */
    public void restart() {
        // Unlike close, nothing is settled first, and the static SessionManager and bus state
        // cleared in the constructor are kept.
        for (int i = activities.size() - 1; i >= 0; i--) {
            end(activities.get(i));
        }
        activities.clear();
        launch();
    }

    // ---- the phone's side: starting what the app asked for ----

    /** Runs the main looper until the app is quiet: network answers, started activities. */
    public void settle() {
        // Stops after 8 quiet rounds in a row, or after 400 rounds; each round moves the phone's
        // clock 16 ms, so at most 6.4 s of phone time pass.
        int quiet = 0;
        for (int round = 0; round < 400 && quiet < 8; round++) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // Busy if the looper had work waiting before this round's frame.
            boolean busy = !looper.isIdle();
            looper.idleFor(Duration.ofMillis(16));
            busy |= startRequested();
            busy |= endFinished();
            // A request on its way (EasyHttp runs it on an I/O thread) keeps the app busy, and
            // its answer is waited for in real time even while an animation keeps the looper busy.
            boolean waiting = EasyHttp.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0;
            busy |= waiting;
            // Any busy round resets the count: a request answered in round 5 needs rounds 6 to 13
            // quiet before settle returns.
            quiet = busy ? 0 : quiet + 1;
            // Real sleep only when quiet or waiting on the network; a looper busy with frames
            // alone is pumped without pause, while a pending call gives its I/O thread time.
            if (!busy || waiting) {
                sleep(25);
            }
        }
    }

    private boolean startRequested() {
        boolean any = false;
        Intent intent;
        // Drains every queued start: intents for the app's own components become activities, all
        // others are only recorded.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            // An intent without a component counts as a system screen, even one meant for the app.
            if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
                start(intent);
                any = true;
            } else {
                System.out.println("   (system opens: " + intent + ")");
                // Each outside intent overwrites the last, so settings answers only the latest
                // one.
                systemScreen = intent;
                if ("tel".equals(intent.getScheme())) {
                    // The part after tel:, e.g. tel:123 gives 123.
                    dialled = intent.getData().getSchemeSpecificPart();
                }
            }
        }
        Intent previous = null;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Compared by identity with the intent just before it only.
            if (intent != previous) { // bindService lists its intent as started too
                startService(intent);
            }
            previous = intent;
            // A skipped duplicate still counts as activity, so settle keeps going.
            any = true;
        }
        return any;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            // Needs an explicit component; launch sets one, and startRequested passes only intents
            // that have one.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> top = activities.isEmpty() ? null : activities.get(activities.size() - 1);
            // SINGLE_TOP reuses the top only when it has the same class; otherwise a new instance
            // is pushed as usual.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && top != null && top.get().getClass() == type) {
                // The same activity on top gets the intent and comes to the front (from the background).
                boolean stopped = !inFront(top.get());
                (stopped ? top.restart() : top).newIntent(intent);
                if (stopped) {
                    top.resume();
                }
                return;
            }
            // CLEAR_TASK ends the whole stack, top first, so the new activity stands alone in the
            // stack.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (int i = activities.size() - 1; i >= 0; i--) {
                    end(activities.get(i));
                }
                activities.clear();
            } else if (!activities.isEmpty()) {
                // Otherwise the old top is only paused now and is stopped after the new one is set
                // up, the order a phone uses.
                activities.get(activities.size() - 1).pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            activities.add(controller);
            // setup takes the activity through create, start and resume and makes it visible, so
            // it is in front once this returns.
            controller.setup();
            if (activities.size() > 1) {
                activities.get(activities.size() - 2).stop();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void startService(Intent intent) {
        ComponentName component = intent.getComponent();
        for (ServiceController<? extends Service> running : services) {
            if (running.get().getClass().getName().equals(component.getClassName())) {
                // A running instance of the same class gets the intent as another onStartCommand
                // instead of a second instance being made.
                running.withIntent(intent).startCommand(0, 1);
                return;
            }
        }
        // The prepared instance is used so that the service that runs owns the binder earlier
        // binds received; without one a fresh instance is built.
        ServiceController<? extends Service> controller = nextServices.remove(component.getClassName());
        services.add(controller != null ? controller : (controller = buildService(component.getClassName())));
        // Listed as running before create, so code asking ActivityManager during onCreate or
        // onStartCommand already sees it.
        listRunning();
        controller.withIntent(intent).create().startCommand(0, 1);
    }

    /** A service instance not yet created, whose binder binds to its component get. */
    @SuppressWarnings("unchecked")
    private ServiceController<? extends Service> buildService(String className) {
        try {
            Intent intent = new Intent().setClassName(app, className);
            ServiceController<? extends Service> controller =
                    Robolectric.buildService((Class<? extends Service>) Class.forName(className), intent);
            // The binder comes from onBind on the instance before it is created and is registered
            // for this explicit intent; create runs later, in startService.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                    controller.get().onBind(intent));
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A service stopped (by itself or by stopService) is destroyed; its next instance is made ready. */
    private void endService(int index) {
        ServiceController<? extends Service> controller = services.remove(index);
        listRunning();
        controller.destroy();
        // A replacement is prepared at once, so a later bind gets the new instance's binder and
        // not the destroyed one's.
        nextServices.put(controller.get().getClass().getName(), buildService(controller.get().getClass().getName()));
    }

    /** What ActivityManager.getRunningServices lists (ServiceUtils asks it): the services running now. */
    private void listRunning() {
        // Rebuilt whole on each call, each entry marked as started.
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (ServiceController<? extends Service> controller : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, controller.get().getClass());
            info.started = true;
            running.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    private boolean endFinished() {
        boolean any = false;
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = activities.get(i);
            // Finishing and already destroyed activities are both removed; walking top down keeps
            // the indices still to visit valid.
            if (controller.get().isFinishing() || controller.get().isDestroyed()) {
                boolean wasTop = i == activities.size() - 1;
                activities.remove(i);
                // Only a top that is finishing but not yet destroyed gets the phone's order; one
                // already destroyed, or one below the top, is simply ended.
                if (wasTop && !activities.isEmpty() && !controller.get().isDestroyed()) {
                    // As on a phone: the closing screen pauses, the one below comes back, then the
                    // closing one stops (so the app never counts as gone to the background).
                    controller.pause();
                    activities.get(activities.size() - 1).restart().resume();
                    controller.stop().destroy();
                } else {
                    end(controller);
                    if (wasTop && !activities.isEmpty()) {
                        // After a top that was already destroyed, the new top still comes back to
                        // the front.
                        activities.get(activities.size() - 1).restart().resume();
                    }
                }
                any = true;
            }
        }
        Intent stopped;
        // Services stopped with stopService are matched by class name, and every running instance
        // of that class is ended.
        while ((stopped = shadowOf(app).getNextStoppedService()) != null) {
            for (int i = services.size() - 1; i >= 0; i--) {
                if (services.get(i).get().getClass().getName().equals(stopped.getComponent().getClassName())) {
                    endService(i);
                    any = true;
                }
            }
        }
        for (int i = services.size() - 1; i >= 0; i--) {
            if (shadowOf(services.get(i).get()).isStoppedBySelf()) {
                endService(i);
                any = true;
            }
        }
        return any;
    }

    private void end(ActivityController<? extends Activity> controller) {
        // An activity already destroyed is skipped, so no lifecycle call runs on it twice.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The sleep just ends early; the flag is set again so the caller can still see the
            // interrupt.
            Thread.currentThread().interrupt();
        }
    }
}
