/*
 * Gson fills the three fields by their serialized names. Only getters exist, so an instance comes
 * solely from deserialization, and code, message or data stay null when the reply omits them.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of seat/operate/callPhone: the customer that owns the dialled number, as the same item
 * the customer list returns.
 */
public class CallPhoneModel {
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    /**
     * A dialled customer arrives in the same shape as a customer-list entry, so the code that
     * shows a list entry can take this value without conversion.
     */
    @SerializedName("data")
    private ListCustomersInPageModel.DataDTO.DataDTOItem data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ListCustomersInPageModel.DataDTO.DataDTOItem getData() {
        return data;
    }
}
