/*
 * Holds the parsed form of a JSON reply that carries one page of customer records. It has three
 * levels: an envelope with code, message and success; a page block with paging counts; and a list
 * of records, each with many per-customer fields. Gson fills all three levels by reflection,
 * matching each field to the key in its SerializedName annotation, from the outer class into
 * DataDTO and then into each DataDTOItem of the list. No method computes or validates anything:
 * each getter returns the stored value and each setter replaces it, so any rule about the values
 * is left to callers.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Top-level envelope. Here "data" is declared as a single object rather than a list, so a JSON
 * array under that key makes Gson throw and the whole reply fails to parse.
 */
public class ListCustomersInPageModel {
    /**
     * The Integer wrapper is used rather than int, so an absent "code" key stays null instead of
     * becoming 0. Compare it with equals, or check for null before unboxing.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    @SerializedName("success")
    private Boolean success;
    @SerializedName("data")
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    /**
     * Returns the page block as stored. It is null when the reply has no "data" key or carries
     * JSON null there, so check it before reading counts or records.
     */
    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The value is a Boolean wrapper and is null when the key is absent, so a condition written as
     * if (model.getSuccess()) throws NullPointerException in that case.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Page block holding the paging counts and the record list. Nothing here checks that the four
     * counts agree with each other or with the number of records received, so derive loop bounds
     * from the list itself, not from pageSize.
     */
    public static class DataDTO {
        @SerializedName("pageNo")
        private Integer pageNo;
        @SerializedName("rowCount")
        private Integer rowCount;
        @SerializedName("pageSize")
        private Integer pageSize;
        @SerializedName("pageCount")
        private Integer pageCount;
        /**
         * The key "data" appears again at this level. Gson resolves keys per object, so the outer
         * "data" object and this inner "data" array never clash.
         */
        @SerializedName("data")
        private ArrayList<DataDTOItem> data;

        /**
         * Returns the stored list itself, not a copy, so appending records from another page
         * through it alters this model. It is null, not empty, if the key was missing.
         */
        public ArrayList<DataDTOItem> getData() {
            return data;
        }

        public Integer getPageCount() {
            return pageCount;
        }

