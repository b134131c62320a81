/*
 * Maps the manufacturer string to a small set of brand names by case-insensitive substring tests,
 * and the brand checks are built on that result.
 */
package com.albedor.android.util2;

import android.os.Build;

import java.util.Locale;

/**
 * Phone brand, from Build.MANUFACTURER.
 */
public class BrandChecker {

    private BrandChecker() {
    }

    /**
     * One of huawei, xiaomi, vivo, oppo or other (honor counts as huawei, redmi as xiaomi).
     */
    public static String getManufacturer() {
        // Locale.ROOT keeps lowercasing independent of the device language. A null manufacturer
        // becomes empty and falls through to other.
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        // The tests run in order and the first hit wins; for example, "HONOR" lowercases to honor
        // and returns huawei.
        if (m.contains("huawei") || m.contains("honor")) {
            return "huawei";
        }
        if (m.contains("xiaomi") || m.contains("redmi")) {
            return "xiaomi";
        }
        if (m.contains("vivo")) {
            return "vivo";
        }
        if (m.contains("oppo")) {
            return "oppo";
        }
        return "other";
    }

    public static boolean isVivo() {
        return "vivo".equals(getManufacturer());
    }

    /**
     * The brand whose overlay permission is kept in its own settings provider (vivo/iQOO).
     */
    public static boolean isSpecialBrand() {
        return isVivo();
    }
}
