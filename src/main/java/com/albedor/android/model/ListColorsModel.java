/*
 * Holds the parsed form of a JSON reply whose "data" key carries a list of selectable items, each
 * with a display name, identifiers and boolean flags. Gson fills the fields by reflection through
 * the SerializedName keys, and the getters and setters only store and return values without
 * checking them.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * This is the outer envelope, with code, message and success beside the payload list. A key
 * missing from the JSON leaves its field null, so check code and success for null before unboxing
 * them.
 */
public class ListColorsModel {
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    @SerializedName("success")
    private Boolean success;
    @SerializedName("data")
    private ArrayList<DataDTO> data;

    public Integer getCode() {
        return code;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this model. It is null, not an empty list, when the reply had no "data" key.
     */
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
     * One entry of the list. The tip and order fields are typed Object, so Gson gives them
     * whatever shape the JSON holds: a number 3 becomes the Double 3.0 and a nested object becomes
     * a map.
     */
    public static class DataDTO {
        @SerializedName("checkable")
        private Boolean checkable;
        @SerializedName("checked")
        private Boolean checked;
        @SerializedName("tip")
        private Object tip;
        @SerializedName("order")
        private Object order;
        @SerializedName("isSystem")
        private Boolean isSystem;
        @SerializedName("showName")
        private String showName;
        @SerializedName("isMutex")
        private Boolean isMutex;
        @SerializedName("itemCode")
        private String itemCode;
        @SerializedName("itemId")
        private String itemId;

        public Boolean getCheckable() {
            return checkable;
        }

        /**
         * This may be null when the key is absent, so writing if (item.getChecked()) without a
         * null check throws NullPointerException on unboxing.
         */
        public Boolean getChecked() {
            return checked;
        }

        public Boolean getIsMutex() {
            return isMutex;
        }

        public Boolean getIsSystem() {
            return isSystem;
        }

        public String getItemCode() {
            return itemCode;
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

        public void setIsMutex(Boolean isMutex) {
            this.isMutex = isMutex;
        }

        public void setIsSystem(Boolean isSystem) {
            this.isSystem = isSystem;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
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
