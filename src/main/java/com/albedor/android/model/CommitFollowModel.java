/*
 * Holds nine string values under fixed JSON keys that tie an entry to a call and a customer:
 * callId, customer name and phone, dfxId and linkId, business type and sub type, channel and free
 * remarks text. No field is validated or required by this class, so any of them may be null.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

public class CommitFollowModel {

    /**
     * With Gson's default settings, fields left unset are omitted from serialized JSON rather than
     * written as null, so the receiving side sees a missing key.
     */
    @SerializedName("businessType")
    private String businessType;
    @SerializedName("callId")
    private String callId;
    @SerializedName("channel")
    private String channel;
    @SerializedName("customerName")
    private String customerName;
    @SerializedName("customerPhone")
    private String customerPhone;
    /**
     * dfxId and linkId form the same pair that RequestViewModel sends in its desensitize and
     * pre-check bodies.
     */
    @SerializedName("dfxId")
    private String dfxId;
    @SerializedName("linkId")
    private String linkId;
    @SerializedName("remarksContent")
    private String remarksContent;
    @SerializedName("subType")
    private String subType;

    public String getBusinessType() {
        return businessType;
    }

    public String getCallId() {
        return callId;
    }

    public String getChannel() {
        return channel;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getDfxId() {
        return dfxId;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getRemarksContent() {
        return remarksContent;
    }

    public String getSubType() {
        return subType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setDfxId(String dfxId) {
        this.dfxId = dfxId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setRemarksContent(String remarksContent) {
        this.remarksContent = remarksContent;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }
}
