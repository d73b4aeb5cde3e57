/*
 * Static wrappers over android.util.Log that prefix every message with the version in square
 * brackets.
 */
package com.zennerel.extension.common.utils.base;

import android.util.Log;

/**
 * 各模块 Logger 的基类, 日志带模块名与版本号
 */
public class BaseLogger {

    public static void log(String tag, String version, String msg) {
        Log.i(tag, "[" + version + "] " + msg);
    }

    public static void debug(String tag, String version, String msg) {
        Log.d(tag, "[" + version + "] " + msg);
    }

    public static void warn(String tag, String version, String msg) {
        Log.w(tag, "[" + version + "] " + msg);
    }

    public static void error(String tag, String version, Throwable throwable) {
        // Passing the throwable as the last argument makes Log print its stack trace after the
        // message.
        Log.e(tag, "[" + version + "] " + throwable, throwable);
    }
}
