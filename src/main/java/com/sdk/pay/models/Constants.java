/*
 * Holds the logging tag used by PayLogger and an SDK version string.
 */
package com.sdk.pay.models;

public class Constants {

    public static final String LOG_TAG = "Payment";

    public static final String SDK_VERSION = "1.4.4";

}
