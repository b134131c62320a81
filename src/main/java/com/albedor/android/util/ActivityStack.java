/*
 * Keeps an ordered list of live activities fed by lifecycle callbacks and reports which one is on
 * top. Create and resume go through the same add that direct callers use, destroy removes, and the
 * other callbacks do nothing. The list is copy-on-write, so readers on any thread see a consistent
 * snapshot while each write replaces the backing array.
 */
package com.albedor.android.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks the app's live activities through Application.ActivityLifecycleCallbacks (registered by
 * AppInitHelper). The list runs from oldest to most recent; an activity moves to the end when it
 * is created, resumed or re-added, and leaves the list when it is destroyed.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private final List<Activity> activities = new CopyOnWriteArrayList<>();

    /**
     * Lazy holder: the instance is built on the first getInstance call, and class initialization
     * ensures only one is ever made.
     */
    private static class Holder {
        private static final ActivityStack INSTANCE = new ActivityStack();
    }

    public static ActivityStack getInstance() {
        return Holder.INSTANCE;
    }

    private ActivityStack() {
    }

    public void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Removing before adding keeps each activity in the list once and moves it to the end. A
        // resumed activity therefore becomes the current one even if it was already tracked.
        activities.remove(activity);
        activities.add(activity);
    }

    /**
     * A snapshot, so callers may finish activities while iterating.
     */
    public List<Activity> getAllActivities() {
        return new ArrayList<>(activities);
    }

    /**
     * The most recent activity, or null when none is alive.
     */
    public Activity getCurrentActivity() {
        int size = activities.size();
        while (size > 0) {
            try {
                // Another thread may shrink the list between size() and get(). The catch rereads
                // the size and retries, and ends at null once the list is empty.
                return activities.get(size - 1);
            } catch (IndexOutOfBoundsException e) {
                size = activities.size();
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        addActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
