package com.albedor.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

/**
 * Version of the installed app, from the PackageManager.
 */
public class AppUtils {

    private AppUtils() {
    }

    private static PackageInfo packageInfo() throws PackageManager.NameNotFoundException {
        Context context = AppContextProvider.getContext();
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    /**
     * -1 when the package cannot be read.
     */
    public static int getVersionCode() {
        try {
            return (int) PackageInfoCompat.getLongVersionCode(packageInfo());
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * Empty when the package cannot be read.
     */
    public static String getVersionName() {
        try {
            String name = packageInfo().versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
