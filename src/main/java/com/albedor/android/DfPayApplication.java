/*
 * Sets up the application. A static initializer makes every SmartRefreshLayout default to a
 * ClassicsHeader refresh header. initComponents runs the base setup, calls setReady(false), and
 * then hands the application to the InitializerRunner singleton.
 */
package com.albedor.android;

import android.content.Context;

import com.albedor.base.app.BaseApplication;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import com.albedor.android.init.InitializerRunner;
import com.scwang.smart.refresh.header.ClassicsHeader;

public class DfPayApplication extends BaseApplication {

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setReady(false);
        // The runner receives this application only after the base components are set up and
        // setReady(false) has been called.
        InitializerRunner.getInstance().run(this);
    }
}
