/*
 * Static logging helpers that add the fixed tag MergeSdk and a version string, then call the
 * inherited three-argument BaseLogger methods.
 */
package com.zennerel.sdk.utils;

import com.zennerel.extension.common.utils.base.BaseLogger;

/**
 * Log工具类
 */
public class Logger extends BaseLogger {

    private static final String tag = "MergeSdk";
    private static final String version = "1.0.0";

    public static void log(String text) {
        Logger.log(tag, version, text);
    }

    public static void debug(String text) {
        Logger.debug(tag, version, text);
    }

    public static void error(Exception e) {
        Logger.error(tag, version, e);
    }
}
