/*
 * Maps the manifest meta-data value SdkName to a channel id through a fixed switch over known
 * names; the result is returned to the caller and not stored.
 */
package com.fenvatro.sdk;

import android.content.Context;

import com.zennerel.extension.common.utils.MetaDataUtils;

public abstract class ChannelIdUtils {

    /**
     * 获取 onChannelId
     *
     * @param context context
     * */
    public static String getChannelId(Context context) {
        // When the meta-data key is absent the default name is used, which falls into the first
        // case and yields "1000".
        final String SdkName = MetaDataUtils.loadMetaDataValue(context, "SdkName", "5aw游戏");

        final String channelId;
        switch (SdkName) {
            case "5aw游戏":
            case "海南云趣":
                channelId = "1000";
                break;
            case "我爱玩":
                channelId = "1001";
                break;
            case "星火互娱":
                channelId = "1004";
                break;
            // Any name not listed yields an empty string rather than null.
            default:
                channelId = "";
        }
        return channelId;
    }

}
