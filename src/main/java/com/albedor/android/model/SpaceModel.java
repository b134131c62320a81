/*
 * Holds a response envelope that Gson fills from JSON, whose data is one DataDTO: a company record
 * with id, name, description, suffix and a manager flag, plus an ArrayList of AgentListDTO
 * entries, each with an id, name, description, business type and two manager flags. All three
 * classes implement Serializable, and SpaceItemModel reuses DataDTO and AgentListDTO to carry one
 * company and one agent entry together. Fields are boxed, so any key absent from the JSON leaves
 * its field null.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SpaceModel implements Serializable {

    /**
     * Fixed value keeps earlier serialized forms of this class readable; the nested classes
     * declare none, so their ids are derived from their fields and change when those fields
     * change.
     */
    private static final long serialVersionUID = -4338782900779614302L;

    @SerializedName("code")
    private Integer code;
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

        /**
         * Declared as the concrete ArrayList, which Gson builds from the JSON array and which is
         * Serializable, so the whole company record can be serialized; an empty array gives an
         * empty list and an absent key gives null.
         */
        @SerializedName("agentList")
        private ArrayList<AgentListDTO> agentList;
        @SerializedName("companyDescription")
        private String companyDescription;
        @SerializedName("companyId")
        private String companyId;
        /**
         * Boolean rather than boolean, so an absent key leaves null; testing it with
         * Boolean.TRUE.equals avoids the NullPointerException that unboxing null would throw.
         */
        @SerializedName("companyManager")
        private Boolean companyManager;
        @SerializedName("companyName")
        private String companyName;
        @SerializedName("companySuffix")
        private String companySuffix;

        /**
         * Returns the held list, not a copy, so changes made through it alter this record.
         */
        public ArrayList<AgentListDTO> getAgentList() {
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

        public void setAgentList(ArrayList<AgentListDTO> agentList) {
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

        /**
         * Also held by SpaceItemModel as its spaceInfo, so changing this class changes that one's
         * serialized form as well. Adding or removing a field alters the derived serialVersionUID,
         * and objects serialized before the change can then no longer be read back.
         */
        public static class AgentListDTO implements Serializable {

            @SerializedName("agentDescription")
            private String agentDescription;
            @SerializedName("agentId")
            private String agentId;
            /**
             * Like workbenchManager, null when its key is absent, so compare against Boolean.TRUE
             * instead of unboxing.
             */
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
