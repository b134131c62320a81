/*
 * Plain stand-in for the Bugly crash-reporting service, written for this project: the real SDK
 * sends reports to its vendor's servers, which are not to be contacted here. It only notes the
 * initialisation in the log.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        // The context and isDebug are ignored and no crash handler is installed, whereas the Bugly
        // SDK starts catching and reporting crashes from this call.
        Log.i("CrashReport", "crash reporting stand-in, app id " + appId);
    }
}
