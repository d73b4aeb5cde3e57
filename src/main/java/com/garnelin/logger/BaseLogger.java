/*
 * Wraps android.util.Log so each instance writes every message under one fixed tag, with methods
 * for the info, debug, warning and error levels.
 */
package com.garnelin.logger;

import android.util.Log;

/**
 * 按模块标签输出日志
 */
public class BaseLogger {
    private final String tag;

    public BaseLogger(String tag) {
        this.tag = tag;
    }

    public void log(String msg) {
        Log.i(tag, msg);
    }

    public void debug(String msg) {
        Log.d(tag, msg);
    }

    public void warn(String msg) {
        Log.w(tag, msg);
    }

    public void error(String msg) {
        Log.e(tag, msg);
    }

    public void error(Exception e) {
        // The exception's toString becomes the message, and Log appends its stack trace.
        Log.e(tag, String.valueOf(e), e);
    }

    public void error(String msg, Exception e) {
        Log.e(tag, msg, e);
    }

    /**
     * 记录未处理的异常
     */
    public void caughtException(Throwable throwable) {
        // Logged at error level with a fixed prefix and the full stack trace.
        Log.e(tag, "Caught Exception : " + throwable, throwable);
    }

    /**
     * 记录埋点事件
     */
    public void burialPoint(String event) {
        // Events are logged at info level under a fixed prefix, so they can be filtered by that
        // text.
        Log.i(tag, "Burial Point : " + event);
    }
}
