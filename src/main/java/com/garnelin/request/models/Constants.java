/*
 * Holds library-wide constants: the SDK version string and the log tag.
 */
package com.garnelin.request.models;

public class Constants {

    /**
     * Sdk Version
     */
    public static final String SDK_VERSION = "2.0.7";

    public static final String LOG_TAG = "NetworkRequest";

}
