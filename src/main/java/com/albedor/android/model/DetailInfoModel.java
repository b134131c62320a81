package com.albedor.android.model;

import com.google.gson.u.c;

/**
 * Envelope holding a status code, a message, a success flag and one DataDTO payload. All four
 * members are boxed, so a member never set stays null rather than 0 or false. Unboxing getCode()
 * or getSuccess() without a null check throws NullPointerException.
 */
public class DetailInfoModel {

    @c("code")
    private Integer code;
    @c("message")
    private String message;
    /**
     * Here data is a single object, while in KeepRemarksModel it is a List. The two envelopes
     * cannot be swapped for one another.
     */
    @c("data")
    private DataDTO data;
    @c("success")
    private Boolean success;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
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

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Per-customer detail record. Many members are typed Object, so they hold whatever was stored,
     * with no fixed type. Code reading them must check the runtime type before casting, or a cast
     * can fail with ClassCastException.
     */
    public static class DataDTO {

        @c("businessType")
        private Integer businessType;
        @c("customerId")
        private String customerId;
        @c("customerName")
        private String customerName;
        @c("customerPhone")
        private String customerPhone;
        @c("customerClassifyId")
        private String customerClassifyId;
        @c("customerIdNum")
        private String customerIdNum;
        /**
         * Object-typed member: no type is enforced when it is set, so callers must not assume a
         * concrete class.
         */
        @c("customerLinkman")
        private Object customerLinkman;
        @c("customerRemarks")
        private String customerRemarks;
        @c("customerLocation")
        private Object customerLocation;
        @c("customerSex")
        private String customerSex;
        @c("customerAge")
        private String customerAge;
        @c("batch")
        private String batch;
        /**
         * initialAmount and principal are Double and carry binary floating-point rounding, for
         * example 0.1 + 0.2 gives 0.30000000000000004. Totals shown to users need explicit
         * rounding, and null must be checked before unboxing.
         */
        @c("initialAmount")
        private Double initialAmount;
        @c("color")
        private String color;
        @c("colorId")
        private Integer colorId;
        @c("ownerName")
        private String ownerName;
        @c("agentId")
        private String agentId;
        @c("keepRange")
        private Object keepRange;
        /**
         * Time values here are kept as String or Object with no parsing. Any ordering or
         * comparison depends on the caller knowing the text format.
         */
        @c("createTime")
        private String createTime;
        @c("lastRobotCallTime")
        private Object lastRobotCallTime;
        @c("lastRobotKeepTime")
        private String lastRobotKeepTime;
        @c("lastArtificialAnswerTime")
        private Object lastArtificialAnswerTime;
        @c("lastAnswerStatus")
        private Object lastAnswerStatus;
        @c("lastOwnerKeepTime")
        private String lastOwnerKeepTime;
        @c("casePortraitInfo")
        private String casePortraitInfo;
        @c("customerStatus")
        private String customerStatus;
        @c("customerTags")
        private Object customerTags;
        @c("issueTime")
        private Object issueTime;
        @c("principal")
        private Double principal;
        @c("overdueTime")
        private Object overdueTime;
        @c("orderInfo")
        private Object orderInfo;
        @c("dfxId")
        private String dfxId;
        @c("repaymentAmount")
        private Object repaymentAmount;
        @c("withdrawTime")
        private Object withdrawTime;
        @c("seatGroupId")
        private Object seatGroupId;
        @c("productType")
        private String productType;
        @c("defineType1")
        private String defineType1;
        @c("defineType2")
        private String defineType2;
        @c("defineType3")
        private String defineType3;
        @c("defineType4")
        private String defineType4;
        @c("defineType5")
        private String defineType5;
        @c("extField3")
        private String extField3;
        @c("extField4")
        private String extField4;
        @c("extField15")
        private String extField15;
        @c("extField19")
        private String extField19;
        @c("label")
        private Object label;
        /**
         * This is a nested object, not a Map. Only the single key declared in CustomerTagMapsDTO
         * is held; any other tags have no member to land in.
         */
        @c("customerTagMaps")
        private CustomerTagMapsDTO customerTagMaps;
        @c("overdueLoans")
        private Object overdueLoans;
        @c("extMessage")
        private String extMessage;
        /**
         * keyCustomer is Integer, so null stays distinct from 0, and unboxing a null value throws
         * NullPointerException.
         */
        @c("keyCustomer")
        private Integer keyCustomer;

