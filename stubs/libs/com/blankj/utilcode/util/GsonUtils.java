/*
 * Stand-in for Blankj AndroidUtilCode's GsonUtils (only an androidx build of the library is
 * served): JSON to and from objects with Gson.
 */
package com.blankj.utilcode.util;

import com.google.gson.Gson;

public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
