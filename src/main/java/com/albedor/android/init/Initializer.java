/*
 * Implementations receive the application once per run, in InitializerRunner's fixed order.
 */
package com.albedor.android.init;

import com.albedor.base.app.BaseApplication;

/**
 * One start-up step of the application; run by {@link InitializerRunner}.
 */
public interface Initializer {
    void init(BaseApplication application);
}
