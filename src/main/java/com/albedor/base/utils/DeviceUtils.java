package com.albedor.base.utils;

import java.util.UUID;

/**
 * Device identification sent to the server as X-Device-Code.
 */
public class DeviceUtils {

    private static final String KEY_DEVICE_CODE = "device_code";

    private DeviceUtils() {
    }

    /**
     * A random id made on first use and kept in SpUtils, so it stays the same for this install.
     */
    public static synchronized String getDeviceCode() {
        String code = SpUtils.getInstance().getString(KEY_DEVICE_CODE);
        if (StringUtils.isEmpty(code)) {
            code = UUID.randomUUID().toString().replace("-", "");
            SpUtils.getInstance().putString(KEY_DEVICE_CODE, code);
        }
        return code;
    }
}
