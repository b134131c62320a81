/*
 * Gson maps the login reply into a code, a message and a data object. The data object holds the
 * token string, a flag that forces a password change and the password level that change must meet.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the password login (oauth/token). The whole model is kept in SpUtils under
 * "mine_login_token"; SessionManager.hasToken reads data.token from it.
 */
public class TokenModel {
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    /**
     * Null when the reply carries no data, as on a failed login, so check data before reading the
     * token.
     */
    @SerializedName("data")
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * The bare token without a scheme; CallManager adds the "Bearer " prefix when building its
         * Authorization header.
         */
        @SerializedName("token")
        private String token;
        /**
         * Primitive, so a reply without the key reads as false (no forced reset).
         */
        @SerializedName("updatePassword")
        private boolean updatePassword;
        /**
         * Passed on as a bundle byte; 2 asks the reset page for the stricter password rule.
         */
        @SerializedName("passwordLevel")
        private byte passwordLevel;

        public String getToken() {
            return token;
        }

        public boolean getUpdatePassword() {
            return updatePassword;
        }

        public byte getPasswordLevel() {
            return passwordLevel;
        }
    }
}
