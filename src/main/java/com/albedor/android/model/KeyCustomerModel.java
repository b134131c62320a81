/*
 * Gson reads only code and message and skips unmapped keys such as data, so the class fits any
 * reply whose payload the caller does not need.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * Status-only reply, read for updateKeyCustomer and for initPassword. Any "data" is ignored.
 */
public class KeyCustomerModel {
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
