/*
 * Small replacement for the EasyHttp library's callback, written for this project. Both methods
 * are called on the Android main thread.
 */
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

/**
 * Only these two methods exist; the library's callback also has onStart and onCompleted.
 */
public abstract class SimpleCallBack<T> {
    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
