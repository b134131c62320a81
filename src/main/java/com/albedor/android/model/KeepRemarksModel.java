/*
 * Parses a response whose data member is a JSON array of call records, each optionally carrying
 * one nested SMS record. Gson binds fields by their @SerializedName keys in a single parse,
 * producing a List of DataDTO and, inside each, a SmsRecordDTO. The getters hand back those same
 * objects. Any key absent from the JSON leaves its field null, including data itself, so a missing
 * array gives null rather than an empty list.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, which Gson uses before assigning fields directly.
 * The setters are for building instances by hand, not for parsing.
 */
public class KeepRemarksModel {

    /**
     * Integer, so an absent "code" gives null, and comparing it with == against an int throws
     * NullPointerException.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    /**
     * Declared as a List, so Gson expects a JSON array here and fills an ArrayList. [] gives an
     * empty list, null gives null, and a single object under this key throws JsonSyntaxException.
     */
    @SerializedName("data")
    private List<DataDTO> data;
    /**
     * Nullable Boolean; unboxing it in a condition throws when the key is absent.
     */
    @SerializedName("success")
    private Boolean success;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the list instance itself, so adding or removing elements through it alters this
     * model.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Static, so Gson can create it without an outer instance. Each array element is parsed on its
     * own, and a JSON null element becomes a null entry in the list, so iterate with a null check.
     */
    public static class DataDTO {

        @SerializedName("dataId")
        private String dataId;
        @SerializedName("agentId")
        private String agentId;
        @SerializedName("customerName")
        private String customerName;
        @SerializedName("customerPhone")
        private String customerPhone;
        @SerializedName("dialogId")
        private String dialogId;
        @SerializedName("dialogName")
        private String dialogName;
        /**
         * If the server sends a number here, Gson stores its text, for example 2 becomes "2", so
         * compare it as a string.
         */
        @SerializedName("dialogType")
        private String dialogType;
        @SerializedName("jobId")
        private String jobId;
        @SerializedName("dfxId")
        private String dfxId;
        /**
         * Raw string with no date parsing; its format is exactly what the JSON carries.
         */
        @SerializedName("callStartTime")
        private String callStartTime;
        /**
         * Integer: a quoted "12" is accepted as 12, but 12.5 makes the whole parse fail. It is
         * null when absent.
         */
        @SerializedName("callDuration")
        private Integer callDuration;
        @SerializedName("sessionId")
        private String sessionId;
        /**
         * Object-typed, so a numeric id arrives as a Double. For example, 1001 becomes 1001.0, and
         * String.valueOf then gives "1001.0", not "1001".
         */
        @SerializedName("seatId")
        private Object seatId;
        @SerializedName("seatName")
        private String seatName;
        /**
         * Stored unchanged as received; nothing here checks or rewrites its form.
         */
        @SerializedName("recordLink")
        private String recordLink;
        /**
         * Accepts any JSON shape: an object arrives as a Map, an array as a List, and a string as
         * a String.
         */
        @SerializedName("showInfo")
        private Object showInfo;
        /**
         * Integer that is null when absent; unboxing into int throws in that case.
         */
        @SerializedName("callPlanType")
        private Integer callPlanType;
        /**
         * Nested record that is null when the key is missing or JSON null, so check it before
         * reading any of its fields.
         */
        @SerializedName("smsRecord")
        private SmsRecordDTO smsRecord;

        public String getDataId() {
            return dataId;
        }

