/*
 * Holds a response envelope that Gson fills from JSON: a numeric code, a success flag and a
 * message wrap one DataDTO, which carries agent fields, server addresses with a token, a user
 * agent string and ICE settings with a list of IceServersDao entries. Each @SerializedName ties a
 * field to one JSON key, so a Java field can be renamed freely, but changing the annotation string
 * changes which key fills it. Unlike the other models in this package, it does not implement
 * Serializable and cannot be passed through Java serialization.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoginCCModel {

    /**
     * Boxed types let Gson leave a field null when its key is absent from the JSON, so callers
     * should null-check code and success before unboxing them into int or boolean.
     */
    @SerializedName("code")
    private Integer code;
    /**
     * Null when the JSON has no "data" key or sends null for it; every nested getter below is
     * reachable only after that check.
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

    /**
     * Payload of the envelope; every field is filled only from its annotated key and stays null
     * otherwise, since no defaults are set here.
     */
    public static class DataDTO {

        @SerializedName("agentDn")
        private String agentDn;
        @SerializedName("agentId")
        private String agentId;
        @SerializedName("agentPwd")
        private String agentPwd;
        @SerializedName("agentUserId")
        private String agentUserId;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON value itself: by default a
         * number becomes a Double, a string a String and an object a map, and callers must check
         * the type before casting.
         */
        @SerializedName("iceCandidatePoolSize")
        private Object iceCandidatePoolSize;
        /**
         * Gson builds an ArrayList of IceServersDao from the JSON array, giving an empty list for
         * [] and null for an absent key.
         */
        @SerializedName("iceServers")
        private ArrayList<IceServersDao> iceServers;
        @SerializedName("iceTransportPolicy")
        private String iceTransportPolicy;
        @SerializedName("sipServer")
        private String sipServer;
        @SerializedName("userAgentString")
        private String userAgentString;
        @SerializedName("webSocketServer")
        private String webSocketServer;
        @SerializedName("webSocketToken")
        private String webSocketToken;

        public String getAgentDn() {
            return agentDn;
        }

        public String getAgentId() {
            return agentId;
        }

        public String getAgentPwd() {
            return agentPwd;
        }

        public String getAgentUserId() {
            return agentUserId;
        }

        public Object getIceCandidatePoolSize() {
            return iceCandidatePoolSize;
        }

        /**
         * Returns the list held by this model, not a copy, so adding or removing entries through
         * it changes the model.
         */
        public ArrayList<IceServersDao> getIceServers() {
            return iceServers;
        }

        public String getIceTransportPolicy() {
            return iceTransportPolicy;
        }

        public String getSipServer() {
            return sipServer;
        }

        public String getUserAgentString() {
            return userAgentString;
        }

        public String getWebSocketServer() {
            return webSocketServer;
        }

        public String getWebSocketToken() {
            return webSocketToken;
        }

        public void setAgentDn(String agentDn) {
            this.agentDn = agentDn;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setAgentPwd(String agentPwd) {
            this.agentPwd = agentPwd;
        }

        public void setAgentUserId(String agentUserId) {
            this.agentUserId = agentUserId;
        }

        public void setIceCandidatePoolSize(Object iceCandidatePoolSize) {
            this.iceCandidatePoolSize = iceCandidatePoolSize;
        }

        public void setIceServers(ArrayList<IceServersDao> iceServers) {
            this.iceServers = iceServers;
        }

        public void setIceTransportPolicy(String iceTransportPolicy) {
            this.iceTransportPolicy = iceTransportPolicy;
        }

        public void setSipServer(String sipServer) {
            this.sipServer = sipServer;
        }

        public void setUserAgentString(String userAgentString) {
            this.userAgentString = userAgentString;
        }

        public void setWebSocketServer(String webSocketServer) {
            this.webSocketServer = webSocketServer;
        }

        public void setWebSocketToken(String webSocketToken) {
            this.webSocketToken = webSocketToken;
        }

        /**
         * One ICE server entry with three string fields; urls is read as a single string value,
         * not as a list.
         */
        public static class IceServersDao {

            @SerializedName("credential")
            private String credential;
            @SerializedName("urls")
            private String urls;
            @SerializedName("username")
            private String username;

            public String getCredential() {
                return credential;
            }

            public String getUrls() {
                return urls;
            }

            public String getUsername() {
                return username;
            }

            public void setCredential(String credential) {
                this.credential = credential;
            }

            public void setUrls(String urls) {
                this.urls = urls;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
