/*
 * Small replacement for the EasyHttp library's cache modes, written for this project. Only the
 * modes the app names; this replacement has no cache, so every mode goes to the network.
 */
package com.zhouyou.http.cache.model;

public enum CacheMode {
    NO_CACHE,
    FIRSTREMOTE
}
