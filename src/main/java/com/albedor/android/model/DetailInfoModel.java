/*
 * Holds one parsed JSON response: a numeric code, a message, a success flag and a single nested
 * object describing one customer record. Gson fills the fields by reflection using the
 * @SerializedName keys, so the key strings, not the Java field names, decide what gets bound.
 * Renaming a field is harmless, but changing an annotation value silently stops that key from
 * being read. One parse builds the whole tree: DetailInfoModel, its DataDTO and, inside that,
 * CustomerTagMapsDTO. The getters then expose those same instances. Every field is a reference
 * type, so any key missing from the JSON leaves its field null.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson creates the object through the implicit no-argument one and
 * then assigns the annotated fields directly. The setters play no part in parsing; they only
 * matter when code builds or edits an instance by hand.
 */
public class DetailInfoModel {

    /**
     * Integer rather than int, so an absent "code" key gives null instead of 0. Comparing
     * getCode() with == against an int literal unboxes it and throws NullPointerException in that
     * case.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    /**
     * A single object is expected here. If the JSON carries an array under "data", Gson throws
     * JsonSyntaxException and the whole parse fails, not just this field.
     */
    @SerializedName("data")
    private DataDTO data;
    /**
     * Nullable Boolean: writing if (getSuccess()) unboxes and throws NullPointerException when the
     * key is missing, so test for null or use Boolean.TRUE.equals.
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
     * Returns the stored DataDTO itself, not a copy, so setters called on the result change this
     * model as well. It is null when "data" was absent or JSON null.
     */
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
     * Static, so Gson can instantiate it without an enclosing DetailInfoModel; a non-static inner
     * class would need an outer instance and Gson could not build it on its own. Fields are either
     * concretely typed, which constrains the accepted JSON, or typed Object, which accepts any
     * JSON shape.
     */
    public static class DataDTO {

        @SerializedName("businessType")
        private Integer businessType;
        /**
         * Each String-typed field takes JSON strings as is and stores numbers and booleans as
         * their text, but a JSON object or array under such a key makes the whole parse throw.
         */
        @SerializedName("customerId")
        private String customerId;
        @SerializedName("customerName")
        private String customerName;
        @SerializedName("customerPhone")
        private String customerPhone;
        @SerializedName("customerClassifyId")
        private String customerClassifyId;
        @SerializedName("customerIdNum")
        private String customerIdNum;
        /**
         * Fields declared as Object keep whatever JSON value arrives: an object becomes a Map, an
         * array a List, any number a Double, a string a String, and null stays null. Check the
         * runtime type before casting.
         */
        @SerializedName("customerLinkman")
        private Object customerLinkman;
        @SerializedName("customerRemarks")
        private String customerRemarks;
        @SerializedName("customerLocation")
        private Object customerLocation;
        @SerializedName("customerSex")
        private String customerSex;
        /**
         * Stored as text. If the server sends a bare number such as 35, Gson keeps "35", so parse
         * it before doing any arithmetic or comparison.
         */
        @SerializedName("customerAge")
        private String customerAge;
        @SerializedName("batch")
        private String batch;
        /**
         * Double, so a JSON 1200 is read as 1200.0 and a quoted "1200" is also accepted. A missing
         * key leaves null, and unboxing that into a double throws.
         */
        @SerializedName("initialAmount")
        private Double initialAmount;
        @SerializedName("color")
        private String color;
        /**
         * Integer: a quoted "2" parses as 2, but a value with a fraction such as 2.5 makes Gson
         * throw NumberFormatException wrapped in JsonSyntaxException, aborting the whole response.
         */
        @SerializedName("colorId")
        private Integer colorId;
        @SerializedName("ownerName")
        private String ownerName;
        @SerializedName("agentId")
        private String agentId;
        @SerializedName("keepRange")
        private Object keepRange;
        /**
         * Kept as the raw string; no date parsing happens in this class, so the format is whatever
         * the JSON contains.
         */
        @SerializedName("createTime")
        private String createTime;
        /**
         * Unlike lastRobotKeepTime, which is a String, this keeps the JSON type. A string value
         * stays a String, while a numeric value arrives as a Double and prints in exponent form
         * when large.
         */
        @SerializedName("lastRobotCallTime")
        private Object lastRobotCallTime;
        @SerializedName("lastRobotKeepTime")
        private String lastRobotKeepTime;
        @SerializedName("lastArtificialAnswerTime")
        private Object lastArtificialAnswerTime;
        @SerializedName("lastAnswerStatus")
        private Object lastAnswerStatus;
        @SerializedName("lastOwnerKeepTime")
        private String lastOwnerKeepTime;
        @SerializedName("casePortraitInfo")
        private String casePortraitInfo;
        @SerializedName("customerStatus")
        private String customerStatus;
        @SerializedName("customerTags")
        private Object customerTags;
        @SerializedName("issueTime")
        private Object issueTime;
        /**
         * Same rules as initialAmount: whole numbers come back with a trailing .0, and null when
         * absent.
         */
        @SerializedName("principal")
        private Double principal;
        @SerializedName("overdueTime")
        private Object overdueTime;
        @SerializedName("orderInfo")
        private Object orderInfo;
        @SerializedName("dfxId")
        private String dfxId;
        /**
         * Typed Object, unlike principal. A numeric amount arrives as Double, but a quoted amount
         * stays a String, so callers must handle both before converting.
         */
        @SerializedName("repaymentAmount")
        private Object repaymentAmount;
        @SerializedName("withdrawTime")
        private Object withdrawTime;
        @SerializedName("seatGroupId")
        private Object seatGroupId;
        @SerializedName("productType")
        private String productType;
        @SerializedName("defineType1")
        private String defineType1;
        @SerializedName("defineType2")
        private String defineType2;
        @SerializedName("defineType3")
        private String defineType3;
        @SerializedName("defineType4")
        private String defineType4;
        @SerializedName("defineType5")
        private String defineType5;
        @SerializedName("extField3")
        private String extField3;
        @SerializedName("extField4")
        private String extField4;
        @SerializedName("extField15")
        private String extField15;
        @SerializedName("extField19")
        private String extField19;
        @SerializedName("label")
        private Object label;
        /**
         * Bound to the nested CustomerTagMapsDTO below. A missing key or JSON null leaves it null,
         * so guard before calling its getter.
         */
        @SerializedName("customerTagMaps")
        private CustomerTagMapsDTO customerTagMaps;
        @SerializedName("overdueLoans")
        private Object overdueLoans;
        @SerializedName("extMessage")
        private String extMessage;
        /**
         * Integer: reading it into an int throws NullPointerException when the key is absent.
         */
        @SerializedName("keyCustomer")
        private Integer keyCustomer;

        /**
         * None of the getters substitutes an empty string or zero for null; each returns the field
         * exactly as Gson left it.
         */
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
         * Returns the nested instance or null. Only one tag key inside it is ever populated.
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
         * Captures only one named key of the JSON tag-map object. Gson skips any other keys in
         * that object, so tags under different names are dropped during parsing.
         */
        public static class CustomerTagMapsDTO {

            @SerializedName("系统自动创建")
            private String 系统自动创建;

            /**
             * Accessor named by prefixing get to the same Unicode identifier; callers must spell
             * it identically.
             */
            public String get系统自动创建() {
                return 系统自动创建;
            }

            public void set系统自动创建(String 系统自动创建) {
                this.系统自动创建 = 系统自动创建;
            }
        }
    }
}
