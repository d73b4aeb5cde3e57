/*
 * Reads the application's manifest meta-data Bundle from PackageManager on every call, then picks
 * one key from it. loadMetaDataValue returns a value only when its class matches the default's,
 * while getMetaData turns any value into text.
 */
package com.zennerel.extension.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取 AndroidManifest 中 application 的 meta-data
 */
public class MetaDataUtils {

    private static Bundle loadMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data; every caller treats
            // that like a missing key.
            return info.metaData;
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * 读取 meta-data, 值的类型与默认值不同或不存在时返回默认值
     */
    @SuppressWarnings("unchecked")
    public static <T> T loadMetaDataValue(Context context, String key, T defaultValue) {
        Bundle metaData = loadMetaData(context);
        if (null == metaData) {
            return defaultValue;
        }
        Object value = metaData.get(key);
        // The check uses the default's runtime class, so a null default always yields null, and a
        // manifest number stored as Integer 5 is returned for an Integer default but not for a
        // Long or String one.
        if (null != value && null != defaultValue && defaultValue.getClass().isInstance(value)) {
            return (T) value;
        }
        return defaultValue;
    }

    /**
     * 读取 meta-data 文本, 不存在时返回 null
     */
    public static String getMetaData(Context context, String key) {
        Bundle metaData = loadMetaData(context);
        if (null == metaData) {
            return null;
        }
        Object value = metaData.get(key);
        // String.valueOf turns other types into text, e.g. Integer 123 becomes "123" and Boolean
        // true becomes "true".
        return null == value ? null : String.valueOf(value);
    }

    public static String getMetaData(Context context, String key, String defaultValue) {
        String value = getMetaData(context, key);
        // The default replaces only a missing key or Bundle; a present empty string is kept.
        return null == value ? defaultValue : value;
    }
}
