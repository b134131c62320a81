/*
 * Sets up application-wide services in one pass: base utilities, session, crash reporting,
 * logging, preferences, toasts and the EasyHttp client. Order matters where later steps read
 * earlier ones: preferences are initialised before the saved server address is read, and EasyHttp
 * is initialised before its base URL, headers, timeouts and interceptor are set. The base URL
 * defaults to ApiConfig.baseUrl; when application.isReady() is true it switches to the test
 * environment URL, or to a saved server under cache_ev_model if that parses with a non-empty
 * address. Elapsed time is logged at the end.
 */
package com.albedor.android.init;

import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.albedor.android.interceptor.LoginConflictInterceptor;
import com.albedor.android.model.AddressModel;
import com.albedor.android.session.ApiConfig;
import com.albedor.android.session.SessionManager;
import com.albedor.android.util2.AppInitHelper;
import com.albedor.base.app.BaseApplication;
import com.albedor.base.app.BaseInitializer;
import com.albedor.base.utils.AppContextUtils;
import com.albedor.base.utils.JsonUtils;
import com.albedor.base.utils.SpUtils;
import com.albedor.base.utils.StringUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.converter.GsonDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.model.HttpHeaders;

import com.hjq.toast.Toaster;
import com.orhanobut.logger.Logger;

public class AppInitializer implements Initializer {
    @Override
    public void init(final BaseApplication application) {
        long startTime = System.currentTimeMillis();

        BaseInitializer.getInstance().init(application);

        SessionManager.getInstance().setApplication(application);

        MultiDex.install(application);

        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false);

        Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int level, String tag) {
                // Logging is allowed only while application.isReady() is true, checked on every
                // log call.
                return application.isReady();
            }
        });

        SpUtils.getInstance().init(application);

        Toaster.init(application);

        AppContextUtils.init(application);

        AppInitHelper.getInstance().init(application);

        EasyHttp.init(application);

        String domain = ApiConfig.baseUrl;

        if (application.isReady()) {
            EasyHttp.getInstance().debug("EasyHttp", true);
            domain = ApiConfig.Environment.TEST.getUrl();
            String evJsonString = SpUtils.getInstance().getString("cache_ev_model");
            if (!StringUtils.isEmpty(evJsonString)) {
                AddressModel addressModel = JsonUtils.fromJson(evJsonString, AddressModel.class);
                // A saved model that fails to parse or has an empty server keeps the test URL.
                if (addressModel != null && !TextUtils.isEmpty(addressModel.getServer())) {
                    domain = addressModel.getServer();
                }
            }
        }

        HttpHeaders headers = new HttpHeaders();
        headers.put("content-type", "application/json");
        headers.put("Channel", "mobile");
        headers.put("X-Device-Type", "Android");

        // Read, write and connect timeouts are 15 000 ms each, with a retry count of 3; every
        // request passes through LoginConflictInterceptor.
        EasyHttp.getInstance().setBaseUrl(domain)
                .addCommonHeaders(headers)
                .setReadTimeOut(15 * 1000)
                .setWriteTimeOut(15 * 1000)
                .setConnectTimeout(15 * 1000)
                .setRetryCount(3)
                .setCacheDiskConverter(new GsonDiskConverter())
                .addInterceptor(new LoginConflictInterceptor())
                .setCacheMode(CacheMode.FIRSTREMOTE);
        
        if (application.isReady()) {
            // Certificates are set only in the same isReady() case that picks the test or saved
            // server.
            EasyHttp.getInstance().setCertificates();
        }

        long endTime = System.currentTimeMillis();
        // Reports the time from the start of init to here, e.g. 120ms.
        Logger.d("DF_PAY Init Time : " + (endTime - startTime) + "ms");
    }
}
