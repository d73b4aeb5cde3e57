/*
 * Forwards permission log, debug and error calls to the inherited BaseLogger methods, tagging each
 * with a fixed module name and version string.
 */
package com.zennerel.extension.permission.utils;

import com.zennerel.extension.common.utils.base.BaseLogger;

public class Logger extends BaseLogger {
    public static void log(String message) {
            log("Permission", "1.0.1",message);
    }

    public static void debug(String message) {
            debug("Permission","1.0.1",message);
    }

    public static void error(Exception exception) {
            error("Permission","1.0.1",exception);
    }
}
