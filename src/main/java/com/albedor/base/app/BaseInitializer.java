package com.albedor.base.app;

import com.albedor.base.utils.AppContextUtils;

/**
 * First start-up step of the base library: makes the application context available to the base
 * utilities before any other initializer runs.
 */
public class BaseInitializer {

    private static final BaseInitializer INSTANCE = new BaseInitializer();

    private BaseInitializer() {
    }

    public static BaseInitializer getInstance() {
        return INSTANCE;
    }

    public void init(BaseApplication application) {
        AppContextUtils.init(application);
    }
}
