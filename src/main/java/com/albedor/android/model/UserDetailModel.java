/*
 * Holds the JSON reply for a user-detail request as a tree of plain objects that Gson fills by
 * reflection, matching each JSON key to the field whose @SerializedName names it. The outer object
 * keeps the envelope values code, message and success and nests one DataDTO. DataDTO holds the
 * user record and three typed role lists, whose element classes are declared inside it. Every
 * method reads or writes a single field, so the classes share no state and need no call order.
 * Every class implements Serializable, so a whole parsed reply can also be written out as one Java
 * serialization graph.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Every field uses a boxed type, so a key that is absent from the JSON or sent as null leaves the
 * field null rather than zero or false. Callers must check for null before unboxing: using
 * getSuccess() directly in an if throws NullPointerException when success was not sent.
 */
public class UserDetailModel implements Serializable {

    /**
     * Kept as Integer. Gson accepts a JSON number that fits in an int and also accepts a numeric
     * string. A fractional value such as 1.5 makes parsing fail with an exception instead of being
     * truncated.
     */
    @SerializedName("code")
    private Integer code;
    /**
     * This single object carries the whole user record. If the reply sends data as null or leaves
     * it out, getData() returns null, and every read through it needs a guard.
     */
    @SerializedName("data")
    private DataDTO data;
    /**
     * Free text kept exactly as sent. It may be null or empty, and nothing here ties it to the
     * value of code or success.
     */
    @SerializedName("message")
    private String message;
    /**
     * Boolean allows three states: true, false, and null when the key was missing.
     * Boolean.TRUE.equals(getSuccess()) is the form of the check that cannot throw.
     */
    @SerializedName("success")
    private Boolean success;

    /**
     * Gson skips static fields by default, so this value never appears in JSON; it only fixes the
     * Java serialization identity of the outer class. Changing it makes instances serialized
     * earlier fail to read back with InvalidClassException. The nested classes declare none, so
     * the JVM derives theirs from their structure, and adding or removing a field there has the
     * same effect on stored copies.
     */
    private static final long serialVersionUID = 596511292304614224L;

    /**
     * 返回code值
     * @return
     */
    public Integer getCode() {
        return code;
    }

    /**
     * data
     * @return
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * message
     * @return
     */
    public String getMessage() {
        return message;
    }

