/*
 * Counts started activities in one field shared by a single lifecycle callback. The count going
 * from 0 to 1 sends the foreground broadcast, and returning to 0 sends the background one. init
 * registers ActivityStack and this counter on the given Application and resets the count, so it
 * must run before any activity starts or those starts are not counted.
 */
package com.albedor.android.util2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.albedor.android.util.ActivityStack;

/**
 * Registers the activity tracking and reports when the app as a whole goes to the background or
 * comes back: ACTION_IN_LINE_CALL_BACKGROUND when the last started activity stops,
 * ACTION_IN_LINE_CALL_FOREGROUND when the first one starts again (local broadcasts received by the
 * call services).
 */
public class AppInitHelper {

    /**
     * Eager singleton whose state is tied to the Application passed last to init.
     */
    private static final AppInitHelper INSTANCE = new AppInitHelper();

    private Application initializedApplication;
    /**
     * Activities between onStart and onStop. Lifecycle callbacks run on the main thread, so it is
     * not locked.
     */
    private int startedCount;

    private AppInitHelper() {
    }

    public static AppInitHelper getInstance() {
        return INSTANCE;
    }

    public void init(final Application application) {
        // Once per Application: a process has one, a test host makes a new one for each test.
        if (initializedApplication == application) {
            return;
        }
        initializedApplication = application;
        // Reset so a new Application counts from zero instead of reusing a count left by the
        // previous one.
        startedCount = 0;
        application.registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                // For example, A starts (1, foreground), B starts (2), A stops (1), B stops (0,
                // background).
                if (startedCount == 1) {
                    send(application, "ACTION_IN_LINE_CALL_FOREGROUND");
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Keeps the count from going negative when a stop arrives for a start that
                // happened before init.
                if (startedCount > 0) {
                    startedCount--;
                }
                // A stop caused by a configuration change is followed by a new start at once.
                if (startedCount == 0 && !activity.isChangingConfigurations()) {
                    send(application, "ACTION_IN_LINE_CALL_BACKGROUND");
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void send(Application application, String action) {
        LocalBroadcastManager.getInstance(application).sendBroadcast(new Intent(action));
    }
}
