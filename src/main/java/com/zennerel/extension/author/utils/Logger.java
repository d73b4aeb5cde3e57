/*
 * Thin static wrappers over the inherited BaseLogger methods: each passes the fixed tag
 * "PreAuthor" and the string "2.1.8" ahead of the caller's message or exception.
 */
package com.zennerel.extension.author.utils;

import com.zennerel.extension.common.utils.base.BaseLogger;

public class Logger extends BaseLogger {
    public static void log(String msg) {
        log("PreAuthor", "2.1.8", msg);
    }

    public static void debug(String msg) {
        debug("PreAuthor", "2.1.8", msg);
    }

    public static void warn(String msg) {
        warn("PreAuthor", "2.1.8", msg);
    }

    public static void error(Exception e) {
        error("PreAuthor", "2.1.8", e);
    }
}
