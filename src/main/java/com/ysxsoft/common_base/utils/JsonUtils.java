/*
 * Parses JSON into the given class with one shared Gson instance; the two methods do exactly the
 * same thing.
 */
package com.ysxsoft.common_base.utils;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T parseByGson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T parseObject(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
