package com.zennerel.impl.tt.utils;

import com.zennerel.extension.common.utils.base.BaseLogger;

/**
 * Tags every log with Impl_Tt and a fixed version string written inline rather than taken from
 * shared constants.
 */
public class Logger extends BaseLogger {
    /**
     * Log
     * @param msg log info
     */
    public static void log(String msg) {
        log("Impl_Tt", "6.14.3", msg);
    }

    /**
     * Debug
     * @param msg Debug info
     */
    public static void debug(String msg) {
        debug("Impl_Tt", "6.14.3", msg);
    }

    /**
     * 错误日志
     * @param e the Exception
     */
    public static void error(Exception e) {
        error("Impl_Tt", "6.14.3", e);
    }
}
