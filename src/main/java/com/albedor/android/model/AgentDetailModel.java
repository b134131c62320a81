/*
 * Maps one agent-detail JSON response onto plain mutable beans that Gson fills by reflection,
 * binding each field through the key named in its @SerializedName annotation. The outer class
 * carries the status values code, success and message plus a DataDTO, which in turn holds the
 * agent's settings, a flat menu list, a wrapper around desensitize config entries and an object of
 * permission groups whose fields bind to fixed numeric-string keys. Gson creates each static
 * nested class through its implicit no-argument constructor and writes fields directly, and
 * callers then walk the tree downward from getData(). Nothing here computes a value or depends on
 * call order: every getter returns the stored reference and every setter replaces it, so any level
 * may be null when its key was absent or null in the JSON.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * None of the four fields is required, and nothing here checks that code, success and data agree,
 * so a parsed response can carry success true with a null data, or the reverse. Callers that
 * branch on the outcome have to test each value themselves.
 */
public class AgentDetailModel {
    /**
     * Boxed, so an absent "code" key stays null rather than becoming 0. Gson reads the JSON number
     * as an int, so a fractional value such as 1.5, or one beyond the int range, makes the whole
     * fromJson call throw instead of truncating.
     */
    @SerializedName("code")
    private Integer code;
    /**
     * Three states, not two: true, false, or null when the key is missing or JSON null. Writing if
     * (model.getSuccess()) unboxes the value and throws NullPointerException in the null case,
     * while Boolean.TRUE.equals(model.getSuccess()) treats null as not successful.
     */
    @SerializedName("success")
    private Boolean success;
    /**
     * Kept exactly as received; nothing trims or replaces it, and it is null when the key is
     * absent, so string operations on it need a null check first.
     */
    @SerializedName("message")
    private String message;
    /**
     * Root of the payload tree. When "data" is absent or JSON null this stays null, and a chained
     * call such as getData().getAgentDTO() throws NullPointerException at its first step.
     */
    @SerializedName("data")
    private DataDTO data;

    /**
     * Returns the boxed value itself. Comparing two results with == compares Integer objects,
     * which autoboxing only guarantees to share inside the cached range -128 to 127, so equals, or
     * intValue() after a null check, keeps comparisons correct for larger codes.
     */
    public Integer getCode() {
        return code;
    }

    /**
     * Hands back the stored Boolean untouched, null included, so each caller decides how a missing
     * flag counts.
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     * No fallback text is supplied when the server omits the message; the null passes straight
     * through to the caller.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Returns the same DataDTO instance on every call, so changes made through it are visible to
     * every holder of this model.
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * Gson does not call these setters, since it writes the private fields directly by reflection;
     * they only matter for code that builds or edits a model by hand, and they accept values that
     * contradict each other, such as code and success that disagree.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Accepts null, which puts the flag back into the same state as an absent key.
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Replaces the message reference; passing null clears it.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the given instance, not a copy, so later edits to that DataDTO show through
     * getData().
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Its four parts are read independently and none refers to another, so a missing agentDTO does
     * not stop menuList or permissionGroupMap from being filled. Being a static nested class lets
     * Gson instantiate it without an enclosing AgentDetailModel.
     */
    public static class DataDTO {
        /**
         * Agent settings object; null when the JSON has no "agentDTO" entry or sends null for it.
         */
        @SerializedName("agentDTO")
        private AgentDTODTO agentDTO;
        /**
         * Gson fills this as an ArrayList in JSON array order. An empty array gives an empty list
         * while a missing key gives null, so code iterating it must handle both cases.
         */
        @SerializedName("menuList")
        private List<MenuListDTO> menuList;
        /**
         * A wrapper holding only the config list, so reaching the entries takes two null checks:
         * this object and its configList.
         */
        @SerializedName("desensitizeDTO")
        private DesensitizeDTODTO desensitizeDTO;
        /**
         * Bound to a JSON object whose known numeric keys fill fixed fields in
         * PermissionGroupMapDTO; Gson drops any key outside that fixed set without an error.
         */
        @SerializedName("permissionGroupMap")
        private PermissionGroupMapDTO permissionGroupMap;

        /**
         * These accessors add no defaults: each of the four getters here may return null
         * independently of the others.
         */
        public AgentDTODTO getAgentDTO() {
            return agentDTO;
        }

        /**
         * Returns the wrapper, not the list; getDesensitizeDTO().getConfigList() is the path to
         * the entries once both steps are known to be non-null.
         */
        public DesensitizeDTODTO getDesensitizeDTO() {
            return desensitizeDTO;
        }

        /**
         * Hands out the stored list, so adding or removing entries through it edits this model in
         * place rather than a copy.
         */
        public List<MenuListDTO> getMenuList() {
            return menuList;
        }

        /**
         * Returns the object holding the fixed-key groups; each group inside it is looked up
         * through its own getter, not by a key string.
         */
        public PermissionGroupMapDTO getPermissionGroupMap() {
            return permissionGroupMap;
        }

        /**
         * Each setter here swaps one part without touching the other three.
         */
        public void setAgentDTO(AgentDTODTO agentDTO) {
            this.agentDTO = agentDTO;
        }

        public void setDesensitizeDTO(DesensitizeDTODTO desensitizeDTO) {
            this.desensitizeDTO = desensitizeDTO;
        }

        /**
         * The list passed in is kept by reference, replacing the one Gson built; a later change to
         * the caller's list therefore alters this model as well.
         */
        public void setMenuList(List<MenuListDTO> menuList) {
            this.menuList = menuList;
        }

        public void setPermissionGroupMap(PermissionGroupMapDTO permissionGroupMap) {
            this.permissionGroupMap = permissionGroupMap;
        }

