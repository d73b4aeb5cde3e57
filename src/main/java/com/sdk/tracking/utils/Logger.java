/*
 * Static shortcuts that call the BaseLogger helpers with the event-tracking module's fixed tag and
 * SDK version, so callers pass only a message or an exception.
 */
package com.sdk.tracking.utils;

import com.zennerel.extension.common.utils.base.BaseLogger;
import com.zennerel.extension.eventtracking.models.Constants;

/**
 * 日志管理类
 */
public class Logger extends BaseLogger {

    public static void debug(String msg) {
        debug(Constants.LOG_TAG, Constants.SDK_VERSION, msg);
    }

    public static void warn(String msg) {
        warn(Constants.LOG_TAG, Constants.SDK_VERSION, msg);
    }

    public static void error(Exception e) {
        error(Constants.LOG_TAG, Constants.SDK_VERSION, e);
    }
}
