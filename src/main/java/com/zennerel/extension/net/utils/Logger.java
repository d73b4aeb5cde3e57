/*
 * Static facade over BaseLogger that passes the network module's fixed tag and SDK version from
 * Constants with each log, debug and error call.
 */
package com.zennerel.extension.net.utils;

import com.zennerel.extension.common.utils.base.BaseLogger;
import com.zennerel.extension.net.models.Constants;

public class Logger extends BaseLogger {
    public static void log(String text) {
        log(Constants.LOG_TAG, Constants.SDK_VERSION, text);
    }

    public static void debug(String text) {
        debug(Constants.LOG_TAG, Constants.SDK_VERSION, text);
    }

    public static void error(Exception exception) {
        error(Constants.LOG_TAG, Constants.SDK_VERSION, exception);
    }
}
