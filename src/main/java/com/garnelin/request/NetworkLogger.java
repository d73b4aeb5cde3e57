/*
 * Writes network messages to the Android log under one tag, each prefixed with the bracketed SDK
 * version.
 */
package com.garnelin.request;

import android.util.Log;

import com.garnelin.request.models.Constants;

/**
 * 网络框架日志
 */
public class NetworkLogger {
    private static final String PREFIX = "[" + Constants.SDK_VERSION + "] ";

    public static void logDebug(String msg) {
        Log.d(Constants.LOG_TAG, PREFIX + msg);
    }

    public static void logWarn(String msg) {
        Log.w(Constants.LOG_TAG, PREFIX + msg);
    }

    public static void logError(String msg) {
        Log.e(Constants.LOG_TAG, PREFIX + msg);
    }

    public static void logException(Exception e) {
        // Passing e as the throwable adds its stack trace; the message part is e.toString().
        Log.e(Constants.LOG_TAG, PREFIX + e, e);
    }
}