        /**
         * Holds whatever page number the reply carried. This class sets no base and does no range
         * check, so a zero, negative or out-of-range value passes through unchanged.
         */
        public Integer getPageNo() {
            return pageNo;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public Integer getRowCount() {
            return rowCount;
        }

        public void setData(ArrayList<DataDTOItem> data) {
            this.data = data;
        }

        public void setPageCount(Integer pageCount) {
            this.pageCount = pageCount;
        }

        public void setPageNo(Integer pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public void setRowCount(Integer rowCount) {
            this.rowCount = rowCount;
        }

        /**
         * One customer record. Fields typed Object receive whatever Gson builds for untyped JSON:
         * a nested object becomes a map, an array becomes a list, a number becomes a Double (7
         * arrives as 7.0) and a string stays a String. Check the runtime type before casting.
         */
        public static class DataDTOItem {
            @SerializedName("agentId")
            private String agentId;
            @SerializedName("batch")
            private Object batch;
            /**
             * Integer fields are read by Gson's integer adapter. A value of 1 or 1.0 gives 1,
             * while a fractional value such as 1.5 throws and makes the whole reply fail to parse.
             */
            @SerializedName("breakpointCustomer")
            private Integer breakpointCustomer;
            @SerializedName("businessType")
            private Integer businessType;
            /**
             * A String field accepts JSON strings, numbers and booleans: a number 12 arrives as
             * the text "12" and true arrives as "true". A nested object or array under this key
             * makes parsing throw.
             */
            @SerializedName("casePortraitInfo")
            private String casePortraitInfo;
            @SerializedName("colorId")
            private Integer colorId;
            @SerializedName("companyId")
            private String companyId;
            @SerializedName("contactName")
            private Object contactName;
            @SerializedName("contactPhone")
            private Object contactPhone;
            /**
             * Times are kept as raw text and no date parsing happens here, so sorting records by
             * this value follows string order, not time order.
             */
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("createUser")
            private String createUser;
            @SerializedName("customerAge")
            private String customerAge;
            @SerializedName("customerArea")
            private String customerArea;
            @SerializedName("customerClassifyId")
            private String customerClassifyId;
            @SerializedName("customerId")
            private String customerId;
            @SerializedName("customerIdNum")
            private String customerIdNum;
            @SerializedName("customerLinkman")
            private Object customerLinkman;
            @SerializedName("customerName")
            private String customerName;
            @SerializedName("customerPhone")
            private String customerPhone;
            @SerializedName("customerRemarks")
            private String customerRemarks;
            @SerializedName("customerSex")
            private String customerSex;
            @SerializedName("customerStatus")
            private Integer customerStatus;
            @SerializedName("customerTags")
            private String customerTags;
            @SerializedName("dbId")
            private Integer dbId;
            /**
             * The five numbered slots all use the same String handling. Gson takes the JSON key
             * from the annotation, not the field name, so a field can be renamed as long as its
             * annotation value stays the same.
             */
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
            @SerializedName("dfxId")
            private String dfxId;
            @SerializedName("endKeepTime")
            private Object endKeepTime;
            /**
             * The ext fields are declared in the text order of their keys (1, 10, 11, …, 19, 2,
             * 20, 3, …). Gson matches by key, not by position, so this order has no effect on
             * parsing.
             */
            @SerializedName("extField1")
            private String extField1;
            @SerializedName("extField10")
            private String extField10;
            @SerializedName("extField11")
            private String extField11;
            @SerializedName("extField12")
            private String extField12;
            @SerializedName("extField13")
            private String extField13;
            @SerializedName("extField14")
            private String extField14;
            @SerializedName("extField15")
            private String extField15;
            @SerializedName("extField16")
            private String extField16;
            @SerializedName("extField17")
            private String extField17;
            @SerializedName("extField18")
            private String extField18;
            /**
             * Unlike its sibling ext fields, this one is typed Object, so it may come back as a
             * Double or a map where the others come back as a String.
             */
            @SerializedName("extField19")
            private Object extField19;
            @SerializedName("extField2")
            private String extField2;
            @SerializedName("extField20")
            private String extField20;
            @SerializedName("extField3")
            private String extField3;
            @SerializedName("extField4")
            private String extField4;
            @SerializedName("extField5")
            private String extField5;
            @SerializedName("extField6")
            private String extField6;
            @SerializedName("extField7")
            private String extField7;
            @SerializedName("extField8")
            private String extField8;
            @SerializedName("extField9")
            private String extField9;
            @SerializedName("extMessage")
            private Object extMessage;
            @SerializedName("extMessageMap")
            private Object extMessageMap;
            @SerializedName("importOrderId")
            private Object importOrderId;
            @SerializedName("importOrderMap")
            private Object importOrderMap;
            /**
             * Amounts are held as String, so a JSON number 1200.5 arrives as "1200.5". Arithmetic
             * needs explicit parsing, with its own handling of null, empty or malformed text.
             */
            @SerializedName("initialAmount")
            private String initialAmount;
            @SerializedName("intoTime")
            private String intoTime;
            @SerializedName("keyCustomer")
            private Integer keyCustomer;
            @SerializedName("lastAnswerStatus")
            private Object lastAnswerStatus;
            @SerializedName("lastArtificialAnswerTime")
            private String lastArtificialAnswerTime;
            @SerializedName("lastOwnerKeepTime")
            private String lastOwnerKeepTime;
            @SerializedName("lastRobotCallTime")
            private String lastRobotCallTime;
            @SerializedName("lastRobotKeepTime")
            private Object lastRobotKeepTime;
            @SerializedName("marks")
            private String marks;
            @SerializedName("nextKeepTime")
            private Object nextKeepTime;
            @SerializedName("orderInfo")
            private Object orderInfo;
            @SerializedName("orderInfoMap")
            private Object orderInfoMap;
            @SerializedName("overdueLoans")
            private String overdueLoans;
            /**
             * Typed Integer, unlike the String-typed field above it. A fractional value here fails
             * the parse, while the same value under overdueLoans would arrive as text.
             */
            @SerializedName("overdueTime")
            private Integer overdueTime;
            @SerializedName("ownerId")
            private String ownerId;
            @SerializedName("ownerName")
            private String ownerName;
            @SerializedName("principal")
            private String principal;
            @SerializedName("productType")
            private String productType;
            @SerializedName("refundTimes")
            private Integer refundTimes;
            @SerializedName("relatedSeat")
            private Object relatedSeat;
            @SerializedName("repaymentAmount")
            private String repaymentAmount;
            /**
             * Double accepts whole JSON numbers too, so 5 arrives as 5.0. The field is null when
             * absent, so unboxing it into a double needs a check first.
             */
            @SerializedName("score")
            private Double score;
            @SerializedName("shardingId")
            private Integer shardingId;
            @SerializedName("startKeepTime")
            private Object startKeepTime;
            @SerializedName("systemAccount")
            private String systemAccount;
            @SerializedName("updateTime")
            private String updateTime;
            @SerializedName("updateUser")
            private String updateUser;
            @SerializedName("withdrawTime")
            private Object withdrawTime;

            public String getAgentId() {
                return agentId;
            }

            public Object getBatch() {
                return batch;
            }

            public Integer getBreakpointCustomer() {
                return breakpointCustomer;
            }

            public Integer getBusinessType() {
                return businessType;
            }

            public String getCasePortraitInfo() {
                return casePortraitInfo;
            }

            /**
             * Returns null when the key was absent. Comparing two Integer values with == compares
             * references and gives false for equal values outside the cached range of -128 to 127,
             * such as 200, so use equals.
             */
            public Integer getColorId() {
                return colorId;
            }

            public String getCompanyId() {
                return companyId;
            }

            public Object getContactName() {
                return contactName;
            }

            public Object getContactPhone() {
                return contactPhone;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreateUser() {
                return createUser;
            }

            public String getCustomerAge() {
                return customerAge;
            }

            public String getCustomerArea() {
                return customerArea;
            }

            public String getCustomerClassifyId() {
                return customerClassifyId;
            }

            /**
             * The identifier is kept as text, so matching records across pages or replies uses
             * String.equals. No trimming or case folding happens here.
             */
            public String getCustomerId() {
                return customerId;
            }

            public String getCustomerIdNum() {
                return customerIdNum;
            }

            public Object getCustomerLinkman() {
                return customerLinkman;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getCustomerPhone() {
                return customerPhone;
            }

            public String getCustomerRemarks() {
                return customerRemarks;
            }

            public String getCustomerSex() {
                return customerSex;
            }

            /**
             * The status arrives as an Integer with no mapping to meanings in this class. Compare
             * it with equals, or check for null before switching on it, since a switch on a null
             * Integer throws.
             */
            public Integer getCustomerStatus() {
                return customerStatus;
            }

            public String getCustomerTags() {
                return customerTags;
            }

            public Integer getDbId() {
                return dbId;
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

            /**
             * Returns the raw string or null. Nothing here checks format or emptiness, so an empty
             * string from the reply is passed on as is.
             */
            public String getDfxId() {
                return dfxId;
            }

            public Object getEndKeepTime() {
                return endKeepTime;
            }

            public String getExtField1() {
                return extField1;
            }

            public String getExtField10() {
                return extField10;
            }

            public String getExtField11() {
                return extField11;
            }

            public String getExtField12() {
                return extField12;
            }

            public String getExtField13() {
                return extField13;
            }

            public String getExtField14() {
                return extField14;
            }

            public String getExtField15() {
                return extField15;
            }

            public String getExtField16() {
                return extField16;
            }

            public String getExtField17() {
                return extField17;
            }

            public String getExtField18() {
                return extField18;
            }

            /**
             * Returns an Object whose type depends on the JSON received. Cast it only after an
             * instanceof check, because a string in one reply and a number in another both parse
             * without error.
             */
            public Object getExtField19() {
                return extField19;
            }

            public String getExtField2() {
                return extField2;
            }

            public String getExtField20() {
                return extField20;
            }

            public String getExtField3() {
                return extField3;
            }

            public String getExtField4() {
                return extField4;
            }

            public String getExtField5() {
                return extField5;
            }

            public String getExtField6() {
                return extField6;
            }

            public String getExtField7() {
                return extField7;
            }

            public String getExtField8() {
                return extField8;
            }

            public String getExtField9() {
                return extField9;
            }

            /**
             * A nested JSON object here comes back as a Gson map of keys to untyped values, not as
             * a typed class. Reading an entry needs a cast of the returned value and of each
             * entry.
             */
            public Object getExtMessage() {
                return extMessage;
            }

            public Object getExtMessageMap() {
                return extMessageMap;
            }

            public Object getImportOrderId() {
                return importOrderId;
            }

            public Object getImportOrderMap() {
                return importOrderMap;
            }

            public String getInitialAmount() {
                return initialAmount;
            }

            public String getIntoTime() {
                return intoTime;
            }

            /**
             * Returns null when the key is absent, so using it directly as an int in a comparison
             * or as a flag throws NullPointerException in that case.
             */
            public Integer getKeyCustomer() {
                return keyCustomer;
            }

            public Object getLastAnswerStatus() {
                return lastAnswerStatus;
            }

            public String getLastArtificialAnswerTime() {
                return lastArtificialAnswerTime;
            }

            public String getLastOwnerKeepTime() {
                return lastOwnerKeepTime;
            }

            public String getLastRobotCallTime() {
                return lastRobotCallTime;
            }

            public Object getLastRobotKeepTime() {
                return lastRobotKeepTime;
            }

            public String getMarks() {
                return marks;
            }

            public Object getNextKeepTime() {
                return nextKeepTime;
            }

            public Object getOrderInfo() {
                return orderInfo;
            }

            public Object getOrderInfoMap() {
                return orderInfoMap;
            }

            public String getOverdueLoans() {
                return overdueLoans;
            }

            public Integer getOverdueTime() {
                return overdueTime;
            }

            public String getOwnerId() {
                return ownerId;
            }

            public String getOwnerName() {
                return ownerName;
            }

            public String getPrincipal() {
                return principal;
            }

            public String getProductType() {
                return productType;
            }

            /**
             * This count is an Integer filled only from the reply. Nothing increments or bounds it
             * here, so a negative value from the server passes through unchanged.
             */
            public Integer getRefundTimes() {
                return refundTimes;
            }

            public Object getRelatedSeat() {
                return relatedSeat;
            }

            public String getRepaymentAmount() {
                return repaymentAmount;
            }

            public Double getScore() {
                return score;
            }

            /**
             * Returns the value exactly as parsed. Like the other Integer fields, a fractional
             * JSON number under this key would have made parsing fail before this object existed.
             */
            public Integer getShardingId() {
                return shardingId;
            }

            public Object getStartKeepTime() {
                return startKeepTime;
            }

            public String getSystemAccount() {
                return systemAccount;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            public Object getWithdrawTime() {
                return withdrawTime;
            }

            /**
             * Setters only assign. Gson writes fields directly during parsing and does not call
             * them, so logic added here would not run on deserialized objects.
             */
            public void setAgentId(String agentId) {
                this.agentId = agentId;
            }

            public void setBatch(Object batch) {
                this.batch = batch;
            }

            public void setBreakpointCustomer(Integer breakpointCustomer) {
                this.breakpointCustomer = breakpointCustomer;
            }

            public void setBusinessType(Integer businessType) {
                this.businessType = businessType;
            }

            public void setCasePortraitInfo(String casePortraitInfo) {
                this.casePortraitInfo = casePortraitInfo;
            }

            /**
             * Accepts null. When the model is written back out with a default Gson instance, a
             * null field is left out of the JSON entirely rather than written as null.
             */
            public void setColorId(Integer colorId) {
                this.colorId = colorId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public void setContactName(Object contactName) {
                this.contactName = contactName;
            }

            public void setContactPhone(Object contactPhone) {
                this.contactPhone = contactPhone;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public void setCustomerAge(String customerAge) {
                this.customerAge = customerAge;
            }

            public void setCustomerArea(String customerArea) {
                this.customerArea = customerArea;
            }

            public void setCustomerClassifyId(String customerClassifyId) {
                this.customerClassifyId = customerClassifyId;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public void setCustomerIdNum(String customerIdNum) {
                this.customerIdNum = customerIdNum;
            }

            public void setCustomerLinkman(Object customerLinkman) {
                this.customerLinkman = customerLinkman;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public void setCustomerPhone(String customerPhone) {
                this.customerPhone = customerPhone;
            }

            public void setCustomerRemarks(String customerRemarks) {
                this.customerRemarks = customerRemarks;
            }

            public void setCustomerSex(String customerSex) {
                this.customerSex = customerSex;
            }

            public void setCustomerStatus(Integer customerStatus) {
                this.customerStatus = customerStatus;
            }

            public void setCustomerTags(String customerTags) {
                this.customerTags = customerTags;
            }

            public void setDbId(Integer dbId) {
                this.dbId = dbId;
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

            public void setDfxId(String dfxId) {
                this.dfxId = dfxId;
            }

            public void setEndKeepTime(Object endKeepTime) {
                this.endKeepTime = endKeepTime;
            }

            public void setExtField1(String extField1) {
                this.extField1 = extField1;
            }

            public void setExtField10(String extField10) {
                this.extField10 = extField10;
            }

            public void setExtField11(String extField11) {
                this.extField11 = extField11;
            }

            public void setExtField12(String extField12) {
                this.extField12 = extField12;
            }

            public void setExtField13(String extField13) {
                this.extField13 = extField13;
            }

            public void setExtField14(String extField14) {
                this.extField14 = extField14;
            }

            public void setExtField15(String extField15) {
                this.extField15 = extField15;
            }

            public void setExtField16(String extField16) {
                this.extField16 = extField16;
            }

            public void setExtField17(String extField17) {
                this.extField17 = extField17;
            }

            public void setExtField18(String extField18) {
                this.extField18 = extField18;
            }

            /**
             * Accepts any object. If the model is serialized with Gson, the runtime type of the
             * stored value decides the JSON written: a String becomes a JSON string and a map
             * becomes a JSON object.
             */
            public void setExtField19(Object extField19) {
                this.extField19 = extField19;
            }

            public void setExtField2(String extField2) {
                this.extField2 = extField2;
            }

            public void setExtField20(String extField20) {
                this.extField20 = extField20;
            }

            public void setExtField3(String extField3) {
                this.extField3 = extField3;
            }

            public void setExtField4(String extField4) {
                this.extField4 = extField4;
            }

            public void setExtField5(String extField5) {
                this.extField5 = extField5;
            }

            public void setExtField6(String extField6) {
                this.extField6 = extField6;
            }

            public void setExtField7(String extField7) {
                this.extField7 = extField7;
            }

            public void setExtField8(String extField8) {
                this.extField8 = extField8;
            }

            public void setExtField9(String extField9) {
                this.extField9 = extField9;
            }

            public void setExtMessage(Object extMessage) {
                this.extMessage = extMessage;
            }

            public void setExtMessageMap(Object extMessageMap) {
                this.extMessageMap = extMessageMap;
            }

            public void setImportOrderId(Object importOrderId) {
                this.importOrderId = importOrderId;
            }

            public void setImportOrderMap(Object importOrderMap) {
                this.importOrderMap = importOrderMap;
            }

            /**
             * Stores the text unchanged, with no check that it parses as a number, so later
             * arithmetic on it must handle malformed values itself.
             */
            public void setInitialAmount(String initialAmount) {
                this.initialAmount = initialAmount;
            }

            public void setIntoTime(String intoTime) {
                this.intoTime = intoTime;
            }

            public void setKeyCustomer(Integer keyCustomer) {
                this.keyCustomer = keyCustomer;
            }

            public void setLastAnswerStatus(Object lastAnswerStatus) {
                this.lastAnswerStatus = lastAnswerStatus;
            }

            public void setLastArtificialAnswerTime(String lastArtificialAnswerTime) {
                this.lastArtificialAnswerTime = lastArtificialAnswerTime;
            }

            public void setLastOwnerKeepTime(String lastOwnerKeepTime) {
                this.lastOwnerKeepTime = lastOwnerKeepTime;
            }

            public void setLastRobotCallTime(String lastRobotCallTime) {
                this.lastRobotCallTime = lastRobotCallTime;
            }

            public void setLastRobotKeepTime(Object lastRobotKeepTime) {
                this.lastRobotKeepTime = lastRobotKeepTime;
            }

            public void setMarks(String marks) {
                this.marks = marks;
            }

            public void setNextKeepTime(Object nextKeepTime) {
                this.nextKeepTime = nextKeepTime;
            }

            public void setOrderInfo(Object orderInfo) {
                this.orderInfo = orderInfo;
            }

            public void setOrderInfoMap(Object orderInfoMap) {
                this.orderInfoMap = orderInfoMap;
            }

            public void setOverdueLoans(String overdueLoans) {
                this.overdueLoans = overdueLoans;
            }

            /**
             * Takes an Integer, so null can be stored. Code that reads it back as an int must
             * check for null first.
             */
            public void setOverdueTime(Integer overdueTime) {
                this.overdueTime = overdueTime;
            }

            public void setOwnerId(String ownerId) {
                this.ownerId = ownerId;
            }

            public void setOwnerName(String ownerName) {
                this.ownerName = ownerName;
            }

            public void setPrincipal(String principal) {
                this.principal = principal;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }

            public void setRefundTimes(Integer refundTimes) {
                this.refundTimes = refundTimes;
            }

            public void setRelatedSeat(Object relatedSeat) {
                this.relatedSeat = relatedSeat;
            }

            public void setRepaymentAmount(String repaymentAmount) {
                this.repaymentAmount = repaymentAmount;
            }

            /**
             * Stores the boxed value as given. The value NaN is accepted here, but a default Gson
             * instance throws when asked to serialize it.
             */
            public void setScore(Double score) {
                this.score = score;
            }

            public void setShardingId(Integer shardingId) {
                this.shardingId = shardingId;
            }

            public void setStartKeepTime(Object startKeepTime) {
                this.startKeepTime = startKeepTime;
            }

            public void setSystemAccount(String systemAccount) {
                this.systemAccount = systemAccount;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
            }

            /**
             * Replaces the stored value with any object. Because the field is untyped, the
             * compiler cannot catch a value of the wrong kind; only the runtime type seen by later
             * readers or by serialization shows it.
             */
            public void setWithdrawTime(Object withdrawTime) {
                this.withdrawTime = withdrawTime;
            }
        }
    }
}
