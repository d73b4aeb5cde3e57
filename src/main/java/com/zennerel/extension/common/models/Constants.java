/*
 * Fixed SDK-wide strings: the version, a float key, a shared file name and the log tag.
 */
package com.zennerel.extension.common.models;

public class Constants {
    public static final String SDK_VERSION = "1.1.3";
    public static final String FLOAT_KEY = "YOUR_FLOAT_KEY";
    public static final String ShareFileName = "ExtensionCommon";
    public static final String LOG_TAG = "Common";
}
