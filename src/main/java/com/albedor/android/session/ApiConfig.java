/*
 * Holds the server base URL and the relative API paths as static strings, along with the
 * selectable environments and their base URLs.
 */
package com.albedor.android.session;

public class ApiConfig {

    /**
     * Not final, so code elsewhere can switch to another Environment's URL at runtime; it starts
     * at PRODUCTION.
     */
    public static String baseUrl = Environment.PRODUCTION.getUrl();
    public static String seatCallPath = "/api/fe/asset/seat/operate/call";
    public static String seatHangupPath = "/api/fe/asset/seat/operate/hangup";
    public static String postTokenPath = "/api/fe/asset/platform/user/postToken";
    public static String classifyPath = "/api/fe/asset/customerClassify/listClassify";
    public static String desensitizePath = "/api/fe/asset/data/desensitize/queryDesensitizeData";
    public static String preCheckPath = "/api/fe/asset/seat/call/preCheck";
    public static String upgradePath = "/api/fe/asset/mobile/upgrade/config";

    /**
     * Each constant carries only its base URL, which is read through getUrl.
     */
    public enum Environment {
        TEST("https://192.168.194.101"),
        DEVELOPMENT("https://dev.platform.example"),
        PRODUCTION("https://platform.example");

        private final String url;

        Environment(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
