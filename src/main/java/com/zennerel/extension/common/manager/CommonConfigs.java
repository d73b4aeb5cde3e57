/*
 * Reads feature switches from application meta-data through MetaDataUtils, passing a fallback as
 * the third argument: false for isNeedRequestPermission and isCrashReport, true for ShowLog.
 */
package com.zennerel.extension.common.manager;

import android.content.Context;

import com.zennerel.extension.common.utils.MetaDataUtils;

public class CommonConfigs {
    public static boolean isNeedRequestPermission(Context context) {
        return MetaDataUtils.loadMetaDataValue(context, "isNeedRequestPermission", false);
    }

    // 当前渠道是否打印日志
    public static boolean isPrintLogger(Context context) {
        return MetaDataUtils.loadMetaDataValue(context, "ShowLog", true);
    }

    public static boolean isCrashReport(Context context) {
        return MetaDataUtils.loadMetaDataValue(context, "isCrashReport", false);
    }
}
