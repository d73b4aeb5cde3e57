/*
 * Converts objects to and from JSON with Gson. It returns null instead of calling Gson when the
 * input or the target type is null. Each call builds a new Gson instance, so no state is shared
 * between calls.
 */
package com.zennerel.extension.common.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 序列化工具
 *
 */
public class SerializeUtil {
    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (json != null && classOfT != null) {
            Gson gson = new Gson();
            return gson.fromJson(json, classOfT);
        } else {
            return null;
        }
    }

    /**
     * The Type overload serves generic targets such as a typed list, which a plain Class cannot
     * express.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        if (json != null && typeOfT != null) {
            Gson gson = new Gson();
            return gson.fromJson(json, typeOfT);
        } else {
            return null;
        }
    }

    public static String toJson(Object src) {
        if (src == null) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.toJson(src);
        }
    }

}
