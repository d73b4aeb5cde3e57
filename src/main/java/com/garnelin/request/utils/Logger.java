/*
 * Request-side log helpers with the same tag and bracketed SDK-version prefix as NetworkLogger;
 * the error overloads differ in whether a stack trace is attached and which text leads.
 */
package com.garnelin.request.utils;

import android.util.Log;

import com.garnelin.request.models.Constants;

/**
 * 网络请求日志
 */
public class Logger {
    private static final String PREFIX = "[" + Constants.SDK_VERSION + "] ";

    public static void debug(String msg) {
        Log.d(Constants.LOG_TAG, PREFIX + msg);
    }

    public static void error(String msg) {
        Log.e(Constants.LOG_TAG, PREFIX + msg);
    }

    public static void error(Exception e) {
        Log.e(Constants.LOG_TAG, PREFIX + e, e);
    }

    public static void error(String msg, Throwable throwable) {
        Log.e(Constants.LOG_TAG, PREFIX + msg, throwable);
    }
}
