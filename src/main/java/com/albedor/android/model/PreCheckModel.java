/*
 * Gson maps the pre-dial check into a code, a message and a boxed flag.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of seat/call/preCheck. With code 200, data false means the number may not be dialled
 * (complaint risk); RequestViewModel then replaces the message.
 */
public class PreCheckModel {
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    /**
     * Boxed, so a reply without data leaves it null; unboxing a null getData() throws
     * NullPointerException.
     */
    @SerializedName("data")
    private Boolean data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The only setter, so the message can be swapped after parsing while code and data stay as
     * received.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getData() {
        return data;
    }
}
