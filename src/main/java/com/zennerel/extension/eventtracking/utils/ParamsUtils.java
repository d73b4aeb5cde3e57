/*
 * Builds a device id string from the oaId that MsaManager returns.
 */
package com.zennerel.extension.eventtracking.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zennerel.extension.common.manager.MsaManager;

/**
 * @类名: ParamsUtils
 * @包路径: com.zennerel.extension.eventtracking.utils
 * @功能描述: 参数工具类
 */
public class ParamsUtils {

    /**
     * @函数描述: 获取设备匿名ID（使用MSA方式获取）
     * @参数1 : context 上下文
     * @返回值: String 设备匿名ID
     * @异常: 无
     */
    public String getDeviceId(Context context) {
        // The result always starts with ev-. For an oaId of abc it is ev-abc, and an empty or null
        // oaId gets a fixed suffix. If the lookup throws, the error is logged and just ev- is
        // returned.
        StringBuilder stringBuilder = new StringBuilder("ev-");
        try {
            String oaId = MsaManager.getInstance().getOaId(context);
            if (!TextUtils.isEmpty(oaId)) {
                stringBuilder.append(oaId);
            } else {
                stringBuilder.append("000213");
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return stringBuilder.toString();
    }

}
