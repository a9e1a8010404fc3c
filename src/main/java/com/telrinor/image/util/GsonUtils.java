/*
 * Thin static wrappers over one lazily created Gson instance that turn JSON text into objects,
 * generic lists and maps, and back into JSON.
 */
package com.telrinor.image.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * JSON解析工具类
 */

public class GsonUtils {
    private static final String TAG = "GsonUtils";
    private static GsonUtils INSTANCE;
    private Gson mGson;
    private GsonUtils() {
        mGson = new Gson();
    }

    private static GsonUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GsonUtils();
        }
        return INSTANCE;
    }

    public static <T> T toObject(String jsonString, Class<T> clasz) {
        // A null jsonString yields null rather than an exception.
        T t = getInstance().mGson.fromJson(jsonString, clasz);
        return t;
    }

    /**
     * Despite the name, the token can describe any generic type, e.g. new
     * TypeToken<List<String>>(){}.
     */
    public static <T> T toList(String jsonString, TypeToken<T> typeToken) {
        T t = getInstance().mGson.fromJson(jsonString, typeToken.getType());
        return t;
    }

    public static Map<String, Object> toMap(String jsonString) {
        // The anonymous subclass captures the generic type. Gson reads numbers in such a map as
        // Double, so a JSON 3 comes back as 3.0.
        Map<String, Object> t = getInstance().mGson.fromJson(jsonString, new TypeToken<Map<String, Object>>() {
        }.getType());
        return t;
    }

    public static String fromList(List list) {
        String listJson = getInstance().mGson.toJson(list);
        return listJson;
    }

    public static String fromMap(Map map) {
        String mapJson = getInstance().mGson.toJson(map);
        return mapJson;
    }

    public static String fromObject(Object object) {
        String objectJson = getInstance().mGson.toJson(object);
        return objectJson;
    }
}