        public String getAgentId() {
            return agentId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public String getDialogId() {
            return dialogId;
        }

        public String getDialogName() {
            return dialogName;
        }

        public String getDialogType() {
            return dialogType;
        }

        public String getJobId() {
            return jobId;
        }

        public String getDfxId() {
            return dfxId;
        }

        public String getCallStartTime() {
            return callStartTime;
        }

        public Integer getCallDuration() {
            return callDuration;
        }

        public String getSessionId() {
            return sessionId;
        }

        public Object getSeatId() {
            return seatId;
        }

        public String getSeatName() {
            return seatName;
        }

        public String getRecordLink() {
            return recordLink;
        }

        public Object getShowInfo() {
            return showInfo;
        }

        public Integer getCallPlanType() {
            return callPlanType;
        }

        /**
         * Returns the nested instance itself; edits through it change this record.
         */
        public SmsRecordDTO getSmsRecord() {
            return smsRecord;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public void setDialogId(String dialogId) {
            this.dialogId = dialogId;
        }

        public void setDialogName(String dialogName) {
            this.dialogName = dialogName;
        }

        public void setDialogType(String dialogType) {
            this.dialogType = dialogType;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public void setDfxId(String dfxId) {
            this.dfxId = dfxId;
        }

        public void setCallStartTime(String callStartTime) {
            this.callStartTime = callStartTime;
        }

        public void setCallDuration(Integer callDuration) {
            this.callDuration = callDuration;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setSeatId(Object seatId) {
            this.seatId = seatId;
        }

        public void setSeatName(String seatName) {
            this.seatName = seatName;
        }

        public void setRecordLink(String recordLink) {
            this.recordLink = recordLink;
        }

        public void setShowInfo(Object showInfo) {
            this.showInfo = showInfo;
        }

        public void setCallPlanType(Integer callPlanType) {
            this.callPlanType = callPlanType;
        }

        public void setSmsRecord(SmsRecordDTO smsRecord) {
            this.smsRecord = smsRecord;
        }

        /**
         * Several keys repeat those of the enclosing record (customerName, customerPhone, jobId,
         * agentId, dfxId), but they are separate fields bound from a different JSON level. A key
         * in the outer object never fills these, nor the reverse.
         */
        public static class SmsRecordDTO {

            /**
             * Kept as text; a numeric id in the JSON is stored as its string form.
             */
            @SerializedName("id")
            private String id;
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("createUser")
            private String createUser;
            @SerializedName("createUserId")
            private String createUserId;
            @SerializedName("updateTime")
            private String updateTime;
            @SerializedName("updateUser")
            private String updateUser;
            @SerializedName("updateUserId")
            private String updateUserId;
            @SerializedName("companyId")
            private String companyId;
            @SerializedName("customerId")
            private String customerId;
            @SerializedName("customerName")
            private String customerName;
            @SerializedName("customerPhone")
            private String customerPhone;
            @SerializedName("batch")
            private String batch;
            @SerializedName("customSmsId")
            private String customSmsId;
            @SerializedName("jobId")
            private String jobId;
            @SerializedName("uniqueId")
            private String uniqueId;
            /**
             * Stored exactly as received; no formatting or substitution happens in this class.
             */
            @SerializedName("realTemplateContent")
            private String realTemplateContent;
            /**
             * Integer fields here reject fractional JSON numbers by failing the whole parse, and
             * are null when absent.
             */
            @SerializedName("smsType")
            private Integer smsType;
            @SerializedName("status")
            private Integer status;
            /**
             * Object-typed, so the runtime type follows the JSON: a string stays a String, an
             * object becomes a Map, and a number becomes a Double.
             */
            @SerializedName("reply")
            private Object reply;
            @SerializedName("sentTime")
            private String sentTime;
            /**
             * Unlike channelStatus, which is a String, this keeps its JSON type, so a numeric
             * value arrives as a Double.
             */
            @SerializedName("channelId")
            private Object channelId;
            @SerializedName("channelStatus")
            private String channelStatus;
            @SerializedName("channelErrorMsg")
            private String channelErrorMsg;
            @SerializedName("channelSmsId")
            private Object channelSmsId;
            @SerializedName("templateId")
            private Object templateId;
            /**
             * Arbitrary JSON payload: objects become Maps and arrays become Lists, which callers
             * must cast after checking.
             */
            @SerializedName("ext")
            private Object ext;
            /**
             * Integer that is null when the key is missing.
             */
            @SerializedName("recordState")
            private Integer recordState;
            @SerializedName("agentId")
            private String agentId;
            @SerializedName("dfxId")
            private String dfxId;

            public String getId() {
                return id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreateUser() {
                return createUser;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            public String getUpdateUserId() {
                return updateUserId;
            }

            public String getCompanyId() {
                return companyId;
            }

            public String getCustomerId() {
                return customerId;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getCustomerPhone() {
                return customerPhone;
            }

            public String getBatch() {
                return batch;
            }

            public String getCustomSmsId() {
                return customSmsId;
            }

            public String getJobId() {
                return jobId;
            }

            public String getUniqueId() {
                return uniqueId;
            }

            public String getRealTemplateContent() {
                return realTemplateContent;
            }

            public Integer getSmsType() {
                return smsType;
            }

            /**
             * Returns null rather than a default when "status" was absent; callers unboxing it
             * must check first.
             */
            public Integer getStatus() {
                return status;
            }

            public Object getReply() {
                return reply;
            }

            public String getSentTime() {
                return sentTime;
            }

            public Object getChannelId() {
                return channelId;
            }

            public String getChannelStatus() {
                return channelStatus;
            }

            public String getChannelErrorMsg() {
                return channelErrorMsg;
            }

            public Object getChannelSmsId() {
                return channelSmsId;
            }

            public Object getTemplateId() {
                return templateId;
            }

            public Object getExt() {
                return ext;
            }

            public Integer getRecordState() {
                return recordState;
            }

            public String getAgentId() {
                return agentId;
            }

            public String getDfxId() {
                return dfxId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
            }

            public void setUpdateUserId(String updateUserId) {
                this.updateUserId = updateUserId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public void setCustomerPhone(String customerPhone) {
                this.customerPhone = customerPhone;
            }

            public void setBatch(String batch) {
                this.batch = batch;
            }

            public void setCustomSmsId(String customSmsId) {
                this.customSmsId = customSmsId;
            }

            public void setJobId(String jobId) {
                this.jobId = jobId;
            }

            public void setUniqueId(String uniqueId) {
                this.uniqueId = uniqueId;
            }

            public void setRealTemplateContent(String realTemplateContent) {
                this.realTemplateContent = realTemplateContent;
            }

            public void setSmsType(Integer smsType) {
                this.smsType = smsType;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public void setReply(Object reply) {
                this.reply = reply;
            }

            public void setSentTime(String sentTime) {
                this.sentTime = sentTime;
            }

            public void setChannelId(Object channelId) {
                this.channelId = channelId;
            }

            public void setChannelStatus(String channelStatus) {
                this.channelStatus = channelStatus;
            }

            public void setChannelErrorMsg(String channelErrorMsg) {
                this.channelErrorMsg = channelErrorMsg;
            }

            public void setChannelSmsId(Object channelSmsId) {
                this.channelSmsId = channelSmsId;
            }

            public void setTemplateId(Object templateId) {
                this.templateId = templateId;
            }

            public void setExt(Object ext) {
                this.ext = ext;
            }

            public void setRecordState(Integer recordState) {
                this.recordState = recordState;
            }

            public void setAgentId(String agentId) {
                this.agentId = agentId;
            }

            public void setDfxId(String dfxId) {
                this.dfxId = dfxId;
            }
        }
    }
}
