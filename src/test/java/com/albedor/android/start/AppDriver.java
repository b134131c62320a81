package com.albedor.android.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.albedor.android.session.ApiConfig;
import com.zhouyou.http.EasyHttp;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app inside Robolectric as a person's hand on the phone: starts activities and
 * services that the app asks for, and carries out actions. Used by the start and by the tests.
 *
 * Actions (a view by id name, text or class simple name): tap=VIEW, type=VIEW:TEXT,
 * swipe=VIEW:up|down|left|right, back, home, return,
 * permit=yes|no, callstate=ringing|offhook|idle[:NUMBER], wait=MS, png=FILE, restart.
 */
public final class AppDriver {
    private final Application app;
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();
    private String lastToast;

    public AppDriver(String baseUrl) {
        app = RuntimeEnvironment.getApplication();
        // Frames come with the phone's clock, as on a device: an endless view animation (the
        // privacy sheet's arrow) then runs one frame per 16 ms instead of spinning in place.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // The setting that points the app at the backend: the base URL AppInitializer hands to
        // EasyHttp, set before the first screen opens.
        ApiConfig.baseUrl = baseUrl;
        EasyHttp.getInstance().setBaseUrl(baseUrl);
    }

    /** Entry point of the start, called on the sandbox's main thread. */
    public static void runStart(String baseUrl, List<String> actions) {
        AppDriver driver = new AppDriver(baseUrl);
        driver.launch();
        driver.print("start");
        for (String action : actions) {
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
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        intent.setClassName(app, found.get(0).activityInfo.name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(intent);
        settle();
        return this;
    }

    public void act(String action) {
        String verb = action.contains("=") ? action.substring(0, action.indexOf('=')) : action;
        String arg = action.contains("=") ? action.substring(action.indexOf('=') + 1) : "";
        switch (verb) {
            case "tap": tap(arg); break;
            case "type": type(arg.substring(0, arg.indexOf(':')), arg.substring(arg.indexOf(':') + 1)); break;
            case "swipe": swipe(arg.substring(0, arg.indexOf(':')), arg.substring(arg.indexOf(':') + 1)); break;
            case "back": back(); break;
            case "home": home(); break;
            case "return": comeBack(); break;
            case "permit": permit("yes".equals(arg)); break;
            case "callstate": callState(arg); break;
            case "wait": waitFor(Long.parseLong(arg)); break;
            case "png": png(arg); break;
            case "restart": restart(); break;
            default: throw new IllegalArgumentException("unknown action " + action);
        }
        settle();
    }

    // ---- what is on screen ----

    public Activity current() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    /** Root views of every window, bottom first (activities, dialogs, floating windows). */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            String[] names = (String[]) global.getMethod("getViewRootNames").invoke(instance);
            Method getRootView = global.getMethod("getRootView", String.class);
            for (String name : names) {
                View root = (View) getRootView.invoke(instance, name);
                if (root != null && root.isShown()) {
                    roots.add(root);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return roots;
    }

    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            collectTexts(root, out);
        }
        return out;
    }

    private void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            String name = idName(view);
            if (text != null && text.length() > 0) {
                out.add((name != null ? name + ": " : "") + text);
            } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
                out.add((name != null ? name + ": " : "") + "(" + ((EditText) view).getHint() + ")");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    public void print(String after) {
        Activity activity = current();
        System.out.println("== after " + after + " | activity: "
                + (activity == null ? "none" : activity.getClass().getSimpleName()));
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("   toast: " + toast);
        }
        lastToast = toast;
        for (String text : texts()) {
            System.out.println("   " + text.replace('\n', ' '));
        }
    }

    public boolean shows(String text) {
        for (String line : texts()) {
            if (line.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() == 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The topmost visible view whose id name, text or class simple name is the given one. */
    public View find(String idOrText) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), idOrText);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("no view on screen named " + idOrText);
    }

    private View find(View view, String idOrText) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (idOrText.equals(idName(view)) || idOrText.equals(view.getClass().getSimpleName())
                || (view instanceof TextView
                && idOrText.contentEquals(((TextView) view).getText()))) {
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

    // ---- actions ----

    public void tap(String idOrText) {
        View view = find(idOrText);
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : view).performClick();
        settle();
    }

