/*
 * Fixed log tag and SDK version string that the network Logger attaches to its output.
 */
package com.zennerel.extension.net.models;

public class Constants {
    public static final String LOG_TAG = "NetWork";
    public static final String SDK_VERSION = "2.1.2";
}
