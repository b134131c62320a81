/*
 * Small replacement for the EasyHttp library's Gson disk-cache converter, written for this
 * project. This replacement keeps no disk cache, so the converter has nothing to do; it exists
 * only so the app's configuration call compiles.
 */
package com.zhouyou.http.cache.converter;

public class GsonDiskConverter {
}
