/*
 * Parses a response with the same code, message, data and success layout as the other models,
 * where data groups three separate alert objects, each carrying one nullable Boolean flag. Gson
 * builds the tree in one pass. Callers go through getData(), then an alert holder, then
 * getAlert(), and any of those levels can be null when its key is absent.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

public class InLineCallCkeckModel {

    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("success")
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
     * The three holder classes have identical shape, but each key must hold an object such as
     * {"alert": true}; a bare boolean under accountAlert makes the whole parse throw.
     */
    public static class DataDTO {

        @SerializedName("accountAlert")
        private AccountAlertDao accountAlert;
        @SerializedName("arrearsAlert")
        private ArrearsAlertDao arrearsAlert;
        @SerializedName("expiredAlert")
        private ExpiredAlertDao expiredAlert;

        public AccountAlertDao getAccountAlert() {
            return accountAlert;
        }

        public ArrearsAlertDao getArrearsAlert() {
            return arrearsAlert;
        }

        public ExpiredAlertDao getExpiredAlert() {
            return expiredAlert;
        }

        public void setAccountAlert(AccountAlertDao accountAlert) {
            this.accountAlert = accountAlert;
        }

        public void setArrearsAlert(ArrearsAlertDao arrearsAlert) {
            this.arrearsAlert = arrearsAlert;
        }

        public void setExpiredAlert(ExpiredAlertDao expiredAlert) {
            this.expiredAlert = expiredAlert;
        }

        public static class AccountAlertDao {

            @SerializedName("alert")
            private Boolean alert;

            /**
             * Returns null, not false, when "alert" is missing, so Boolean.TRUE.equals(getAlert())
             * is the test that tolerates null.
             */
            public Boolean getAlert() {
                return alert;
            }

            public void setAlert(Boolean alert) {
                this.alert = alert;
            }
        }

        public static class ArrearsAlertDao {

            @SerializedName("alert")
            private Boolean alert;

            public Boolean getAlert() {
                return alert;
            }

            public void setAlert(Boolean alert) {
                this.alert = alert;
            }
        }

        public static class ExpiredAlertDao {

            @SerializedName("alert")
            private Boolean alert;

            public Boolean getAlert() {
                return alert;
            }

            public void setAlert(Boolean alert) {
                this.alert = alert;
            }
        }
    }
}
