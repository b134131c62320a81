/*
 * Delivers a single typed result, with no separate error path.
 */
package com.albedor.android.callback;

public interface ResultCallback<T> {

    void onResult(T t);
}
