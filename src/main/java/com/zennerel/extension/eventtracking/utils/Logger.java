/*
 * Wraps BaseLogger so callers pass only a message or an exception; each method adds the
 * EventTracking tag and the SDK version from Constants.
 */
package com.zennerel.extension.eventtracking.utils;

import com.zennerel.extension.common.utils.base.BaseLogger;
import com.zennerel.extension.eventtracking.models.Constants;

/**
 * @类名: Logger
 * @包路径: com.zennerel.extension.eventtracking.utils
 * @功能描述: 日志管理类
 */
public class Logger extends BaseLogger {
    public static void log(String msg) {
        log(Constants.LOG_TAG, Constants.SDK_VERSION, msg);
    }

    public static void debug(String msg) {
        debug(Constants.LOG_TAG, Constants.SDK_VERSION, msg);
    }

    public static void error(Exception msg) {
        error(Constants.LOG_TAG, Constants.SDK_VERSION, msg);
    }
}
