/*
 * Holds a response envelope that Gson fills from JSON: code, message and success wrap a list of
 * DataDTO records, each with ids, names, a phone, a creation time kept as text, integer flags and
 * a tag list. The outer class and DataDTO both implement Serializable, so a parsed result can be
 * written with Java serialization and read back as a whole. For that to succeed, the runtime list
 * and every object placed in it, tags included, must also be serializable.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QueryCustomerLinkModel implements Serializable {


    /**
     * Fixed value keeps earlier serialized forms readable after compatible edits to this class;
     * DataDTO declares none, so the JVM derives its id from its shape and that id changes whenever
     * its fields change.
     */
    private static final long serialVersionUID = -4338782900779614310L;

    @SerializedName("code")
    private Integer code;
    /**
     * Gson fills this with an ArrayList for a JSON array; an empty array gives an empty list, and
     * an absent key or JSON null leaves it null.
     */
    @SerializedName("data")
    private List<DataDTO> data;
    @SerializedName("message")
    private String message;
    @SerializedName("success")
    private Boolean success;



    public Integer getCode() {
        return code;
    }

    /**
     * Returns the held list itself, so changes made through it are seen by this model.
     */
    public List<DataDTO> getData() {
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

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * The flags addChannel, deletable, editable, riskWarnStatus and status are boxed Integers with
     * no range check here, so any int-sized JSON number is stored as is and an absent key gives
     * null, which throws if unboxed.
     */
    public static class DataDTO implements Serializable {

        @SerializedName("addChannel")
        private Integer addChannel;
        /**
         * Kept as the raw JSON text; no date parsing or format check happens in this class.
         */
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("deletable")
        private Integer deletable;
        @SerializedName("dfxId")
        private String dfxId;
        @SerializedName("editable")
        private Integer editable;
        @SerializedName("linkId")
        private String linkId;
        @SerializedName("name")
        private String name;
        @SerializedName("phone")
        private String phone;
        @SerializedName("realName")
        private String realName;
        @SerializedName("riskWarnStatus")
        private Integer riskWarnStatus;
        @SerializedName("sex")
        private String sex;
        @SerializedName("status")
        private Integer status;
        /**
         * Element type is unknown, so Gson builds each element from the JSON value itself, for
         * example a map for an object or a Double for a number, and readers must inspect the type
         * of each element.
         */
        @SerializedName("tags")
        private List<?> tags;
        @SerializedName("type")
        private String type;

        public Integer getAddChannel() {
            return addChannel;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Integer getDeletable() {
            return deletable;
        }

        public String getDfxId() {
            return dfxId;
        }

        public Integer getEditable() {
            return editable;
        }

        public String getLinkId() {
            return linkId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getRealName() {
            return realName;
        }

        public Integer getRiskWarnStatus() {
            return riskWarnStatus;
        }

        public String getSex() {
            return sex;
        }

        public Integer getStatus() {
            return status;
        }

        /**
         * Returns the held list, not a copy.
         */
        public List<?> getTags() {
            return tags;
        }

        public String getType() {
            return type;
        }

        public void setAddChannel(Integer addChannel) {
            this.addChannel = addChannel;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeletable(Integer deletable) {
            this.deletable = deletable;
        }

        public void setDfxId(String dfxId) {
            this.dfxId = dfxId;
        }

        public void setEditable(Integer editable) {
            this.editable = editable;
        }

        public void setLinkId(String linkId) {
            this.linkId = linkId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setRiskWarnStatus(Integer riskWarnStatus) {
            this.riskWarnStatus = riskWarnStatus;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setTags(List<?> tags) {
            this.tags = tags;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
