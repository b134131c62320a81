package com.albedor.base.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON conversion through one shared Gson instance.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * A null or empty string gives null; malformed JSON throws Gson's JsonSyntaxException.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * For generic types, e.g. {@code new TypeToken<ArrayList<String>>(){}.getType()}.
     */
    public static <T> T fromJsonWithType(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
