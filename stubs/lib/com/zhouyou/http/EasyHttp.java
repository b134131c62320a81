/*
 * Small replacement for the EasyHttp (RxEasyHttp) library, written for this project. Holds the
 * global configuration (base URL, common headers, timeouts, retries, interceptors) and one shared
 * OkHttpClient built from it; requests are made through get()/post().
 */
package com.zhouyou.http;

import android.app.Application;
import android.util.Log;

import com.zhouyou.http.cache.converter.GsonDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class EasyHttp {
    private static final EasyHttp INSTANCE = new EasyHttp();

    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private String baseUrl = "";
    /**
     * Each timeout starts at 10 seconds and the retry count at 0 here; the library's defaults are
     * 60 seconds and 3 retries.
     */
    private long readTimeOut = 10_000, writeTimeOut = 10_000, connectTimeout = 10_000;
    private int retryCount;
    private String debugTag;
    private boolean trustAllCertificates;
    private OkHttpClient client;

    /**
     * The shared instance is returned even if init(Application) never ran, whereas the library's
     * getInstance() throws until init has been called.
     */
    public static EasyHttp getInstance() {
        return INSTANCE;
    }

    /** Nothing here needs the application: this replacement keeps no disk cache. */
    public static void init(Application application) {
    }

    public static String getBaseUrl() {
        return INSTANCE.baseUrl;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Logs each request line and response status under the given tag. */
    public synchronized EasyHttp debug(String tag, boolean enabled) {
        debugTag = enabled ? tag : null;
        client = null;
        return this;
    }

    public synchronized EasyHttp setBaseUrl(String url) {
        baseUrl = url;
        return this;
    }

    public synchronized EasyHttp addCommonHeaders(HttpHeaders headers) {
        commonHeaders.headersMap.putAll(headers.headersMap);
        return this;
    }

    public synchronized HttpHeaders getCommonHeaders() {
        HttpHeaders copy = new HttpHeaders();
        copy.headersMap.putAll(commonHeaders.headersMap);
        return copy;
    }

    public synchronized EasyHttp setReadTimeOut(long millis) {
        readTimeOut = millis;
        client = null;
        return this;
    }

    public synchronized EasyHttp setWriteTimeOut(long millis) {
        writeTimeOut = millis;
        client = null;
        return this;
    }

    public synchronized EasyHttp setConnectTimeout(long millis) {
        connectTimeout = millis;
        client = null;
        return this;
    }

    /** Times a request is tried again after an I/O failure. */
    public synchronized EasyHttp setRetryCount(int count) {
        retryCount = count;
        client = null;
        return this;
    }

    /** Accepted for the callers; there is no disk cache, so the converter is not used. */
    public EasyHttp setCacheDiskConverter(GsonDiskConverter converter) {
        return this;
    }

    /** Accepted for the callers; there is no cache, so every request goes to the network. */
    public EasyHttp setCacheMode(CacheMode mode) {
        return this;
    }

    public synchronized EasyHttp addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        client = null;
        return this;
    }

    /** Without certificates given: accept the server's certificate as is (test servers). */
    public synchronized EasyHttp setCertificates() {
        trustAllCertificates = true;
        client = null;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            final int retries = retryCount;
            builder.addInterceptor(chain -> retry(chain, retries));
            for (Interceptor interceptor : interceptors) builder.addInterceptor(interceptor);
            final String tag = debugTag;
            // Only one line per request and one per response is logged, whereas the library's
            // debug mode also logs headers and bodies.
            if (tag != null) builder.addInterceptor(chain -> log(chain, tag));
            if (trustAllCertificates) trustAll(builder);
            client = builder.build();
        }
        return client;
    }

    /**
     * A failed attempt is tried again at once, with no pause between attempts, whereas the library
     * waits a retry delay before each new try.
     */
    private static Response retry(Interceptor.Chain chain, int retries) throws IOException {
        for (int attempt = 0; ; attempt++) {
            try {
                return chain.proceed(chain.request());
            } catch (IOException e) {
                if (attempt >= retries || chain.call().isCanceled()) throw e;
            }
        }
    }

    private static Response log(Interceptor.Chain chain, String tag) throws IOException {
        Request request = chain.request();
        Log.d(tag, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.d(tag, "<-- " + response.code() + " " + request.url());
        return response;
    }

    private static void trustAll(OkHttpClient.Builder builder) {
        X509TrustManager trustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, null);
            builder.sslSocketFactory(context.getSocketFactory(), trustManager).hostnameVerifier((host, session) -> true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
