/*
 * Holds a log tag and an SDK version string as public static constants.
 */
package com.zennerel.extension.eventtracking.base.models;

public class Constants {

    public static final String LOG_TAG = "BaseEventTracking";

    public static final String SDK_VERSION = "1.1.0";

}
