/*
 * Application base whose onCreate runs the initComponents hook, empty here, after super.onCreate;
 * ready is a plain flag with accessors.
 */
package com.albedor.base.app;

import android.app.Application;

public class BaseApplication extends Application {
    private boolean ready;

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initComponents();
    }

    protected void initComponents() {

    }


}
