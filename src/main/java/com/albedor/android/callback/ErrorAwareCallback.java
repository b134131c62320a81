/*
 * Reports either a typed success value or an error message.
 */
package com.albedor.android.callback;

public interface ErrorAwareCallback<T> {

    void onSuccess(T t);

    void onError(String error);
}