        /**
         * Flat record of one agent's settings with accessors only. Field types follow the JSON
         * types strictly: Boolean fields reject a number such as 1 and Integer fields reject true
         * or false, with Gson throwing for the whole response in either case, while fields
         * declared as Object accept whatever shape arrives.
         */
        public static class AgentDTODTO {
            /**
             * Text identifier kept separately from the Integer id field below; nothing here links
             * or converts between the two.
             */
            @SerializedName("agentId")
            private String agentId;
            /**
             * Stored as sent; null when absent, and an empty string stays empty rather than
             * turning into null.
             */
            @SerializedName("agentName")
            private String agentName;
            /**
             * Integer stored without range checks, so any int value such as 0 or 1 is accepted as
             * is; reading it into an int unboxes and throws on null.
             */
            @SerializedName("isDefault")
            private Integer isDefault;
            /**
             * Kept as a String, so a JSON number here arrives as its literal text, for example 12
             * becomes "12".
             */
            @SerializedName("companyId")
            private String companyId;
            /**
             * Declared as Object, so Gson picks the Java type from the JSON: a number such as 30
             * becomes Double 30.0, a string stays a String, an object becomes a LinkedTreeMap and
             * an array an ArrayList. Casting it straight to Integer throws ClassCastException.
             */
            @SerializedName("period")
            private Object period;
            /**
             * Timestamp text is not parsed; comparing or sorting by it compares strings, which
             * only matches time order when every value uses one fixed-width format.
             */
            @SerializedName("createTime")
            private String createTime;
            /**
             * Free text as received; null when missing.
             */
            @SerializedName("createUserName")
            private String createUserName;
            /**
             * Unparsed like createTime; the two may be null independently of each other.
             */
            @SerializedName("updateTime")
            private String updateTime;
            /**
             * Integer, not Boolean, unlike most of the switches in this class, so a JSON true or
             * false under this key makes parsing fail.
             */
            @SerializedName("enabled")
            private Integer enabled;
            /**
             * Object-typed: a numeric value arrives as a Double, for example 15 becomes 15.0, so
             * turning it into text gives "15.0" rather than "15".
             */
            @SerializedName("aiQualityTestingRobotId")
            private Object aiQualityTestingRobotId;
            /**
             * Object-typed number holder: a value of 8 reaches Java as Double 8.0, so code needing
             * an int has to cast to Number and call intValue(), which gives 8.
             */
            @SerializedName("robotConcurrentLimit")
            private Object robotConcurrentLimit;
            /**
             * Optional text; null and an empty string stay distinct, so a check for "no
             * description" has to cover both.
             */
            @SerializedName("agentDescription")
            private String agentDescription;
            /**
             * Numeric id; two equal values are not guaranteed to be the same Integer object, so
             * compare with equals rather than ==.
             */
            @SerializedName("id")
            private Integer id;
            /**
             * Raw text; no set of allowed values is checked here.
             */
            @SerializedName("businessType")
            private String businessType;
            /**
             * Raw text; a JSON number under this key is accepted and stored as its digits.
             */
            @SerializedName("customerType")
            private String customerType;
            /**
             * Object-typed: an array [1, 2] under this key yields an ArrayList holding Double 1.0
             * and 2.0, not Integer values.
             */
            @SerializedName("lineTypes")
            private Object lineTypes;
            /**
             * Typed list: the same array [1, 2] here yields Integer 1 and 2, and a fractional
             * element such as 1.5 makes parsing of the whole response fail.
             */
            @SerializedName("lineTypeList")
            private List<Integer> lineTypeList;
            /**
             * Text id as sent; nothing resolves it to createUserName or checks that they match.
             */
            @SerializedName("createUserId")
            private String createUserId;
            /**
             * Every Boolean flag in this class is nullable: a missing key leaves null, and
             * unboxing that null, as in if (flag), throws NullPointerException.
             */
            @SerializedName("enableSupplementaryInformation")
            private Boolean enableSupplementaryInformation;
            /**
             * Stored as sent; it does not change any other field and nothing here reads it.
             */
            @SerializedName("callPlanDefaultStatus")
            private Boolean callPlanDefaultStatus;
            /**
             * Independent of enableSeatSms; neither field constrains the other.
             */
            @SerializedName("enableSms")
            private Boolean enableSms;
            /**
             * Nullable flag; Boolean.TRUE.equals(value) reads a missing key as false without
             * risking an unboxing failure.
             */
            @SerializedName("enableLineAllocation")
            private Boolean enableLineAllocation;
            @SerializedName("enableExtDialingBar")
            private Boolean enableExtDialingBar;
            /**
             * One half of a string pair with periodStartAt; nothing here checks that both are
             * present or that the end comes after the start.
             */
            @SerializedName("periodEndAt")
            private String periodEndAt;
            /**
             * Text id; may be null even when updateTime is set, since the two keys are read
             * independently.
             */
            @SerializedName("updateUserId")
            private String updateUserId;
            /**
             * Read together with periodEndAt in callers; either may be null on its own, and
             * neither is parsed into a date.
             */
            @SerializedName("periodStartAt")
            private String periodStartAt;
            @SerializedName("enableSeatSms")
            private Boolean enableSeatSms;
            /**
             * Nullable like the other flags, so null, false and true are three distinct outcomes
             * for callers.
             */
            @SerializedName("allowCall")
            private Boolean allowCall;
            @SerializedName("enableFixedTel")
            private Boolean enableFixedTel;
            /**
             * Separate from the Object-typed robot id, key and secret fields; nothing requires
             * those to be present when this flag is true.
             */
            @SerializedName("enableAiQualityTesting")
            private Boolean enableAiQualityTesting;
            /**
             * Integer selector stored without range checks; a JSON true or false here fails the
             * parse.
             */
            @SerializedName("callTab")
            private Integer callTab;
            @SerializedName("enableKeepRemark")
            private Boolean enableKeepRemark;
            /**
             * Object-typed: Gson keeps a string value as a String but turns a number into a Double
             * and an object into a LinkedTreeMap.
             */
            @SerializedName("aiQualityTestingAccessKey")
            private Object aiQualityTestingAccessKey;
            /**
             * Object-typed count: a JSON 5 becomes Double 5.0, so a cast to Integer fails with
             * ClassCastException, while ((Number) value).intValue() gives 5.
             */
            @SerializedName("remainDays")
            private Object remainDays;
            /**
             * Object-typed, so a JSON array arrives as an ArrayList of LinkedTreeMap or wrapper
             * values, never as typed objects from this file.
             */
            @SerializedName("seatGroupList")
            private Object seatGroupList;
            @SerializedName("enableListDialingBar")
            private Boolean enableListDialingBar;
            @SerializedName("enableScore")
            private Boolean enableScore;
            /**
             * Integer code kept as sent, with no mapping to named values in this class.
             */
            @SerializedName("rpaBindType")
            private Integer rpaBindType;
            /**
             * Integer rather than Boolean, like enabled, so a JSON true or false under this key
             * fails parsing.
             */
            @SerializedName("enableDataUpload")
            private Integer enableDataUpload;
            @SerializedName("enableTrackCall")
            private Boolean enableTrackCall;
            /**
             * Object-typed like the access key field, with the same String, Double or
             * LinkedTreeMap outcomes.
             */
            @SerializedName("aiQualityTestingAccessSecret")
            private Object aiQualityTestingAccessSecret;
            @SerializedName("enableAutoAnswer")
            private Boolean enableAutoAnswer;
            @SerializedName("enableSupplementaryInformationMenu")
            private Boolean enableSupplementaryInformationMenu;
            /**
             * Integer kept as sent; null when absent.
             */
            @SerializedName("initiativeType")
            private Integer initiativeType;
            @SerializedName("enableCallIn")
            private Boolean enableCallIn;
            /**
             * Integer kept as sent; comparing it with a literal, as in recordState == 1, unboxes
             * and throws on null.
             */
            @SerializedName("recordState")
            private Integer recordState;
            @SerializedName("enableBalance")
            private Boolean enableBalance;
            /**
             * List of strings: JSON numbers inside the array are accepted and stored as their
             * text, while a nested object as an element makes parsing fail.
             */
            @SerializedName("rpaWorkWay")
            private List<String> rpaWorkWay;

