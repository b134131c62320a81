/*
 * Gson maps a status code and a list of single-value entries, and each entry's value is the phone
 * text to display.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of desensitize/queryDesensitizeData: one entry per requested view, whose value is the
 * phone number as the agent may see it (masked or not).
 */
public class DesensitizeModel {
    @SerializedName("code")
    private Integer code;
    /**
     * Null when the reply lacks data. An entry's value may also be null if the key is missing for
     * it.
     */
    @SerializedName("data")
    private List<DataDTO> data;

    public Integer getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        @SerializedName("value")
        private String value;

        public String getValue() {
            return value;
        }
    }
}
