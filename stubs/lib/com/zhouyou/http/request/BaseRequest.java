/*
 * Small replacement for the EasyHttp library's request builder, written for this project.
 * A relative path is joined to EasyHttp's base URL, an absolute URL is used as is; common headers
 * go first, then this request's own. execute() runs the call on an RxJava 2 I/O thread and hands
 * the body (or an ApiException with the HTTP status, or -1 where there is none) to the callback
 * on the Android main thread. Disposing the result cancels the call.
 */
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;

import java.io.IOException;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    private static final int NO_STATUS = -1;

    private final String url;
    private final HttpHeaders headers = new HttpHeaders();

    BaseRequest(String url) {
        this.url = url;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /** Accepted for the callers; this replacement keeps no cache. */
    public R cacheKey(String key) {
        return (R) this;
    }

    /** Accepted for the callers; this replacement keeps no cache, every request goes to the network. */
    public R cacheMode(CacheMode mode) {
        return (R) this;
    }

    abstract String method();

    abstract RequestBody body();

    /**
     * Only onSuccess or onError reaches the callback; the library also calls onStart before the
     * request and onCompleted after it.
     */
    public Disposable execute(SimpleCallBack<String> callBack) {
        Request.Builder builder = new Request.Builder().url(fullUrl()).method(method(), body());
        for (Map.Entry<String, String> h : EasyHttp.getInstance().getCommonHeaders().headersMap.entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        for (Map.Entry<String, String> h : headers.headersMap.entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        Call call = EasyHttp.getInstance().getOkHttpClient().newCall(builder.build());
        Handler main = new Handler(Looper.getMainLooper());
        return Single.<String>create(emitter -> {
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    emitter.onSuccess(body);
                } else {
                    IOException status = new IOException("HTTP " + response.code() + " " + response.message());
                    emitter.tryOnError(new ApiException(status, response.code()));
                }
            } catch (Exception e) {
                emitter.tryOnError(new ApiException(e, NO_STATUS));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(main::post))
                .subscribe(callBack::onSuccess, e -> callBack.onError(
                        e instanceof ApiException ? (ApiException) e : new ApiException(e, NO_STATUS)));
    }

    private String fullUrl() {
        if (url.regionMatches(true, 0, "http://", 0, 7) || url.regionMatches(true, 0, "https://", 0, 8)) {
            return url;
        }
        String base = EasyHttp.getBaseUrl();
        if (base.endsWith("/") && url.startsWith("/")) return base + url.substring(1);
        if (!base.endsWith("/") && !url.startsWith("/")) return base + "/" + url;
        return base + url;
    }
}
