/*
 * Gson-mapped reply for a company list nested three levels deep: the envelope holds a DataDTO,
 * which holds a system-manager flag and a list of companies, and each company holds its own
 * settings and a list of agents. RequestViewModel takes a CompanyListDTO from this tree and sends
 * its companyId in the agent-detail request. Every class in the tree implements Serializable,
 * because Java serialization walks the whole object graph and throws NotSerializableException on
 * the first member type that does not.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response envelope for the company list. It is Java-serializable with its data, and its code
 * and success fields may be null.
 */
public class CompanyInfoModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps the stream identity of this class stable across recompiles;
     * Java deserialization rejects a stream whose stored UID differs, so changing this value stops
     * earlier serialized objects from being read.
     */
    private static final long serialVersionUID = -5274231435156386422L;

    @SerializedName("code")
    private Integer code;
    /**
     * Null when the key is absent, including replies with no data section, so
     * getData().getCompanyList() needs a null check at each step.
     */
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("message")
    private String message;
    @SerializedName("success")
    private Boolean success;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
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

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public static class DataDTO implements Serializable {

        @SerializedName("companyList")
        private List<CompanyListDTO> companyList;
        @SerializedName("systemManager")
        private Boolean systemManager;

        public List<CompanyListDTO> getCompanyList() {
            return companyList;
        }

        public Boolean getSystemManager() {
            return systemManager;
        }

        public void setCompanyList(List<CompanyListDTO> companyList) {
            this.companyList = companyList;
        }

        public void setSystemManager(Boolean systemManager) {
            this.systemManager = systemManager;
        }

        /**
         * One company entry; RequestViewModel appends its companyId as-is to the agent-detail
         * query string, so the value is sent exactly as it was received here.
         */
        public static class CompanyListDTO implements Serializable {

            @SerializedName("agentList")
            private List<AgentListDTO> agentList;
            @SerializedName("companyDescription")
            private String companyDescription;
            @SerializedName("companyId")
            private String companyId;
            /**
             * Boolean flags at this level and in AgentListDTO are boxed, so an absent key gives
             * null, and unboxing one directly in a condition would throw NullPointerException.
             */
            @SerializedName("companyManager")
            private Boolean companyManager;
            @SerializedName("companyName")
            private String companyName;
            @SerializedName("companySuffix")
            private String companySuffix;
            @SerializedName("email")
            private String email;
            /**
             * Kept as a boxed Integer; nothing in this class interprets or bounds the level, so
             * any integer or null from the JSON is stored.
             */
            @SerializedName("passwordLevel")
            private Integer passwordLevel;
            @SerializedName("singleAgent")
            private Boolean singleAgent;

            public List<AgentListDTO> getAgentList() {
                return agentList;
            }

            public String getCompanyDescription() {
                return companyDescription;
            }

            public String getCompanyId() {
                return companyId;
            }

            public Boolean getCompanyManager() {
                return companyManager;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getCompanySuffix() {
                return companySuffix;
            }

            public String getEmail() {
                return email;
            }

            public Integer getPasswordLevel() {
                return passwordLevel;
            }

            public Boolean getSingleAgent() {
                return singleAgent;
            }

            public void setAgentList(List<AgentListDTO> agentList) {
                this.agentList = agentList;
            }

            public void setCompanyDescription(String companyDescription) {
                this.companyDescription = companyDescription;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public void setCompanyManager(Boolean companyManager) {
                this.companyManager = companyManager;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setCompanySuffix(String companySuffix) {
                this.companySuffix = companySuffix;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setPasswordLevel(Integer passwordLevel) {
                this.passwordLevel = passwordLevel;
            }

            public void setSingleAgent(Boolean singleAgent) {
                this.singleAgent = singleAgent;
            }

            /**
             * One agent entry under a company; RequestViewModel's agent-detail call does not take
             * its agentId from here but from a SpaceModel agent entry.
             */
            public static class AgentListDTO implements Serializable {

                @SerializedName("agentDescription")
                private String agentDescription;
                @SerializedName("agentId")
                private String agentId;
                @SerializedName("agentManager")
                private Boolean agentManager;
                @SerializedName("agentName")
                private String agentName;
                @SerializedName("businessType")
                private String businessType;
                @SerializedName("workbenchManager")
                private Boolean workbenchManager;

                public String getAgentDescription() {
                    return agentDescription;
                }

                public String getAgentId() {
                    return agentId;
                }

                public Boolean getAgentManager() {
                    return agentManager;
                }

                public String getAgentName() {
                    return agentName;
                }

                public String getBusinessType() {
                    return businessType;
                }

                public Boolean getWorkbenchManager() {
                    return workbenchManager;
                }

                public void setAgentDescription(String agentDescription) {
                    this.agentDescription = agentDescription;
                }

                public void setAgentId(String agentId) {
                    this.agentId = agentId;
                }

                public void setAgentManager(Boolean agentManager) {
                    this.agentManager = agentManager;
                }

                public void setAgentName(String agentName) {
                    this.agentName = agentName;
                }

                public void setBusinessType(String businessType) {
                    this.businessType = businessType;
                }

                public void setWorkbenchManager(Boolean workbenchManager) {
                    this.workbenchManager = workbenchManager;
                }
            }
        }
    }
}
