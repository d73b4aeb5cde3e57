/*
 * Plain string keys naming metadata settings for log printing, permission requests, window screen
 * fitting and crash reporting.
 */
package com.zennerel.extension.common.models;

public class MetaData {
    public static final String IS_PRINT_LOG = "ShowLog";// 是否打印日志

    public static final String IS_NEED_REQUEST_PERMISSION = "isNeedRequestPermission";// 是否需要申请权限
    public static final String WINDOW_SCREEN_FIT = "WINDOW_SCREEN_FIT";

    public static final String IS_CRASH_REPORT = "isCrashReport";
}