    /**
     * 返回状态，比如true/false
     * @return
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     * Setters only assign. Nothing validates or links code, message and success, so a model built
     * by hand can hold any combination of the three.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Stores the given reference itself, not a copy. This model and the caller then share one
     * DataDTO, and changes made through either are seen by both.
     */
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
     * User record read from the JSON key data. Fields typed Object take whatever JSON shape
     * arrives: by default Gson builds a Map for an object, a List for an array, a Double for any
     * number, a String, a Boolean, or null. Callers must check the runtime type before casting.
     * Fields typed as a concrete List are parsed element by element into the nested classes
     * declared below.
     */
    public static class DataDTO implements Serializable {
        @SerializedName("accountType")
        private Integer accountType;
        @SerializedName("adminMenuList")
        private Object adminMenuList;
        @SerializedName("agentDTOList")
        private Object agentDTOList;
        @SerializedName("companyId")
        private String companyId;
        /**
         * companyName is Object while companyId is String. A name sent as text arrives as a
         * String, but a number here arrives as a Double such as 12.0. String.valueOf on a null
         * value gives the text null rather than an empty string.
         */
        @SerializedName("companyName")
        private Object companyName;
        /**
         * Times are kept as the raw strings from the reply. No parsing or time zone handling
         * happens in this class, so any format in the JSON passes through unchanged.
         */
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("createUserId")
        private String createUserId;
        @SerializedName("createUserName")
        private String createUserName;
        /**
         * Each role list has its own element class. dataRoleList uses DataRoleListDTO.
         * defaultOperationRoleDTOS and operationRoleDTOList use two classes with identical fields
         * but distinct types, so an element of one list cannot be assigned to the other without
         * copying it field by field.
         */
        @SerializedName("dataRoleList")
        private List<DataRoleListDTO> dataRoleList;
        @SerializedName("defaultOperationRoleDTOS")
        private List<DefaultOperationRoleDTOSDTO> defaultOperationRoleDTOS;
        @SerializedName("description")
        private String description;
        /**
         * editable is a JSON boolean, while enabled, isDefault, recordState and status are
         * integers. Gson will not turn a JSON true into an Integer or a number into a Boolean, so
         * if the sender changes either type, parsing of the whole reply fails.
         */
        @SerializedName("editable")
        private Boolean editable;
        @SerializedName("email")
        private String email;
        @SerializedName("enabled")
        private Integer enabled;
        @SerializedName("ext")
        private Object ext;
        /**
         * id is numeric and userId is a String. They come from separate keys and are stored
         * independently, so nothing keeps them consistent with each other.
         */
        @SerializedName("id")
        private Integer id;
        @SerializedName("isAdminManager")
        private Object isAdminManager;
        @SerializedName("isDefault")
        private Integer isDefault;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("operationRoleDTOList")
        private List<OperationRoleDTOListDTO> operationRoleDTOList;
        @SerializedName("operationRoleNames")
        private Object operationRoleNames;
        @SerializedName("password")
        private Object password;
        @SerializedName("permissionDTOS")
        private Object permissionDTOS;
        @SerializedName("recordState")
        private Integer recordState;
        /**
         * roles is the only list of plain strings. An array item that is a number or boolean is
         * still read, because Gson's String handling turns it into its text, but an object item
         * makes parsing fail.
         */
        @SerializedName("roles")
        private List<String> roles;
        @SerializedName("seatFactoryId")
        private String seatFactoryId;
        @SerializedName("seatFactoryName")
        private Object seatFactoryName;
        @SerializedName("seatGroupId")
        private String seatGroupId;
        @SerializedName("status")
        private Integer status;
        @SerializedName("tel")
        private String tel;
        @SerializedName("updateTime")
        private String updateTime;
        @SerializedName("updateUserId")
        private String updateUserId;
        @SerializedName("userAgentOperationRoleDTOS")
        private Object userAgentOperationRoleDTOS;
        @SerializedName("userId")
        private String userId;
        @SerializedName("userName")
        private String userName;

        /**
         * 账号类型
         * @return
         */
        public Integer getAccountType() {
            return accountType;
        }

        public Object getAdminMenuList() {
            return adminMenuList;
        }

        public Object getAgentDTOList() {
            return agentDTOList;
        }

        public String getCompanyId() {
            return companyId;
        }

