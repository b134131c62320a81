/*
 * Reports a typed success value together with a boolean, or an error message.
 */
package com.albedor.android.callback;

public interface FlaggedCallback<T> {

    void onSuccess(T result, boolean flag);

    void onError(String error);
}
