/*
 * Gson-mapped reply envelope with a numeric code, a message, a success flag and a list of item
 * records in data. Every field is boxed or a reference, so any key missing from the JSON is left
 * null, data included; a caller must check for null before reading the list or unboxing code or
 * success.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AnswerStatusModel {

    @SerializedName("code")
    private Integer code;
    @SerializedName("data")
    private ArrayList<DataDTO> data;
    @SerializedName("message")
    private String message;
    @SerializedName("success")
    private Boolean success;

    public Integer getCode() {
        return code;
    }

    public ArrayList<DataDTO> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(ArrayList<DataDTO> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Carries the same keys as AnswerStatusItemMarkModel except status; Gson skips keys that have
     * no matching field, so a status value in the payload is dropped here.
     */
    public static class DataDTO {

        @SerializedName("checkable")
        private Boolean checkable;
        @SerializedName("checked")
        private Boolean checked;
        @SerializedName("isSystem")
        private Boolean isSystem;
        @SerializedName("itemId")
        private String itemId;
        @SerializedName("order")
        private Object order;
        @SerializedName("showName")
        private String showName;
        @SerializedName("tip")
        private Object tip;

        public Boolean getCheckable() {
            return checkable;
        }

        public Boolean getChecked() {
            return checked;
        }

        public Boolean getIsSystem() {
            return isSystem;
        }

        public String getItemId() {
            return itemId;
        }

        public Object getOrder() {
            return order;
        }

        public String getShowName() {
            return showName;
        }

        public Object getTip() {
            return tip;
        }

        public void setCheckable(Boolean checkable) {
            this.checkable = checkable;
        }

        public void setChecked(Boolean checked) {
            this.checked = checked;
        }

        public void setIsSystem(Boolean isSystem) {
            this.isSystem = isSystem;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setOrder(Object order) {
            this.order = order;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public void setTip(Object tip) {
            this.tip = tip;
        }
    }
}
