/*
 * Small replacement for the EasyHttp library's header map, written for this project.
 * A null key or value is skipped (e.g. a header whose session value is not set yet).
 */
package com.zhouyou.http.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) headersMap.put(key, value);
    }
}
