package com.albedor.base.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Application-wide context and window metrics, from the context given to AppContextUtils.init.
 */
public class AppContextProvider {

    private AppContextProvider() {
    }

    public static Context getContext() {
        return AppContextUtils.getContext();
    }

    /**
     * Height in px of the system navigation bar, 0 when the system declares none.
     */
    public static int getNavigationBarHeight() {
        Context context = getContext();
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
