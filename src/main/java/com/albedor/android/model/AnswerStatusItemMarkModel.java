/*
 * Gson-mapped holder for one item record with flags, an item id, a display name and untyped order
 * and tip values. Its Boolean flags are boxed, so each can be true, false or null when the key is
 * absent, and a caller that unboxes one needs a null check first.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

public class AnswerStatusItemMarkModel {

    @SerializedName("checkable")
    private Boolean checkable;
    @SerializedName("checked")
    private Boolean checked;
    @SerializedName("isSystem")
    private Boolean isSystem;
    @SerializedName("itemId")
    private String itemId;
    /**
     * Declared as Object, so Gson fills it with whatever the JSON holds: a number such as 3
     * arrives as the Double 3.0, a string as a String and a nested object as a map.
     */
    @SerializedName("order")
    private Object order;
    @SerializedName("showName")
    private String showName;
    @SerializedName("status")
    private Boolean status;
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

    public Boolean getStatus() {
        return status;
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

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setTip(Object tip) {
        this.tip = tip;
    }
}
