/*
 * Write-only request body that Gson serializes: a nested user holding the user name, plus the old,
 * new and confirmation passwords. Only setters exist, so the body is filled field by field before
 * it is sent.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the forced password reset (platform/user/initPassword). "password" carries the
 * confirmation of newPassword.
 */
public class UpdateRawModel {
    @SerializedName("userDTO")
    private UserDTODTO userDTO;
    @SerializedName("oldPassword")
    private String oldPassword;
    @SerializedName("newPassword")
    private String newPassword;
    @SerializedName("password")
    private String password;

    public void setUserDTO(UserDTODTO userDTO) {
        this.userDTO = userDTO;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Wraps the user name in its own object, so the JSON reads userDTO: {userName: ...} rather
     * than a top-level userName.
     */
    public static class UserDTODTO {
        @SerializedName("userName")
        private String userName;

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