        public Object getCompanyName() {
            return companyName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        /**
         * Returns the live list Gson created, not a copy, so adding or removing elements through
         * it changes this model. It is null, not empty, when the key is absent.
         */
        public List<DataRoleListDTO> getDataRoleList() {
            return dataRoleList;
        }

        public List<DefaultOperationRoleDTOSDTO> getDefaultOperationRoleDTOS() {
            return defaultOperationRoleDTOS;
        }

        public String getDescription() {
            return description;
        }

        public Boolean getEditable() {
            return editable;
        }

        public String getEmail() {
            return email;
        }

        /**
         * Returns the raw integer flag. No mapping to a boolean happens here, so callers compare
         * against the value they expect and must handle null.
         */
        public Integer getEnabled() {
            return enabled;
        }

        public Object getExt() {
            return ext;
        }

        public Integer getId() {
            return id;
        }

        public Object getIsAdminManager() {
            return isAdminManager;
        }

        public Integer getIsDefault() {
            return isDefault;
        }

        public String getNickname() {
            return nickname;
        }

        public List<OperationRoleDTOListDTO> getOperationRoleDTOList() {
            return operationRoleDTOList;
        }

        public Object getOperationRoleNames() {
            return operationRoleNames;
        }

        public Object getPassword() {
            return password;
        }

        public Object getPermissionDTOS() {
            return permissionDTOS;
        }

        public Integer getRecordState() {
            return recordState;
        }

        /**
         * Null when the reply has no roles key. A for-each loop over the result throws
         * NullPointerException unless it is checked first.
         */
        public List<String> getRoles() {
            return roles;
        }

        public String getSeatFactoryId() {
            return seatFactoryId;
        }

        public Object getSeatFactoryName() {
            return seatFactoryName;
        }

        public String getSeatGroupId() {
            return seatGroupId;
        }

        public Integer getStatus() {
            return status;
        }

        public String getTel() {
            return tel;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        public Object getUserAgentOperationRoleDTOS() {
            return userAgentOperationRoleDTOS;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Setters assign without copying or checking. Passing null clears a field, and passing a
         * list or map shares it with the caller.
         */
        public void setAccountType(Integer accountType) {
            this.accountType = accountType;
        }

        public void setAdminMenuList(Object adminMenuList) {
            this.adminMenuList = adminMenuList;
        }

        public void setAgentDTOList(Object agentDTOList) {
            this.agentDTOList = agentDTOList;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(Object companyName) {
            this.companyName = companyName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        /**
         * The list is stored by reference. A later change made by the caller shows up here and in
         * anything later written out from this model.
         */
        public void setDataRoleList(List<DataRoleListDTO> dataRoleList) {
            this.dataRoleList = dataRoleList;
        }

        public void setDefaultOperationRoleDTOS(List<DefaultOperationRoleDTOSDTO> defaultOperationRoleDTOS) {
            this.defaultOperationRoleDTOS = defaultOperationRoleDTOS;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEditable(Boolean editable) {
            this.editable = editable;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEnabled(Integer enabled) {
            this.enabled = enabled;
        }

        public void setExt(Object ext) {
            this.ext = ext;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIsAdminManager(Object isAdminManager) {
            this.isAdminManager = isAdminManager;
        }

        public void setIsDefault(Integer isDefault) {
            this.isDefault = isDefault;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOperationRoleDTOList(List<OperationRoleDTOListDTO> operationRoleDTOList) {
            this.operationRoleDTOList = operationRoleDTOList;
        }

        public void setOperationRoleNames(Object operationRoleNames) {
            this.operationRoleNames = operationRoleNames;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public void setPermissionDTOS(Object permissionDTOS) {
            this.permissionDTOS = permissionDTOS;
        }

        public void setRecordState(Integer recordState) {
            this.recordState = recordState;
        }

        public void setRoles(List<String> roles) {
            this.roles = roles;
        }

        public void setSeatFactoryId(String seatFactoryId) {
            this.seatFactoryId = seatFactoryId;
        }

        public void setSeatFactoryName(Object seatFactoryName) {
            this.seatFactoryName = seatFactoryName;
        }

        public void setSeatGroupId(String seatGroupId) {
            this.seatGroupId = seatGroupId;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }

        public void setUserAgentOperationRoleDTOS(Object userAgentOperationRoleDTOS) {
            this.userAgentOperationRoleDTOS = userAgentOperationRoleDTOS;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Element type for defaultOperationRoleDTOS, holding one operation role record with its
         * id, code, name and a nested DesensitizeDTODTO. Its fields mirror OperationRoleDTOListDTO
         * one for one, so a change to a JSON key must be made in both classes to keep the two
         * lists parsed alike.
         */
        public static class DefaultOperationRoleDTOSDTO implements Serializable {
            /**
             * agentId is Object here but String in DataRoleListDTO. The same key therefore arrives
             * as a String in one list and, when it is numeric, as a Double in this one.
             */
            @SerializedName("agentId")
            private Object agentId;
            @SerializedName("companyId")
            private String companyId;
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("createUserId")
            private String createUserId;
            @SerializedName("data")
            private Object data;
            @SerializedName("dataRoleCode")
            private Integer dataRoleCode;
            /**
             * Nested object read through the DesensitizeDTODTO declared inside this class. It is
             * null when the key is missing or null, so reach configList only after checking it.
             */
            @SerializedName("desensitizeDTO")
            private DesensitizeDTODTO desensitizeDTO;
            @SerializedName("enabled")
            private Integer enabled;
            @SerializedName("id")
            private Integer id;
            @SerializedName("isDefault")
            private Integer isDefault;
            @SerializedName("operationRoleCode")
            private String operationRoleCode;
            @SerializedName("operationRoleDescription")
            private String operationRoleDescription;
            @SerializedName("operationRoleId")
            private String operationRoleId;
            @SerializedName("operationRoleName")
            private String operationRoleName;
            @SerializedName("permissionGroupDTOS")
            private Object permissionGroupDTOS;
            @SerializedName("recordState")
            private Integer recordState;
            @SerializedName("updateTime")
            private String updateTime;
            @SerializedName("updateUserId")
            private String updateUserId;

            public Object getAgentId() {
                return agentId;
            }

            public String getCompanyId() {
                return companyId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public Object getData() {
                return data;
            }

            public Integer getDataRoleCode() {
                return dataRoleCode;
            }

            public DesensitizeDTODTO getDesensitizeDTO() {
                return desensitizeDTO;
            }

            public Integer getEnabled() {
                return enabled;
            }

            public Integer getId() {
                return id;
            }

            public Integer getIsDefault() {
                return isDefault;
            }

            public String getOperationRoleCode() {
                return operationRoleCode;
            }

            public String getOperationRoleDescription() {
                return operationRoleDescription;
            }

            public String getOperationRoleId() {
                return operationRoleId;
            }

            public String getOperationRoleName() {
                return operationRoleName;
            }

            public Object getPermissionGroupDTOS() {
                return permissionGroupDTOS;
            }

            public Integer getRecordState() {
                return recordState;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUpdateUserId() {
                return updateUserId;
            }

            public void setAgentId(Object agentId) {
                this.agentId = agentId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public void setData(Object data) {
                this.data = data;
            }

            public void setDataRoleCode(Integer dataRoleCode) {
                this.dataRoleCode = dataRoleCode;
            }

            public void setDesensitizeDTO(DesensitizeDTODTO desensitizeDTO) {
                this.desensitizeDTO = desensitizeDTO;
            }

            public void setEnabled(Integer enabled) {
                this.enabled = enabled;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setIsDefault(Integer isDefault) {
                this.isDefault = isDefault;
            }

            public void setOperationRoleCode(String operationRoleCode) {
                this.operationRoleCode = operationRoleCode;
            }

            public void setOperationRoleDescription(String operationRoleDescription) {
                this.operationRoleDescription = operationRoleDescription;
            }

            public void setOperationRoleId(String operationRoleId) {
                this.operationRoleId = operationRoleId;
            }

            public void setOperationRoleName(String operationRoleName) {
                this.operationRoleName = operationRoleName;
            }

            public void setPermissionGroupDTOS(Object permissionGroupDTOS) {
                this.permissionGroupDTOS = permissionGroupDTOS;
            }

            public void setRecordState(Integer recordState) {
                this.recordState = recordState;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpdateUserId(String updateUserId) {
                this.updateUserId = updateUserId;
            }

            /**
             * Wraps only a list of ConfigListDTO entries. This class and the one with the same
             * simple name inside OperationRoleDTOListDTO are separate types, so code that handles
             * both lists needs an overload or a conversion for each.
             */
            public static class DesensitizeDTODTO implements Serializable {
                @SerializedName("configList")
                private List<ConfigListDTO> configList;

                public List<ConfigListDTO> getConfigList() {
                    return configList;
                }

                public void setConfigList(List<ConfigListDTO> configList) {
                    this.configList = configList;
                }

                /**
                 * One entry holding a key, a view flag and a level. The list may hold several
                 * entries with the same key, since nothing here merges or removes duplicates, so a
                 * reader that picks one must decide which one wins.
                 */
                public static class ConfigListDTO implements Serializable {
                    /**
                     * canView is Boolean, so a missing flag reads as null. Handle null explicitly
                     * rather than unboxing it, which throws.
                     */
                    @SerializedName("canView")
                    private Boolean canView;
                    @SerializedName("key")
                    private String key;
                    /**
                     * level is read as an int with no range check, so any integer the reply sends
                     * is stored, negative values included.
                     */
                    @SerializedName("level")
                    private Integer level;

                    public Boolean getCanView() {
                        return canView;
                    }

                    public String getKey() {
                        return key;
                    }

                    public Integer getLevel() {
                        return level;
                    }

                    public void setCanView(Boolean canView) {
                        this.canView = canView;
                    }

                    public void setKey(String key) {
                        this.key = key;
                    }

                    public void setLevel(Integer level) {
                        this.level = level;
                    }
                }
            }
        }

        /**
         * Element type for dataRoleList, pairing an agent id and name with an operation role id
         * and a free-form data value. No code in these classes links operationRoleId to the
         * entries of the two operation role lists or checks it against them.
         */
        public static class DataRoleListDTO implements Serializable {
            @SerializedName("agentId")
            private String agentId;
            @SerializedName("agentName")
            private String agentName;
            /**
             * data is Object in all three element classes. A JSON object here becomes a Map keyed
             * by String, and numbers nested inside it also become Double.
             */
            @SerializedName("data")
            private Object data;
            @SerializedName("operationRoleId")
            private String operationRoleId;

            public String getAgentId() {
                return agentId;
            }

            public String getAgentName() {
                return agentName;
            }

            public Object getData() {
                return data;
            }

            public String getOperationRoleId() {
                return operationRoleId;
            }

            public void setAgentId(String agentId) {
                this.agentId = agentId;
            }

            public void setAgentName(String agentName) {
                this.agentName = agentName;
            }

            public void setData(Object data) {
                this.data = data;
            }

            public void setOperationRoleId(String operationRoleId) {
                this.operationRoleId = operationRoleId;
            }
        }

        /**
         * Element type for operationRoleDTOList. It has the same keys and types as
         * DefaultOperationRoleDTOSDTO, but it declares its own nested DesensitizeDTODTO, so values
         * from the two lists are not interchangeable in Java even when their JSON is identical.
         */
        public static class OperationRoleDTOListDTO implements Serializable {
            @SerializedName("agentId")
            private Object agentId;
            @SerializedName("companyId")
            private String companyId;
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("createUserId")
            private String createUserId;
            @SerializedName("data")
            private Object data;
            @SerializedName("dataRoleCode")
            private Integer dataRoleCode;
            @SerializedName("desensitizeDTO")
            private DesensitizeDTODTO desensitizeDTO;
            @SerializedName("enabled")
            private Integer enabled;
            @SerializedName("id")
            private Integer id;
            @SerializedName("isDefault")
            private Integer isDefault;
            @SerializedName("operationRoleCode")
            private String operationRoleCode;
            @SerializedName("operationRoleDescription")
            private String operationRoleDescription;
            @SerializedName("operationRoleId")
            private String operationRoleId;
            @SerializedName("operationRoleName")
            private String operationRoleName;
            /**
             * permissionGroupDTOS is Object, so whatever array or object arrives is kept as raw
             * Maps and Lists; the nested records in it are not mapped to typed classes.
             */
            @SerializedName("permissionGroupDTOS")
            private Object permissionGroupDTOS;
            @SerializedName("recordState")
            private Integer recordState;
            @SerializedName("updateTime")
            private String updateTime;
            @SerializedName("updateUserId")
            private String updateUserId;

            public Object getAgentId() {
                return agentId;
            }

            public String getCompanyId() {
                return companyId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public Object getData() {
                return data;
            }

            public Integer getDataRoleCode() {
                return dataRoleCode;
            }

            public DesensitizeDTODTO getDesensitizeDTO() {
                return desensitizeDTO;
            }

            public Integer getEnabled() {
                return enabled;
            }

            public Integer getId() {
                return id;
            }

            public Integer getIsDefault() {
                return isDefault;
            }

            public String getOperationRoleCode() {
                return operationRoleCode;
            }

            public String getOperationRoleDescription() {
                return operationRoleDescription;
            }

            public String getOperationRoleId() {
                return operationRoleId;
            }

            public String getOperationRoleName() {
                return operationRoleName;
            }

            public Object getPermissionGroupDTOS() {
                return permissionGroupDTOS;
            }

            public Integer getRecordState() {
                return recordState;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUpdateUserId() {
                return updateUserId;
            }

            public void setAgentId(Object agentId) {
                this.agentId = agentId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public void setData(Object data) {
                this.data = data;
            }

            public void setDataRoleCode(Integer dataRoleCode) {
                this.dataRoleCode = dataRoleCode;
            }

            public void setDesensitizeDTO(DesensitizeDTODTO desensitizeDTO) {
                this.desensitizeDTO = desensitizeDTO;
            }

            public void setEnabled(Integer enabled) {
                this.enabled = enabled;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setIsDefault(Integer isDefault) {
                this.isDefault = isDefault;
            }

            public void setOperationRoleCode(String operationRoleCode) {
                this.operationRoleCode = operationRoleCode;
            }

            public void setOperationRoleDescription(String operationRoleDescription) {
                this.operationRoleDescription = operationRoleDescription;
            }

            public void setOperationRoleId(String operationRoleId) {
                this.operationRoleId = operationRoleId;
            }

            public void setOperationRoleName(String operationRoleName) {
                this.operationRoleName = operationRoleName;
            }

            public void setPermissionGroupDTOS(Object permissionGroupDTOS) {
                this.permissionGroupDTOS = permissionGroupDTOS;
            }

            public void setRecordState(Integer recordState) {
                this.recordState = recordState;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpdateUserId(String updateUserId) {
                this.updateUserId = updateUserId;
            }

            /**
             * Same shape as DefaultOperationRoleDTOSDTO.DesensitizeDTODTO. Gson chooses this class
             * from the declared type of the desensitizeDTO field above, so both classes are filled
             * from JSON the same way.
             */
            public static class DesensitizeDTODTO implements Serializable {
                @SerializedName("configList")
                private List<ConfigListDTO> configList;

                public List<ConfigListDTO> getConfigList() {
                    return configList;
                }

                public void setConfigList(List<ConfigListDTO> configList) {
                    this.configList = configList;
                }

                /**
                 * Entry with the same three keys as the other ConfigListDTO. A missing key leaves
                 * its field null, so an empty JSON object produces an entry with all three fields
                 * null.
                 */
                public static class ConfigListDTO implements Serializable {
                    @SerializedName("canView")
                    private Boolean canView;
                    @SerializedName("key")
                    private String key;
                    @SerializedName("level")
                    private Integer level;

                    public Boolean getCanView() {
                        return canView;
                    }

                    public String getKey() {
                        return key;
                    }

                    public Integer getLevel() {
                        return level;
                    }

                    /**
                     * Setting canView to null is allowed, and it is also what a parse produces
                     * when the key is absent, so readers should not assume the flag is non-null.
                     */
                    public void setCanView(Boolean canView) {
                        this.canView = canView;
                    }

                    public void setKey(String key) {
                        this.key = key;
                    }

                    public void setLevel(Integer level) {
                        this.level = level;
                    }
                }
            }
        }
    }
}
