/*
 * Builds the web address of an agreement page from manifest metadata and an asset properties file.
 * getTreatyUrl reads the company and SDK name from metadata, the game id and channel id from
 * merge_developer_config.properties, and the sub-channel id from metadata. Each private helper
 * catches its own exceptions and returns a fallback instead: "", -1, 2 or 0. The treaty type then
 * maps to a numeric xyType, the channel id picks the host, and a query string is appended. The
 * properties file is read twice on each call, once for the game id and once for the channel.
 */
package com.zennerel.extension.treaty.manager;

import android.content.Context;
import android.text.TextUtils;

import com.zennerel.extension.common.utils.AssetsUtils;
import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.extension.treaty.models.TreatyType;
import com.zennerel.extension.treaty.utils.Logger;

import java.util.Map;

public class TreatyConfigs {

    /**
     * 公司
     */
    private static String getCompany(Context context) {
        try {
            String company = MetaDataUtils.getMetaData(context, "Company");
            if (company != null) {
                return company;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        // Reached when the key is missing or the lookup throws, so the company query parameter
        // ends up empty.
        return "";
    }

    /**
     * 协议前缀
     */
    private static String getSdkName(Context context) {
        try {
            String sdkName = MetaDataUtils.getMetaData(context, "SdkName");
            if (sdkName != null) {
                return sdkName;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return "";
    }

    /**
     * 游戏id
     */
    private static int getGameAppId(Context context) {
        try {
            Map<String, String> propMap = AssetsUtils.getAssetPropConfig(context, "merge_developer_config.properties");
            if (propMap != null && propMap.containsKey("GAME_APP_ID")) {
                String gameId = propMap.get("GAME_APP_ID");
                if (gameId != null && !TextUtils.isEmpty(gameId)) {
                    // A non-numeric value such as "abc" makes parseInt throw, which is caught
                    // below, so the result falls back to -1 as if no id were configured.
                    return Integer.parseInt(gameId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取渠道id
     */
    private static int getChannelId(Context context) {
        // 2 is kept when the key is missing, empty or unparsable; it is neither 19 nor 26, so the
        // default host is used.
        int id = 2;
        try {
            Map<String, String> propMap = AssetsUtils.getAssetPropConfig(context, "merge_developer_config.properties");
            if (propMap != null && propMap.containsKey("MERGE_CHANNEL")) {
                String channel = propMap.get("MERGE_CHANNEL");
                if (channel != null && !TextUtils.isEmpty(channel)) {
                    id = Integer.parseInt(channel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * 子渠道id
     */
    private static int getSubChannelId(Context context) {
        try {
            String subChannelId = MetaDataUtils.getMetaData(context, "subChannelId");
            if (subChannelId != null && !TextUtils.isEmpty(subChannelId)) {
                return Integer.parseInt(subChannelId);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        // 0 is used when the metadata is missing or not a number, giving an xyApp that ends in
        // "_0".
        return 0;
    }

    /**
     * 获取协议地址
     */
    public static String getTreatyUrl(Context context, TreatyType treatyType) {
        // "blank" survives only if an exception escapes before the host is assigned, for example
        // when treatyType is null, because a switch on a null enum throws NullPointerException.
        String treatyUrl = "blank";
        String showBack = "0";
        int buoyType = 1;
        try {
            String sdkName = getSdkName(context);
            String company = getCompany(context);
            int gameAppId = getGameAppId(context);
            int channelId = getChannelId(context);
            int subChannelId = getSubChannelId(context);

            // Stays 0 for any TreatyType constant not listed in the switch below.
            int xyType = 0;
            switch (treatyType) {
                case USER_TREATY:
                    xyType = 1;
                    break;
                case USER_PRIVACY:
                    xyType = 2;
                    break;
                case VIRTUAL_CURRENCY:
                    xyType = 3;
                    break;
                case DATA_SHARING:
                    xyType = 4;
                    break;
                case USER_INFO_MANIFEST:
                    xyType = 5;
                    break;
                case UNION_TREATY:
                    xyType = 6;
                    break;
            }

            // 按渠道选择协议域名
            switch (channelId) {
                case 19:
                    treatyUrl = "https://m.alpha.example";
                    break;
                case 26:
                    treatyUrl = "https://m.beta.example";
                    break;
                default:
                    treatyUrl = "https://m.gamma.example";
                    break;
            }

            // A game id of -1 (missing) or 0 takes the else branch, which leaves out the xyApp
            // parameter.
            if (gameAppId > 0) {
                String xyApp = gameAppId + "_" + channelId + "_" + subChannelId;
                treatyUrl += String.format("/xieyi_location.php?xyType=%1$s&xyApp=%2$s&buoy=%3$s&showBack=%4$s&short_name=%5$s&company=%6$s",
                        xyType, xyApp, buoyType, showBack, sdkName, company);
            } else {
                // The placeholder numbers shift down by one because xyApp is absent, so the
                // argument order must match the format string.
                treatyUrl += String.format("/xieyi_location.php?xyType=%1$s&buoy=%2$s&showBack=%3$s&short_name=%4$s&company=%5$s",
                        xyType, buoyType, showBack, sdkName, company);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return treatyUrl;
    }
}
