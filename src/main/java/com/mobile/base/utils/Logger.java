/*
 * Static wrappers that write to the Android log under one fixed tag at info, debug, warn and error
 * levels.
 */
package com.mobile.base.utils;

import android.util.Log;

/**
 * 设备标识模块日志
 */
public class Logger {
    private static final String TAG = "MobileMsa";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(Exception e) {
        // The message is the exception's toString, and the stack trace is attached.
        Log.e(TAG, String.valueOf(e), e);
    }
}
