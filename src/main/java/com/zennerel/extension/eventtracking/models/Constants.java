/*
 * Shared constants: the log tag and version that Logger passes with each message, and a key name
 * for the tracking URL.
 */
package com.zennerel.extension.eventtracking.models;

/**
 * @类名: Constants
 * @包路径: com.zennerel.extension.eventtracking.models
 * @功能描述: 存储公共变量信息
 */
public class Constants {

    public static final String LOG_TAG = "EventTracking";
    public static final String SDK_VERSION = "1.1.0";

    /** 请求URL */
    public static final String KEY_EVENT_TRACKING_URL = "EVENT_TRACKING_URL";

}
