/*
 * Small replacement for the EasyHttp library's request error, written for this project. Carries
 * the cause's message; the code (the HTTP status, or the one the app gives) is not kept, as no
 * caller reads it.
 */
package com.zhouyou.http.exception;

public class ApiException extends Exception {
    public ApiException(Throwable throwable, int code) {
        super(throwable.getMessage(), throwable);
    }
}
