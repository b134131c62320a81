/*
 * Gson maps the upgrade config into a code and a data object. The data object says where to get
 * the package, its version code and name, its size and description, and whether the update is
 * forced or comes from the market.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the app-upgrade config (mobile/upgrade/config). SplashActivity offers the update when
 * data.versionCode is above the installed one.
 */
public class UpdateAppModel {
    @SerializedName("code")
    private Integer code;
    @SerializedName("data")
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        @SerializedName("downloadUrl")
        private String downloadUrl;
        /**
         * Boxed: a missing version code is null, which the caller treats as "no update".
         */
        @SerializedName("versionCode")
        private Integer versionCode;
        /**
         * Display text only; whether an update is offered depends on versionCode.
         */
        @SerializedName("versionName")
        private String versionName;
        /**
         * Size text shown by the update dialog (megabytes, e.g. "12.34").
         */
        @SerializedName("appSize")
        private String appSize;
        @SerializedName("versionDesc")
        private String versionDesc;
        /**
         * Primitive, like downloadSourceFromMarket below, so a reply without either key reads as
         * false: not forced, and not from the market.
         */
        @SerializedName("forcedUpgrade")
        private boolean forcedUpgrade;
        /**
         * True when the update is to be fetched from the app market instead of downloadUrl.
         */
        @SerializedName("downloadSourceFromMarket")
        private boolean downloadSourceFromMarket;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        /**
         * May be null, and unboxing null throws, so check it first. For example, a reply with 12
         * and an installed version of 11 offers the update, while 11 or a missing value does not.
         */
        public Integer getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getAppSize() {
            return appSize;
        }

        public String getVersionDesc() {
            return versionDesc;
        }

        public boolean getForcedUpgrade() {
            return forcedUpgrade;
        }

        public boolean getDownloadSourceFromMarket() {
            return downloadSourceFromMarket;
        }
    }
}