        public Integer getBusinessType() {
            return businessType;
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

        public String getCustomerClassifyId() {
            return customerClassifyId;
        }

        public String getCustomerIdNum() {
            return customerIdNum;
        }

        public Object getCustomerLinkman() {
            return customerLinkman;
        }

        public String getCustomerRemarks() {
            return customerRemarks;
        }

        public Object getCustomerLocation() {
            return customerLocation;
        }

        public String getCustomerSex() {
            return customerSex;
        }

        public String getCustomerAge() {
            return customerAge;
        }

        public String getBatch() {
            return batch;
        }

        public Double getInitialAmount() {
            return initialAmount;
        }

        public String getColor() {
            return color;
        }

        public Integer getColorId() {
            return colorId;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getAgentId() {
            return agentId;
        }

        public Object getKeepRange() {
            return keepRange;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getLastRobotCallTime() {
            return lastRobotCallTime;
        }

        public String getLastRobotKeepTime() {
            return lastRobotKeepTime;
        }

        public Object getLastArtificialAnswerTime() {
            return lastArtificialAnswerTime;
        }

        public Object getLastAnswerStatus() {
            return lastAnswerStatus;
        }

        public String getLastOwnerKeepTime() {
            return lastOwnerKeepTime;
        }

        public String getCasePortraitInfo() {
            return casePortraitInfo;
        }

        public String getCustomerStatus() {
            return customerStatus;
        }

        public Object getCustomerTags() {
            return customerTags;
        }

        public Object getIssueTime() {
            return issueTime;
        }

        public Double getPrincipal() {
            return principal;
        }

        public Object getOverdueTime() {
            return overdueTime;
        }

        public Object getOrderInfo() {
            return orderInfo;
        }

        public String getDfxId() {
            return dfxId;
        }

        public Object getRepaymentAmount() {
            return repaymentAmount;
        }

        public Object getWithdrawTime() {
            return withdrawTime;
        }

        public Object getSeatGroupId() {
            return seatGroupId;
        }

        public String getProductType() {
            return productType;
        }

        public String getDefineType1() {
            return defineType1;
        }

        public String getDefineType2() {
            return defineType2;
        }

        public String getDefineType3() {
            return defineType3;
        }

        public String getDefineType4() {
            return defineType4;
        }

        public String getDefineType5() {
            return defineType5;
        }

        public String getExtField3() {
            return extField3;
        }

        public String getExtField4() {
            return extField4;
        }

        public String getExtField15() {
            return extField15;
        }

        public String getExtField19() {
            return extField19;
        }

        public Object getLabel() {
            return label;
        }

        /**
         * Returns the stored nested object itself, so changes made through it show in this record.
         */
        public CustomerTagMapsDTO getCustomerTagMaps() {
            return customerTagMaps;
        }

        public Object getOverdueLoans() {
            return overdueLoans;
        }

        public String getExtMessage() {
            return extMessage;
        }

        public Integer getKeyCustomer() {
            return keyCustomer;
        }

        public void setBusinessType(Integer businessType) {
            this.businessType = businessType;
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

        public void setCustomerClassifyId(String customerClassifyId) {
            this.customerClassifyId = customerClassifyId;
        }

        public void setCustomerIdNum(String customerIdNum) {
            this.customerIdNum = customerIdNum;
        }

        public void setCustomerLinkman(Object customerLinkman) {
            this.customerLinkman = customerLinkman;
        }

        public void setCustomerRemarks(String customerRemarks) {
            this.customerRemarks = customerRemarks;
        }

        public void setCustomerLocation(Object customerLocation) {
            this.customerLocation = customerLocation;
        }

        public void setCustomerSex(String customerSex) {
            this.customerSex = customerSex;
        }

        public void setCustomerAge(String customerAge) {
            this.customerAge = customerAge;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public void setInitialAmount(Double initialAmount) {
            this.initialAmount = initialAmount;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setColorId(Integer colorId) {
            this.colorId = colorId;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setKeepRange(Object keepRange) {
            this.keepRange = keepRange;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setLastRobotCallTime(Object lastRobotCallTime) {
            this.lastRobotCallTime = lastRobotCallTime;
        }

        public void setLastRobotKeepTime(String lastRobotKeepTime) {
            this.lastRobotKeepTime = lastRobotKeepTime;
        }

        public void setLastArtificialAnswerTime(Object lastArtificialAnswerTime) {
            this.lastArtificialAnswerTime = lastArtificialAnswerTime;
        }

        public void setLastAnswerStatus(Object lastAnswerStatus) {
            this.lastAnswerStatus = lastAnswerStatus;
        }

        public void setLastOwnerKeepTime(String lastOwnerKeepTime) {
            this.lastOwnerKeepTime = lastOwnerKeepTime;
        }

        public void setCasePortraitInfo(String casePortraitInfo) {
            this.casePortraitInfo = casePortraitInfo;
        }

        public void setCustomerStatus(String customerStatus) {
            this.customerStatus = customerStatus;
        }

        public void setCustomerTags(Object customerTags) {
            this.customerTags = customerTags;
        }

        public void setIssueTime(Object issueTime) {
            this.issueTime = issueTime;
        }

        public void setPrincipal(Double principal) {
            this.principal = principal;
        }

        public void setOverdueTime(Object overdueTime) {
            this.overdueTime = overdueTime;
        }

        public void setOrderInfo(Object orderInfo) {
            this.orderInfo = orderInfo;
        }

        public void setDfxId(String dfxId) {
            this.dfxId = dfxId;
        }

        public void setRepaymentAmount(Object repaymentAmount) {
            this.repaymentAmount = repaymentAmount;
        }

        public void setWithdrawTime(Object withdrawTime) {
            this.withdrawTime = withdrawTime;
        }

        public void setSeatGroupId(Object seatGroupId) {
            this.seatGroupId = seatGroupId;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setDefineType1(String defineType1) {
            this.defineType1 = defineType1;
        }

        public void setDefineType2(String defineType2) {
            this.defineType2 = defineType2;
        }

        public void setDefineType3(String defineType3) {
            this.defineType3 = defineType3;
        }

        public void setDefineType4(String defineType4) {
            this.defineType4 = defineType4;
        }

        public void setDefineType5(String defineType5) {
            this.defineType5 = defineType5;
        }

        public void setExtField3(String extField3) {
            this.extField3 = extField3;
        }

        public void setExtField4(String extField4) {
            this.extField4 = extField4;
        }

        public void setExtField15(String extField15) {
            this.extField15 = extField15;
        }

        public void setExtField19(String extField19) {
            this.extField19 = extField19;
        }

        public void setLabel(Object label) {
            this.label = label;
        }

        public void setCustomerTagMaps(CustomerTagMapsDTO customerTagMaps) {
            this.customerTagMaps = customerTagMaps;
        }

        public void setOverdueLoans(Object overdueLoans) {
            this.overdueLoans = overdueLoans;
        }

        public void setExtMessage(String extMessage) {
            this.extMessage = extMessage;
        }

        public void setKeyCustomer(Integer keyCustomer) {
            this.keyCustomer = keyCustomer;
        }

        /**
         * The field and both accessors use the key text unchanged as the Java identifier. Renaming
         * the field also renames get/set, and that breaks every caller.
         */
        public static class CustomerTagMapsDTO {

            /**
             * The annotation text and the field name are the same string. Keep them identical when
             * editing either one.
             */
            @c("系统自动创建")
            private String 系统自动创建;

            public String get系统自动创建() {
                return 系统自动创建;
            }

            public void set系统自动创建(String 系统自动创建) {
                this.系统自动创建 = 系统自动创建;
            }
        }
    }
}
