/*
 * Stand-in for JsonUtils of the xbase helper module (com.xu.xbase, not served): JSON to and from
 * beans with Gson.
 */
package com.xu.xbase.tools;

import com.google.gson.Gson;

public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /** The JSON text of object. */
    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }

    /** The bean of class cls read from json; null for empty text. */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
