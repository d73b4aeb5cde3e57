/*
 * Forwards log, debug, warn and error calls to the BaseLogger methods of the same names, adding
 * this module's fixed tag and version string to each call.
 */
package com.zennerel.extension.common.utils;

import com.zennerel.extension.common.utils.base.BaseLogger;

/**
 * Log工具类
 * 
 */
public class Logger extends BaseLogger {

    private static final String tag = "Common";
    private static final String version = "1.1.3";

    public static void log(String text) {
        Logger.log(tag, version, text);
    }

    public static void debug(String text) {

        Logger.debug(tag, version, text);
    }

    public static void error(Exception e) {

        Logger.error(tag, version, e);
    }

    public static void warn(String text) {

        Logger.warn(tag, version, text);
    }


    public static void error(Error e) {

        Logger.error(tag,version,e);
    }
}
