/*
 * Small replacement for the EasyHttp library's request error, written for this project. Carries
 * the HTTP status (or the code the app gives) and the cause's message.
 */
package com.zhouyou.http.exception;

public class ApiException extends Exception {
    private final int code;

    public ApiException(Throwable throwable, int code) {
        super(throwable.getMessage(), throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
