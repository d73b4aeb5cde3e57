/*
 * Returns just the channelId of the ChannelInfo that CommonFunctionUtils resolves from the
 * argument "u8channel_".
 */
package com.zennerel.extension.common.utils;

import android.content.Context;

/**
 * 渠道号读取
 */
public class ChannelUtils {

    public static String readChannel(Context context) {
        return CommonFunctionUtils.getLogicChannel(context, "u8channel_").getChannelId();
    }
}
