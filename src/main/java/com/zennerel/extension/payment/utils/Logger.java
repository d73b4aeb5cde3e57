/*
 * Forwards payment log, debug and error calls to the inherited BaseLogger methods, tagging each
 * with a fixed module name and version string.
 */
package com.zennerel.extension.payment.utils;

import com.zennerel.extension.common.utils.base.BaseLogger;

public class Logger extends BaseLogger {
    public static void log(String message) {
            log("Payment", "1.1.0",message);
    }

    public static void debug(String message) {
            debug("Payment", "1.1.0",message);
    }

    public static void error(Exception exception) {
            error("Payment", "1.1.0",exception);
    }
}
