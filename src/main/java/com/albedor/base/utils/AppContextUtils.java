package com.albedor.base.utils;

import android.content.Context;

/**
 * Holds the application context for the utilities that take none; set once at start-up.
 */
public class AppContextUtils {

    private static Context context;

    private AppContextUtils() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    static Context getContext() {
        return context;
    }
}
