/*
 * Names the vendor ROM by reading system properties through reflection, falling back to the build
 * display string.
 */
package com.zennerel.extension.common.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 系统 ROM 信息
 */
public class OSUtils {

    /**
     * Rows are checked in this order and the first property with a non-empty value wins; each row
     * holds the name, then the property key.
     */
    private static final String[][] ROM_KEYS = {
            {"EMUI", "ro.build.version.emui"},
            {"MIUI", "ro.miui.ui.version.name"},
            {"ColorOS", "ro.build.version.opporom"},
            {"FuntouchOS", "ro.vivo.os.version"},
    };

    /**
     * @return ROM 名称与版本, 如 "MIUI V12"; 无法识别时返回 Build.DISPLAY
     */
    public static String getVersion() {
        for (String[] rom : ROM_KEYS) {
            String value = getProp(rom[1]);
            if (!TextUtils.isEmpty(value)) {
                return rom[0] + " " + value;
            }
        }
        return Build.DISPLAY;
    }

    /**
     * android.os.SystemProperties is a hidden class, hence reflection; any failure is logged and
     * treated as an empty value, so the loop moves on to the next row.
     */
    private static String getProp(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            Logger.error(e);
        }
        return "";
    }
}