    public void type(String id, String text) {
        TextView view = (TextView) find(id);
        view.requestFocus();
        view.setText(text);
        settle();
    }

    public void swipe(String id, String direction) {
        View view = find(id);
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            pager.setCurrentItem(pager.getCurrentItem() + ("left".equals(direction) ? 1 : -1));
        } else if ("up".equals(direction)) {
            // Fingers moving up bring the end of the content into view.
            view.scrollTo(view.getScrollX(), view.getScrollY() + 100000);
        } else if ("down".equals(direction)) {
            view.scrollTo(view.getScrollX(), 0);
        } else {
            view.scrollBy("left".equals(direction) ? view.getWidth() : -view.getWidth(), 0);
        }
        settle();
    }

    public void back() {
        List<View> roots = roots();
        View top = roots.get(roots.size() - 1);
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    public void home() {
        if (!activities.isEmpty()) {
            activities.get(activities.size() - 1).pause().stop();
        }
        settle();
    }

    public void comeBack() {
        if (!activities.isEmpty()) {
            activities.get(activities.size() - 1).restart().start().resume();
        }
        settle();
    }

    public void permit(boolean grant) {
        Activity activity = current();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            throw new IllegalStateException("no permission request");
        }
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    public void callState(String arg) {
        String[] parts = arg.split(":", 2);
        int state = "ringing".equals(parts[0]) ? TelephonyManager.CALL_STATE_RINGING
                : "offhook".equals(parts[0]) ? TelephonyManager.CALL_STATE_OFFHOOK
                : TelephonyManager.CALL_STATE_IDLE;
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(state, parts.length > 1 ? parts[1] : null);
        settle();
    }

    /** Lets time pass on the phone's clock, with the network's answers delivered meanwhile. */
    public void waitFor(long millis) {
        for (long passed = 0; passed < millis; passed += 50) {
            sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            startRequested();
        }
        settle();
    }

    public void png(String file) {
        View root = roots().get(roots().size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends every activity and starts the app again from the launcher (a new start). */
    public void restart() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            end(activities.get(i));
        }
        activities.clear();
        launch();
    }

    // ---- the phone's side: starting what the app asked for ----

    /** Runs the main looper until the app is quiet: network answers, started activities. */
    public void settle() {
        int quiet = 0;
        for (int round = 0; round < 400 && quiet < 8; round++) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            boolean busy = !looper.isIdle();
            looper.idleFor(Duration.ofMillis(16));
            busy |= startRequested();
            busy |= endFinished();
            quiet = busy ? 0 : quiet + 1;
            if (!busy) {
                sleep(25);
            }
        }
    }

    private boolean startRequested() {
        boolean any = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
                start(intent);
                any = true;
            } else {
                System.out.println("   (system opens: " + intent + ")");
            }
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            startService(intent);
            any = true;
        }
        return any;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (int i = activities.size() - 1; i >= 0; i--) {
                    end(activities.get(i));
                }
                activities.clear();
            } else if (!activities.isEmpty()) {
                activities.get(activities.size() - 1).pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            activities.add(controller);
            controller.setup();
            if (activities.size() > 1) {
                activities.get(activities.size() - 2).stop();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        ComponentName component = intent.getComponent();
        for (ServiceController<? extends Service> running : services) {
            if (running.get().getClass().getName().equals(component.getClassName())) {
                running.withIntent(intent).startCommand(0, 1);
                return;
            }
        }
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
            ServiceController<? extends Service> controller = Robolectric.buildService(type, intent);
            services.add(controller);
            controller.create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean endFinished() {
        boolean any = false;
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = activities.get(i);
            if (controller.get().isFinishing() || controller.get().isDestroyed()) {
                boolean wasTop = i == activities.size() - 1;
                end(controller);
                activities.remove(i);
                if (wasTop && !activities.isEmpty()) {
                    activities.get(activities.size() - 1).restart().start().resume();
                }
                any = true;
            }
        }
        for (int i = services.size() - 1; i >= 0; i--) {
            if (shadowOf(services.get(i).get()).isStoppedBySelf()) {
                services.remove(i).destroy();
                any = true;
            }
        }
        return any;
    }

    private void end(ActivityController<? extends Activity> controller) {
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
