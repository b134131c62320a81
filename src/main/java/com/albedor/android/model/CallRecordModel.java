/*
 * Gson-mapped holder for a typed batch of call records: a type string plus a list of CallRecord
 * entries, each describing one call with its ids, customer phone, direction, result, times and
 * durations. Times stay as strings and no method parses or checks them, so their format is
 * whatever the JSON carries.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CallRecordModel {

    @SerializedName("type")
    private String type;
    @SerializedName("content")
    private List<CallRecord> content;

    public String getType() {
        return type;
    }

    public List<CallRecord> getContent() {
        return content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(List<CallRecord> content) {
        this.content = content;
    }

    /**
     * Uses primitive int for callDirection, callResult, duration and ringingDuration, unlike the
     * boxed fields elsewhere in these models. A missing or null key therefore leaves 0, so a
     * reported zero cannot be told apart from an absent value, and a fractional number such as
     * 12.5 makes Gson throw while parsing.
     */
    public static class CallRecord {

        @SerializedName("agentId")
        private String agentId;
        @SerializedName("answerTime")
        private String answerTime;
        /**
         * Stored as a raw int code; nothing here maps it to named values, so any integer the
         * server sends is kept as is.
         */
        @SerializedName("callDirection")
        private int callDirection;
        @SerializedName("callId")
        private String callId;
        @SerializedName("callResult")
        private int callResult;
        @SerializedName("customerPhone")
        private String customerPhone;
        /**
         * The same dfxId key appears in CommitFollowModel and is sent by RequestViewModel in its
         * desensitize and pre-check request bodies.
         */
        @SerializedName("dfxId")
        private String dfxId;
        @SerializedName("duration")
        private int duration;
        @SerializedName("endTime")
        private String endTime;
        @SerializedName("outBound")
        private String outBound;
        @SerializedName("recordFileName")
        private String recordFileName;
        @SerializedName("ringingDuration")
        private int ringingDuration;
        @SerializedName("startTime")
        private String startTime;
        @SerializedName("userId")
        private String userId;

        public String getAgentId() {
            return agentId;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public int getCallDirection() {
            return callDirection;
        }

        public String getCallId() {
            return callId;
        }

        public int getCallResult() {
            return callResult;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public String getDfxId() {
            return dfxId;
        }

        public int getDuration() {
            return duration;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getOutBound() {
            return outBound;
        }

        public String getRecordFileName() {
            return recordFileName;
        }

        public int getRingingDuration() {
            return ringingDuration;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setAnswerTime(String answerTime) {
            this.answerTime = answerTime;
        }

        public void setCallDirection(int callDirection) {
            this.callDirection = callDirection;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }

        public void setCallResult(int callResult) {
            this.callResult = callResult;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public void setDfxId(String dfxId) {
            this.dfxId = dfxId;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setOutBound(String outBound) {
            this.outBound = outBound;
        }

        public void setRecordFileName(String recordFileName) {
            this.recordFileName = recordFileName;
        }

        public void setRingingDuration(int ringingDuration) {
            this.ringingDuration = ringingDuration;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
