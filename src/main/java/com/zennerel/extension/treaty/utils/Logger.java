package com.zennerel.extension.treaty.utils;

import com.zennerel.extension.common.utils.base.BaseLogger;
import com.zennerel.extension.treaty.models.Constants;

/**
 * Stamps every treaty log with the Treaty tag and SDK version from Constants, so call sites pass
 * only the message.
 */
public class Logger extends BaseLogger {

    /**
     * Log
     * @param msg log info
     */
    public static void log(String msg) {
        log(Constants.LOG_TAG, Constants.SDK_VERSION, msg);
    }

    /**
     * Debug
     * @param msg Debug info
     */
    public static void debug(String msg) {
        debug(Constants.LOG_TAG, Constants.SDK_VERSION, msg);
    }

    /**
     * 错误日志
     * @param e the Exception
     */
    public static void error(Exception e) {
        error(Constants.LOG_TAG, Constants.SDK_VERSION, e);
    }
}