            /**
             * Getters in this class return fields as stored, with no defaults or conversions, so
             * every boxed or reference result may be null.
             */
            public String getAgentId() {
                return agentId;
            }

            public String getAgentName() {
                return agentName;
            }

            /**
             * Comparing with x == 1 unboxes the result and throws on null;
             * Integer.valueOf(1).equals(getIsDefault()) gives false for null instead.
             */
            public Integer getIsDefault() {
                return isDefault;
            }

            public String getCompanyId() {
                return companyId;
            }

            /**
             * Callers must inspect the runtime type; instanceof Number covers the Double Gson
             * produces for numeric JSON, and instanceof String the text case.
             */
            public Object getPeriod() {
                return period;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public Integer getEnabled() {
                return enabled;
            }

            public Object getAiQualityTestingRobotId() {
                return aiQualityTestingRobotId;
            }

            public Object getRobotConcurrentLimit() {
                return robotConcurrentLimit;
            }

            public String getAgentDescription() {
                return agentDescription;
            }

            public Integer getId() {
                return id;
            }

            public String getBusinessType() {
                return businessType;
            }

            public String getCustomerType() {
                return customerType;
            }

            /**
             * Returns the raw Object form; getLineTypeList reads a different key and is the only
             * typed view of line types here.
             */
            public Object getLineTypes() {
                return lineTypes;
            }

            /**
             * Returns the live list, so sorting or editing it changes the model itself.
             */
            public List<Integer> getLineTypeList() {
                return lineTypeList;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public Boolean getEnableSupplementaryInformation() {
                return enableSupplementaryInformation;
            }

            public Boolean getCallPlanDefaultStatus() {
                return callPlanDefaultStatus;
            }

            public Boolean getEnableSms() {
                return enableSms;
            }

            public Boolean getEnableLineAllocation() {
                return enableLineAllocation;
            }

            public Boolean getEnableExtDialingBar() {
                return enableExtDialingBar;
            }

            public String getPeriodEndAt() {
                return periodEndAt;
            }

            public String getUpdateUserId() {
                return updateUserId;
            }

            public String getPeriodStartAt() {
                return periodStartAt;
            }

            public Boolean getEnableSeatSms() {
                return enableSeatSms;
            }

            public Boolean getAllowCall() {
                return allowCall;
            }

            public Boolean getEnableFixedTel() {
                return enableFixedTel;
            }

            public Boolean getEnableAiQualityTesting() {
                return enableAiQualityTesting;
            }

            public Integer getCallTab() {
                return callTab;
            }

            public Boolean getEnableKeepRemark() {
                return enableKeepRemark;
            }

            public Object getAiQualityTestingAccessKey() {
                return aiQualityTestingAccessKey;
            }

            /**
             * Returns whatever Gson built, typically a Double for a number; see the field for
             * converting it to an int.
             */
            public Object getRemainDays() {
                return remainDays;
            }

            /**
             * Returns the untyped structure; reading group data from it means casting through List
             * and Map.
             */
            public Object getSeatGroupList() {
                return seatGroupList;
            }

            public Boolean getEnableListDialingBar() {
                return enableListDialingBar;
            }

            public Boolean getEnableScore() {
                return enableScore;
            }

            public Integer getRpaBindType() {
                return rpaBindType;
            }

            public Integer getEnableDataUpload() {
                return enableDataUpload;
            }

            public Boolean getEnableTrackCall() {
                return enableTrackCall;
            }

            /**
             * Same shape rules as getAiQualityTestingAccessKey: the result's class depends on the
             * JSON value type.
             */
            public Object getAiQualityTestingAccessSecret() {
                return aiQualityTestingAccessSecret;
            }

            public Boolean getEnableAutoAnswer() {
                return enableAutoAnswer;
            }

            public Boolean getEnableSupplementaryInformationMenu() {
                return enableSupplementaryInformationMenu;
            }

            public Integer getInitiativeType() {
                return initiativeType;
            }

            public Boolean getEnableCallIn() {
                return enableCallIn;
            }

            public Integer getRecordState() {
                return recordState;
            }

            public Boolean getEnableBalance() {
                return enableBalance;
            }

            /**
             * Returns the stored list without copying; changes to it are changes to this agent
             * record.
             */
            public List<String> getRpaWorkWay() {
                return rpaWorkWay;
            }

            /**
             * Setters in this class store values without conversion or checks, and Gson does not
             * go through them, so logic added to a setter would not run during parsing.
             */
            public void setAgentId(String agentId) {
                this.agentId = agentId;
            }

            public void setAgentName(String agentName) {
                this.agentName = agentName;
            }

            public void setIsDefault(Integer isDefault) {
                this.isDefault = isDefault;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            /**
             * Accepts any object; when the model is serialized again Gson writes it using its
             * runtime type, so a stored Double 30.0 is written as 30.0.
             */
            public void setPeriod(Object period) {
                this.period = period;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setEnabled(Integer enabled) {
                this.enabled = enabled;
            }

            public void setAiQualityTestingRobotId(Object aiQualityTestingRobotId) {
                this.aiQualityTestingRobotId = aiQualityTestingRobotId;
            }

            public void setRobotConcurrentLimit(Object robotConcurrentLimit) {
                this.robotConcurrentLimit = robotConcurrentLimit;
            }

            public void setAgentDescription(String agentDescription) {
                this.agentDescription = agentDescription;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }

            public void setCustomerType(String customerType) {
                this.customerType = customerType;
            }

            public void setLineTypes(Object lineTypes) {
                this.lineTypes = lineTypes;
            }

            /**
             * Keeps the caller's list by reference, so later edits to that list show up here.
             */
            public void setLineTypeList(List<Integer> lineTypeList) {
                this.lineTypeList = lineTypeList;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public void setEnableSupplementaryInformation(Boolean enableSupplementaryInformation) {
                this.enableSupplementaryInformation = enableSupplementaryInformation;
            }

            public void setCallPlanDefaultStatus(Boolean callPlanDefaultStatus) {
                this.callPlanDefaultStatus = callPlanDefaultStatus;
            }

            public void setEnableSms(Boolean enableSms) {
                this.enableSms = enableSms;
            }

            public void setEnableLineAllocation(Boolean enableLineAllocation) {
                this.enableLineAllocation = enableLineAllocation;
            }

            public void setEnableExtDialingBar(Boolean enableExtDialingBar) {
                this.enableExtDialingBar = enableExtDialingBar;
            }

            public void setPeriodEndAt(String periodEndAt) {
                this.periodEndAt = periodEndAt;
            }

            public void setUpdateUserId(String updateUserId) {
                this.updateUserId = updateUserId;
            }

            public void setPeriodStartAt(String periodStartAt) {
                this.periodStartAt = periodStartAt;
            }

            public void setEnableSeatSms(Boolean enableSeatSms) {
                this.enableSeatSms = enableSeatSms;
            }

            public void setAllowCall(Boolean allowCall) {
                this.allowCall = allowCall;
            }

            public void setEnableFixedTel(Boolean enableFixedTel) {
                this.enableFixedTel = enableFixedTel;
            }

            public void setEnableAiQualityTesting(Boolean enableAiQualityTesting) {
                this.enableAiQualityTesting = enableAiQualityTesting;
            }

            public void setCallTab(Integer callTab) {
                this.callTab = callTab;
            }

            public void setEnableKeepRemark(Boolean enableKeepRemark) {
                this.enableKeepRemark = enableKeepRemark;
            }

            public void setAiQualityTestingAccessKey(Object aiQualityTestingAccessKey) {
                this.aiQualityTestingAccessKey = aiQualityTestingAccessKey;
            }

            /**
             * Any object may be stored; readers that expect a Number will throw ClassCastException
             * if a String is set here.
             */
            public void setRemainDays(Object remainDays) {
                this.remainDays = remainDays;
            }

            public void setSeatGroupList(Object seatGroupList) {
                this.seatGroupList = seatGroupList;
            }

            public void setEnableListDialingBar(Boolean enableListDialingBar) {
                this.enableListDialingBar = enableListDialingBar;
            }

            public void setEnableScore(Boolean enableScore) {
                this.enableScore = enableScore;
            }

            public void setRpaBindType(Integer rpaBindType) {
                this.rpaBindType = rpaBindType;
            }

            public void setEnableDataUpload(Integer enableDataUpload) {
                this.enableDataUpload = enableDataUpload;
            }

            public void setEnableTrackCall(Boolean enableTrackCall) {
                this.enableTrackCall = enableTrackCall;
            }

            public void setAiQualityTestingAccessSecret(Object aiQualityTestingAccessSecret) {
                this.aiQualityTestingAccessSecret = aiQualityTestingAccessSecret;
            }

            public void setEnableAutoAnswer(Boolean enableAutoAnswer) {
                this.enableAutoAnswer = enableAutoAnswer;
            }

            public void setEnableSupplementaryInformationMenu(Boolean enableSupplementaryInformationMenu) {
                this.enableSupplementaryInformationMenu = enableSupplementaryInformationMenu;
            }

            public void setInitiativeType(Integer initiativeType) {
                this.initiativeType = initiativeType;
            }

            public void setEnableCallIn(Boolean enableCallIn) {
                this.enableCallIn = enableCallIn;
            }

            public void setRecordState(Integer recordState) {
                this.recordState = recordState;
            }

            public void setEnableBalance(Boolean enableBalance) {
                this.enableBalance = enableBalance;
            }

            /**
             * Stores the given list as is; passing null returns the field to the state of a
             * missing key.
             */
            public void setRpaWorkWay(List<String> rpaWorkWay) {
                this.rpaWorkWay = rpaWorkWay;
            }
        }

        /**
         * One menu entry with no ordering or nesting logic: entries stay in JSON array order in
         * menuList even though each carries a sort value.
         */
        public static class MenuListDTO {
            /**
             * Text value; nothing in this class resolves it against the other entries of menuList.
             */
            @SerializedName("pid")
            private String pid;
            /**
             * Integer read as sent; the list is not reordered by it, so entries with sort 3 then 1
             * stay in that order.
             */
            @SerializedName("sort")
            private Integer sort;
            /**
             * Kept as raw text; not checked or normalised.
             */
            @SerializedName("path")
            private String path;
            /**
             * Display text as sent; may be null or empty independently.
             */
            @SerializedName("name")
            private String name;
            /**
             * Object-typed: a JSON array of child entries becomes an ArrayList of LinkedTreeMap,
             * not MenuListDTO, so the typed getters of this class are not available on them.
             */
            @SerializedName("children")
            private Object children;
            /**
             * Raw text; null when the entry has no icon key.
             */
            @SerializedName("icon")
            private String icon;

            public String getPid() {
                return pid;
            }

            /**
             * Sorting with Comparator.comparing(MenuListDTO::getSort) throws NullPointerException
             * on an entry without sort; wrapping the key comparator in Comparator.nullsLast avoids
             * that.
             */
            public Integer getSort() {
                return sort;
            }

            public String getPath() {
                return path;
            }

            public String getName() {
                return name;
            }

            /**
             * Returns the untyped structure Gson built; for an array it is a List whose items are
             * maps keyed by the JSON field names.
             */
            public Object getChildren() {
                return children;
            }

            public String getIcon() {
                return icon;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public void setSort(Integer sort) {
                this.sort = sort;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Accepts any object, and whatever is stored is written back under "children" with its
             * runtime type on serialization.
             */
            public void setChildren(Object children) {
                this.children = children;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }

        /**
         * Holds only configList; being static lets Gson build it without an outer instance.
         */
        public static class DesensitizeDTODTO {
            /**
             * Entries are kept in JSON order, and no lookup by key is provided, so finding the
             * entry for a key means scanning the list; two entries with the same key both stay.
             */
            @SerializedName("configList")
            private List<ConfigListDTO> configList;

            public List<ConfigListDTO> getConfigList() {
                return configList;
            }

            public void setConfigList(List<ConfigListDTO> configList) {
                this.configList = configList;
            }

            /**
             * One key with its level and view flag; the three values are stored side by side
             * without cross-checks, so canView is not derived from level.
             */
            public static class ConfigListDTO {
                /**
                 * Text key as sent; matching it is an exact, case-sensitive string comparison with
                 * equals.
                 */
                @SerializedName("key")
                private String key;
                /**
                 * Integer stored without range checks; null when absent.
                 */
                @SerializedName("level")
                private Integer level;
                /**
                 * Nullable: Boolean.TRUE.equals(getCanView()) treats a missing flag as false,
                 * whereas unboxing it throws NullPointerException.
                 */
                @SerializedName("canView")
                private Boolean canView;

                public String getKey() {
                    return key;
                }

                /**
                 * Returns the boxed level, possibly null, so unboxing into an int needs a guard.
                 */
                public Integer getLevel() {
                    return level;
                }

                /**
                 * Returns the three-state flag unchanged; no default is applied for a missing key.
                 */
                public Boolean getCanView() {
                    return canView;
                }

                /**
                 * Replaces the key without checking for other entries that already use it.
                 */
                public void setKey(String key) {
                    this.key = key;
                }

                public void setLevel(Integer level) {
                    this.level = level;
                }

                /**
                 * Stores the flag as given, null included.
                 */
                public void setCanView(Boolean canView) {
                    this.canView = canView;
                }
            }
        }

        /**
         * Permission groups keyed by the numeric keys of the JSON map.
         */
        public static class PermissionGroupMapDTO {
            /**
             * Each field binds to one fixed numeric-string key. The Java field names matter only
             * to Java code, so renaming a field is harmless while changing an annotation value
             * breaks the binding for that key.
             */
            @SerializedName("100")
            private PermissionGroup100DTO permissionGroup100;
            /**
             * A key that is absent, or present with JSON null, leaves its field null; the other
             * groups are filled regardless.
             */
            @SerializedName("106")
            private PermissionGroup106DTO permissionGroup106;
            /**
             * Keys are matched as exact strings, so a JSON key written "011" would not fill this
             * field.
             */
            @SerializedName("11")
            private PermissionGroup11DTO permissionGroup11;
            @SerializedName("12")
            private PermissionGroup12DTO permissionGroup12;
            @SerializedName("13")
            private PermissionGroup13DTO permissionGroup13;
            @SerializedName("14")
            private PermissionGroup14DTO permissionGroup14;
            /**
             * Each field has its own class type, so the value under one key can only be stored in
             * the field annotated with that key.
             */
            @SerializedName("19")
            private PermissionGroup19DTO permissionGroup19;
            @SerializedName("20")
            private PermissionGroup20DTO permissionGroup20;
            @SerializedName("22")
            private PermissionGroup22DTO permissionGroup22;
            @SerializedName("24")
            private PermissionGroup24DTO permissionGroup24;
            @SerializedName("25")
            private PermissionGroup25DTO permissionGroup25;
            @SerializedName("26")
            private PermissionGroup26DTO permissionGroup26;
            @SerializedName("27")
            private PermissionGroup27DTO permissionGroup27;
            @SerializedName("28")
            private PermissionGroup28DTO permissionGroup28;
            @SerializedName("33")
            private PermissionGroup33DTO permissionGroup33;
            @SerializedName("35")
            private PermissionGroup35DTO permissionGroup35;
            /**
             * Gson reads the group object under this key with the reflective adapter for
             * PermissionGroup37DTO; an array or a string there instead makes parsing fail.
             */
            @SerializedName("37")
            private PermissionGroup37DTO permissionGroup37;
            @SerializedName("38")
            private PermissionGroup38DTO permissionGroup38;
            @SerializedName("39")
            private PermissionGroup39DTO permissionGroup39;
            @SerializedName("40")
            private PermissionGroup40DTO permissionGroup40;
            @SerializedName("41")
            private PermissionGroup41DTO permissionGroup41;
            @SerializedName("42")
            private PermissionGroup42DTO permissionGroup42;
            @SerializedName("45")
            private PermissionGroup45DTO permissionGroup45;
            @SerializedName("46")
            private PermissionGroup46DTO permissionGroup46;
            @SerializedName("51")
            private PermissionGroup51DTO permissionGroup51;
            @SerializedName("52")
            private PermissionGroup52DTO permissionGroup52;
            @SerializedName("53")
            private PermissionGroup53DTO permissionGroup53;
            @SerializedName("55")
            private PermissionGroup55DTO permissionGroup55;
            @SerializedName("56")
            private PermissionGroup56DTO permissionGroup56;
            /**
             * Parsing does not depend on which keys are present: a response with only a few of
             * these keys fills only those fields.
             */
            @SerializedName("57")
            private PermissionGroup57DTO permissionGroup57;
            @SerializedName("63")
            private PermissionGroup63DTO permissionGroup63;
            @SerializedName("67")
            private PermissionGroup67DTO permissionGroup67;
            @SerializedName("74")
            private PermissionGroup74DTO permissionGroup74;
            @SerializedName("75")
            private PermissionGroup75DTO permissionGroup75;
            @SerializedName("77")
            private PermissionGroup77DTO permissionGroup77;
            @SerializedName("80")
            private PermissionGroup80DTO permissionGroup80;
            @SerializedName("82")
            private PermissionGroup82DTO permissionGroup82;
            @SerializedName("84")
            private PermissionGroup84DTO permissionGroup84;
            @SerializedName("86")
            private PermissionGroup86DTO permissionGroup86;
            @SerializedName("87")
            private PermissionGroup87DTO permissionGroup87;
            @SerializedName("89")
            private PermissionGroup89DTO permissionGroup89;
            @SerializedName("91")
            private PermissionGroup91DTO permissionGroup91;
            @SerializedName("96")
            private PermissionGroup96DTO permissionGroup96;
            @SerializedName("97")
            private PermissionGroup97DTO permissionGroup97;
            @SerializedName("98")
            private PermissionGroup98DTO permissionGroup98;
            /**
             * Key set ends here; 46 fields in total, each paired with one getter, one setter and
             * one nested class of the same number.
             */
            @SerializedName("99")
            private PermissionGroup99DTO permissionGroup99;

            /**
             * Getter order differs from the nested class order below; neither order has any effect
             * on parsing or on the keys written during serialization.
             */
            public PermissionGroup100DTO getPermissionGroup100() {
                return permissionGroup100;
            }

            public PermissionGroup106DTO getPermissionGroup106() {
                return permissionGroup106;
            }

            public PermissionGroup11DTO getPermissionGroup11() {
                return permissionGroup11;
            }

            public PermissionGroup12DTO getPermissionGroup12() {
                return permissionGroup12;
            }

            public PermissionGroup13DTO getPermissionGroup13() {
                return permissionGroup13;
            }

            public PermissionGroup14DTO getPermissionGroup14() {
                return permissionGroup14;
            }

            public PermissionGroup19DTO getPermissionGroup19() {
                return permissionGroup19;
            }

            /**
             * Returns null for a missing key, so code reading this group checks it before calling
             * its getters.
             */
            public PermissionGroup20DTO getPermissionGroup20() {
                return permissionGroup20;
            }

            public PermissionGroup22DTO getPermissionGroup22() {
                return permissionGroup22;
            }

            public PermissionGroup24DTO getPermissionGroup24() {
                return permissionGroup24;
            }

            public PermissionGroup25DTO getPermissionGroup25() {
                return permissionGroup25;
            }

            public PermissionGroup26DTO getPermissionGroup26() {
                return permissionGroup26;
            }

            public PermissionGroup27DTO getPermissionGroup27() {
                return permissionGroup27;
            }

            public PermissionGroup28DTO getPermissionGroup28() {
                return permissionGroup28;
            }

            public PermissionGroup33DTO getPermissionGroup33() {
                return permissionGroup33;
            }

            public PermissionGroup35DTO getPermissionGroup35() {
                return permissionGroup35;
            }

            public PermissionGroup37DTO getPermissionGroup37() {
                return permissionGroup37;
            }

            public PermissionGroup38DTO getPermissionGroup38() {
                return permissionGroup38;
            }

            public PermissionGroup39DTO getPermissionGroup39() {
                return permissionGroup39;
            }

            public PermissionGroup40DTO getPermissionGroup40() {
                return permissionGroup40;
            }

            /**
             * Returns the stored group instance itself; edits through it change this map.
             */
            public PermissionGroup41DTO getPermissionGroup41() {
                return permissionGroup41;
            }

            public PermissionGroup42DTO getPermissionGroup42() {
                return permissionGroup42;
            }

            public PermissionGroup45DTO getPermissionGroup45() {
                return permissionGroup45;
            }

            public PermissionGroup46DTO getPermissionGroup46() {
                return permissionGroup46;
            }

            public PermissionGroup51DTO getPermissionGroup51() {
                return permissionGroup51;
            }

            public PermissionGroup52DTO getPermissionGroup52() {
                return permissionGroup52;
            }

            public PermissionGroup53DTO getPermissionGroup53() {
                return permissionGroup53;
            }

            public PermissionGroup55DTO getPermissionGroup55() {
                return permissionGroup55;
            }

            public PermissionGroup56DTO getPermissionGroup56() {
                return permissionGroup56;
            }

            public PermissionGroup57DTO getPermissionGroup57() {
                return permissionGroup57;
            }

            public PermissionGroup63DTO getPermissionGroup63() {
                return permissionGroup63;
            }

            public PermissionGroup67DTO getPermissionGroup67() {
                return permissionGroup67;
            }

            public PermissionGroup74DTO getPermissionGroup74() {
                return permissionGroup74;
            }

            public PermissionGroup75DTO getPermissionGroup75() {
                return permissionGroup75;
            }

            /**
             * Like every getter here, returns the field directly with no fallback instance.
             */
            public PermissionGroup77DTO getPermissionGroup77() {
                return permissionGroup77;
            }

            public PermissionGroup80DTO getPermissionGroup80() {
                return permissionGroup80;
            }

            public PermissionGroup82DTO getPermissionGroup82() {
                return permissionGroup82;
            }

            public PermissionGroup84DTO getPermissionGroup84() {
                return permissionGroup84;
            }

            public PermissionGroup86DTO getPermissionGroup86() {
                return permissionGroup86;
            }

            public PermissionGroup87DTO getPermissionGroup87() {
                return permissionGroup87;
            }

            public PermissionGroup89DTO getPermissionGroup89() {
                return permissionGroup89;
            }

            public PermissionGroup91DTO getPermissionGroup91() {
                return permissionGroup91;
            }

            public PermissionGroup96DTO getPermissionGroup96() {
                return permissionGroup96;
            }

            public PermissionGroup97DTO getPermissionGroup97() {
                return permissionGroup97;
            }

            public PermissionGroup98DTO getPermissionGroup98() {
                return permissionGroup98;
            }

            public PermissionGroup99DTO getPermissionGroup99() {
                return permissionGroup99;
            }

            /**
             * Setters replace one group reference at a time; none rebuilds or validates the
             * others.
             */
            public void setPermissionGroup100(PermissionGroup100DTO permissionGroup100) {
                this.permissionGroup100 = permissionGroup100;
            }

            public void setPermissionGroup106(PermissionGroup106DTO permissionGroup106) {
                this.permissionGroup106 = permissionGroup106;
            }

            public void setPermissionGroup11(PermissionGroup11DTO permissionGroup11) {
                this.permissionGroup11 = permissionGroup11;
            }

            public void setPermissionGroup12(PermissionGroup12DTO permissionGroup12) {
                this.permissionGroup12 = permissionGroup12;
            }

            public void setPermissionGroup13(PermissionGroup13DTO permissionGroup13) {
                this.permissionGroup13 = permissionGroup13;
            }

            public void setPermissionGroup14(PermissionGroup14DTO permissionGroup14) {
                this.permissionGroup14 = permissionGroup14;
            }

            public void setPermissionGroup19(PermissionGroup19DTO permissionGroup19) {
                this.permissionGroup19 = permissionGroup19;
            }

            public void setPermissionGroup20(PermissionGroup20DTO permissionGroup20) {
                this.permissionGroup20 = permissionGroup20;
            }

            public void setPermissionGroup22(PermissionGroup22DTO permissionGroup22) {
                this.permissionGroup22 = permissionGroup22;
            }

            public void setPermissionGroup24(PermissionGroup24DTO permissionGroup24) {
                this.permissionGroup24 = permissionGroup24;
            }

            public void setPermissionGroup25(PermissionGroup25DTO permissionGroup25) {
                this.permissionGroup25 = permissionGroup25;
            }

            public void setPermissionGroup26(PermissionGroup26DTO permissionGroup26) {
                this.permissionGroup26 = permissionGroup26;
            }

            public void setPermissionGroup27(PermissionGroup27DTO permissionGroup27) {
                this.permissionGroup27 = permissionGroup27;
            }

            public void setPermissionGroup28(PermissionGroup28DTO permissionGroup28) {
                this.permissionGroup28 = permissionGroup28;
            }

            public void setPermissionGroup33(PermissionGroup33DTO permissionGroup33) {
                this.permissionGroup33 = permissionGroup33;
            }

            public void setPermissionGroup35(PermissionGroup35DTO permissionGroup35) {
                this.permissionGroup35 = permissionGroup35;
            }

            public void setPermissionGroup37(PermissionGroup37DTO permissionGroup37) {
                this.permissionGroup37 = permissionGroup37;
            }

            public void setPermissionGroup38(PermissionGroup38DTO permissionGroup38) {
                this.permissionGroup38 = permissionGroup38;
            }

            public void setPermissionGroup39(PermissionGroup39DTO permissionGroup39) {
                this.permissionGroup39 = permissionGroup39;
            }

            /**
             * Storing null here makes the group disappear from serialized output under a default
             * Gson, which omits null fields.
             */
            public void setPermissionGroup40(PermissionGroup40DTO permissionGroup40) {
                this.permissionGroup40 = permissionGroup40;
            }

            public void setPermissionGroup41(PermissionGroup41DTO permissionGroup41) {
                this.permissionGroup41 = permissionGroup41;
            }

            public void setPermissionGroup42(PermissionGroup42DTO permissionGroup42) {
                this.permissionGroup42 = permissionGroup42;
            }

            public void setPermissionGroup45(PermissionGroup45DTO permissionGroup45) {
                this.permissionGroup45 = permissionGroup45;
            }

            public void setPermissionGroup46(PermissionGroup46DTO permissionGroup46) {
                this.permissionGroup46 = permissionGroup46;
            }

            public void setPermissionGroup51(PermissionGroup51DTO permissionGroup51) {
                this.permissionGroup51 = permissionGroup51;
            }

            public void setPermissionGroup52(PermissionGroup52DTO permissionGroup52) {
                this.permissionGroup52 = permissionGroup52;
            }

            public void setPermissionGroup53(PermissionGroup53DTO permissionGroup53) {
                this.permissionGroup53 = permissionGroup53;
            }

            public void setPermissionGroup55(PermissionGroup55DTO permissionGroup55) {
                this.permissionGroup55 = permissionGroup55;
            }

            public void setPermissionGroup56(PermissionGroup56DTO permissionGroup56) {
                this.permissionGroup56 = permissionGroup56;
            }

            public void setPermissionGroup57(PermissionGroup57DTO permissionGroup57) {
                this.permissionGroup57 = permissionGroup57;
            }

            public void setPermissionGroup63(PermissionGroup63DTO permissionGroup63) {
                this.permissionGroup63 = permissionGroup63;
            }

            public void setPermissionGroup67(PermissionGroup67DTO permissionGroup67) {
                this.permissionGroup67 = permissionGroup67;
            }

            public void setPermissionGroup74(PermissionGroup74DTO permissionGroup74) {
                this.permissionGroup74 = permissionGroup74;
            }

            public void setPermissionGroup75(PermissionGroup75DTO permissionGroup75) {
                this.permissionGroup75 = permissionGroup75;
            }

            public void setPermissionGroup77(PermissionGroup77DTO permissionGroup77) {
                this.permissionGroup77 = permissionGroup77;
            }

            public void setPermissionGroup80(PermissionGroup80DTO permissionGroup80) {
                this.permissionGroup80 = permissionGroup80;
            }

            public void setPermissionGroup82(PermissionGroup82DTO permissionGroup82) {
                this.permissionGroup82 = permissionGroup82;
            }

            public void setPermissionGroup84(PermissionGroup84DTO permissionGroup84) {
                this.permissionGroup84 = permissionGroup84;
            }

            public void setPermissionGroup86(PermissionGroup86DTO permissionGroup86) {
                this.permissionGroup86 = permissionGroup86;
            }

            public void setPermissionGroup87(PermissionGroup87DTO permissionGroup87) {
                this.permissionGroup87 = permissionGroup87;
            }

            public void setPermissionGroup89(PermissionGroup89DTO permissionGroup89) {
                this.permissionGroup89 = permissionGroup89;
            }

            public void setPermissionGroup91(PermissionGroup91DTO permissionGroup91) {
                this.permissionGroup91 = permissionGroup91;
            }

            public void setPermissionGroup96(PermissionGroup96DTO permissionGroup96) {
                this.permissionGroup96 = permissionGroup96;
            }

            public void setPermissionGroup97(PermissionGroup97DTO permissionGroup97) {
                this.permissionGroup97 = permissionGroup97;
            }

            public void setPermissionGroup98(PermissionGroup98DTO permissionGroup98) {
                this.permissionGroup98 = permissionGroup98;
            }

            /**
             * Stores the instance by reference, so later edits to it show through
             * getPermissionGroup99.
             */
            public void setPermissionGroup99(PermissionGroup99DTO permissionGroup99) {
                this.permissionGroup99 = permissionGroup99;
            }

            /**
             * Value under key "87". Like every group class here it has exactly permissionGroupId,
             * groupName, groupCategoryName and dataRoleCodes, so a change to the JSON shape needs
             * the same edit in all of them.
             */
            public static class PermissionGroup87DTO {
                /**
                 * Text id; a JSON number here is stored as its literal text, for example 7 becomes
                 * "7".
                 */
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                /**
                 * Display text as received; null when absent.
                 */
                @SerializedName("groupName")
                private String groupName;
                /**
                 * Free text, not an id; grouping by it matches exact strings including case.
                 */
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                /**
                 * Each element is read as an int, so a fractional value such as 2.5 makes the
                 * whole response fail to parse.
                 */
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                /**
                 * Returns the stored list, possibly null, without copying.
                 */
                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                /**
                 * Keeps the list passed in by reference rather than copying it.
                 */
                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Built for key "86"; its type is distinct from the other group classes even though
             * the fields match, so an instance cannot be passed to setPermissionGroup87 or any
             * other group's setter.
             */
            public static class PermissionGroup86DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "80"; equals and hashCode are inherited from Object, so two instances with
             * identical content compare unequal and count as different elements in a HashSet.
             */
            public static class PermissionGroup80DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "42"; permissionGroupId is a String, so a JSON number such as 7 under it would
             * be stored as the text "7".
             */
            public static class PermissionGroup42DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "22"; a dataRoleCodes element like 2.5 makes Gson throw for the whole response,
             * because each element is read as an int.
             */
            public static class PermissionGroup22DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "20"; an empty dataRoleCodes array gives an empty list and a missing one gives
             * null, so a contains check needs a null guard first.
             */
            public static class PermissionGroup20DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "63"; getDataRoleCodes returns the stored list itself, so adding a code through
             * it changes this group for every holder.
             */
            public static class PermissionGroup63DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "41"; when the model is serialized again with a default Gson, null fields are
             * left out, so a group without groupName writes no groupName key.
             */
            public static class PermissionGroup41DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "84"; toString is not overridden, so logging an instance prints the class name
             * and a hash, not the field values.
             */
            public static class PermissionGroup84DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "40"; groupName and groupCategoryName are two independent strings, and nothing
             * derives one from the other.
             */
            public static class PermissionGroup40DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "82"; fields are plain and unsynchronized, so an instance changed on one thread
             * while read on another needs coordination outside this class.
             */
            public static class PermissionGroup82DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "106"; one of two three-digit keys, matched as the exact string "106".
             */
            public static class PermissionGroup106DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "100"; no constructor is declared, so the implicit no-argument one is what Gson
             * uses, and adding a constructor with parameters would remove it.
             */
            public static class PermissionGroup100DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "19"; Gson also writes this group back under "19" when serializing, since the
             * annotation names the key in both directions.
             */
            public static class PermissionGroup19DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "39"; dataRoleCodes may hold the same code more than once, since a List keeps
             * duplicates: [3, 3] gives size 2.
             */
            public static class PermissionGroup39DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "38"; a JSON null for the whole group leaves the map field null, while {}
             * creates an instance whose four fields are all null.
             */
            public static class PermissionGroup38DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "37"; setters store arguments as given, so setDataRoleCodes(null) returns the
             * group to the same state as a missing array.
             */
            public static class PermissionGroup37DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "14"; keys inside the group object other than the four annotated ones are
             * skipped by Gson rather than rejected.
             */
            public static class PermissionGroup14DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "57"; element order in dataRoleCodes is the JSON array order, so [5, 1] stays 5
             * then 1.
             */
            public static class PermissionGroup57DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "35"; getters never fall back to defaults, so an absent groupName reaches
             * callers as null, not as an empty string.
             */
            public static class PermissionGroup35DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "13"; iterating dataRoleCodes with an enhanced for loop when the list is null
             * throws NullPointerException.
             */
            public static class PermissionGroup13DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "56"; elements are boxed Integers, so list.contains(5) boxes the argument and
             * matches by equals, finding 5 whichever Integer object holds it.
             */
            public static class PermissionGroup56DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "12"; like the other groups it is a static nested class, which lets Gson create
             * it without an enclosing instance.
             */
            public static class PermissionGroup12DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "99"; a JSON boolean for permissionGroupId would be kept as the text "true" or
             * "false", since Gson's string reader accepts booleans.
             */
            public static class PermissionGroup99DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "77"; a JSON array [1, null] gives a list whose second element is null, so for
             * (int c : getDataRoleCodes()) throws when it unboxes that element.
             */
            public static class PermissionGroup77DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "55"; on dataRoleCodes, remove(Integer.valueOf(3)) deletes the value 3, while
             * remove(3) deletes the element at index 3.
             */
            public static class PermissionGroup55DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "33"; after parsing, dataRoleCodes is a mutable ArrayList, so sorting it in
             * place reorders the model's own list.
             */
            public static class PermissionGroup33DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "11"; keys are matched as text, so numeric order plays no part in which fields
             * get filled.
             */
            public static class PermissionGroup11DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "98"; a permissionGroupId too long for any numeric type is kept intact because
             * it is held as a String.
             */
            public static class PermissionGroup98DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "97"; assigning a new group with setPermissionGroup97 on the map replaces this
             * instance there, while the old one stays unchanged for anyone still holding it.
             */
            public static class PermissionGroup97DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "75"; checks on permissionGroupId should use equals, since two Strings with the
             * same text can be different objects.
             */
            public static class PermissionGroup75DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "53"; an empty string for groupName is stored as empty, not turned into null.
             */
            public static class PermissionGroup53DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "96"; Gson fills the four fields by reflection without calling the setters
             * below.
             */
            public static class PermissionGroup96DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "74"; a dataRoleCodes element above 2147483647 does not fit the int reader, so
             * Gson throws instead of wrapping the value.
             */
            public static class PermissionGroup74DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "52"; groupCategoryName is free text, so grouping these objects by it means
             * matching exact strings.
             */
            public static class PermissionGroup52DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "51"; calling a getter twice returns the same object both times, since nothing
             * is copied.
             */
            public static class PermissionGroup51DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "91"; a quoted element such as "4" in dataRoleCodes is accepted by Gson's int
             * reader and stored as Integer 4.
             */
            public static class PermissionGroup91DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "28"; the fields are private, so outside code reaches them only through these
             * accessors, while Gson reaches them directly.
             */
            public static class PermissionGroup28DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "27"; a list set through setDataRoleCodes is shared with the caller, so clearing
             * the caller's list empties this group's codes too.
             */
            public static class PermissionGroup27DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "26"; nothing compares permissionGroupId with the map key, so the two values may
             * differ.
             */
            public static class PermissionGroup26DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "25"; the class implements neither Serializable nor Parcelable, so the JSON form
             * is its only serialized shape in this code.
             */
            public static class PermissionGroup25DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "46"; unlike the Object-typed fields elsewhere in this file, dataRoleCodes is
             * typed, so its elements arrive as Integer rather than Double.
             */
            public static class PermissionGroup46DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "24"; testing for code 5 needs a guard first, as in codes != null &&
             * codes.contains(5).
             */
            public static class PermissionGroup24DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "89"; with all four fields null, an instance built from {} cannot be told apart
             * from one created with new and never filled.
             */
            public static class PermissionGroup89DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "67"; an instance has no link back to the map or the agent, so code holding only
             * this object cannot tell which key it came from unless it keeps that alongside.
             */
            public static class PermissionGroup67DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }

            /**
             * Key "45"; the same four-field shape as every group class above, filled and read the
             * same way.
             */
            public static class PermissionGroup45DTO {
                @SerializedName("permissionGroupId")
                private String permissionGroupId;
                @SerializedName("groupName")
                private String groupName;
                @SerializedName("groupCategoryName")
                private String groupCategoryName;
                @SerializedName("dataRoleCodes")
                private List<Integer> dataRoleCodes;

                public String getPermissionGroupId() {
                    return permissionGroupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getGroupCategoryName() {
                    return groupCategoryName;
                }

                public List<Integer> getDataRoleCodes() {
                    return dataRoleCodes;
                }

                public void setPermissionGroupId(String permissionGroupId) {
                    this.permissionGroupId = permissionGroupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setGroupCategoryName(String groupCategoryName) {
                    this.groupCategoryName = groupCategoryName;
                }

                public void setDataRoleCodes(List<Integer> dataRoleCodes) {
                    this.dataRoleCodes = dataRoleCodes;
                }
            }
        }
    }
}
