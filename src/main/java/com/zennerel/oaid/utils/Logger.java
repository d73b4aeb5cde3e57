/*
 * Writes messages to the Android log under one fixed tag: log and debug pass the text straight
 * through, while error turns an exception into one multi-line trace so the whole report lands in a
 * single error entry.
 */
package com.zennerel.oaid.utils;

import android.util.Log;

public class Logger {

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static void log(String log) {
        Log.i("Msa-2.1.0", log);
    }

    public static void debug(String log) {
        Log.d("Msa-2.1.0", log);
    }

    public static void error(Exception exception) {
        StringBuilder builder = new StringBuilder();
        builder.append("Error:").append(LINE_SEPARATOR)
                .append("Message : ").append(exception)
                .append(LINE_SEPARATOR);
        // Each frame of the exception's own trace goes on its own indented line, after the header
        // built from the exception's toString.
        StackTraceElement[] stackTraceElements = exception.getStackTrace();
        for (StackTraceElement element : stackTraceElements) {
            builder.append("　　at ").append(element).append(LINE_SEPARATOR);
        }

        // Suppressed exceptions show only their toString, without their frames.
        Throwable[] suppressedExceptions = exception.getSuppressed();
        if (suppressedExceptions.length > 0) {
            for (Throwable suppressed : suppressedExceptions) {
                builder.append(suppressed).append(LINE_SEPARATOR);
            }
        }

        // Only the direct cause is expanded with its frames; a cause of that cause is not
        // followed.
        Throwable cause = exception.getCause();
        if (cause != null) {
            builder.append("Caused by: ").append(cause).append(LINE_SEPARATOR);
            stackTraceElements = cause.getStackTrace();
            for (StackTraceElement element : stackTraceElements) {
                builder.append("　　at ").append(element).append(LINE_SEPARATOR);
            }
        }

        Log.e("Msa-2.1.0", builder.toString());
    }
}
