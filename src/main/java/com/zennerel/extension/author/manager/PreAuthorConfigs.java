/*
 * Reads pre-authorization settings from app meta-data through MetaDataUtils and turns each raw
 * string into a flag or a name. Defaults differ: a missing splash-activity or splash-image entry
 * means false, while a missing PreAuthorization entry means true. Missing string entries come back
 * as "" rather than null.
 */
package com.zennerel.extension.author.manager;

import android.content.Context;
import android.text.TextUtils;

import com.zennerel.extension.author.models.MetaData;
import com.zennerel.extension.common.utils.MetaDataUtils;

public class PreAuthorConfigs {

    /**
     * 是否配置的有渠道启动页Activity
     *
     * @param context 上下文
     * @return boolean
     */
    public static boolean isConfigChannelSplashActivity(Context context) {
        // Any non-empty value gives true; the value is not checked to be an existing class name.
        boolean result = false;
        String value = MetaDataUtils.getMetaData(context, MetaData.CHANNEL_SPLASH_ACTIVITY);
        if (null != value) {
            result = !TextUtils.isEmpty(value);
        }
        return result;
    }

    /**
     * 是否配置的有渠道启动页图片
     *
     * @param context 上下文
     * @return boolean
     */
    public static boolean isConfigChannelSplashPng(Context context) {
        // Only a case-insensitive "true" counts: "TRUE" gives true, while "1" or "yes" give false.
        boolean result = false;
        String value = MetaDataUtils.getMetaData(context, MetaData.CHANNEL_SPLASH_PNG);
        if (null != value) {
            result = "true".equalsIgnoreCase(value);
        }
        return result;
    }

    /**
     * 是否配置预授权
     *
     * @param context 上下文
     * @return boolean
     */
    public static boolean isConfigPreAuthorization(Context context) {
        // Starts true, so pre-authorization stays on when the key is absent; once the key is
        // present, any value other than case-insensitive "true", such as "false" or "0", turns it
        // off.
        boolean result = true;
        String value = MetaDataUtils.getMetaData(context, MetaData.PRE_AUTHORIZATION);
        if (null != value) {
            result = "true".equalsIgnoreCase(value);
        }
        return result;
    }

    /**
     * 获取渠道启动页activity类名
     *
     * @param context 上下文
     * @return String
     */
    public static String getChannelSplashActivity(Context context) {
        // Returns "" when unset, matching isConfigChannelSplashActivity returning false.
        String result = "";
        String value = MetaDataUtils.getMetaData(context, MetaData.CHANNEL_SPLASH_ACTIVITY);
        if (null != value) {
            result = value;
        }
        return result;
    }

    /**
     * 获取SDK名称
     *
     * @param context 上下文
     * @return String
     */
    public static String getSdkName(Context context) {
        // AuthorPresenter inserts this name into every agreement title, so an empty result
        // produces titles like 《平台用户协议》.
        String result = "";
        String value = MetaDataUtils.getMetaData(context, "SdkName");
        if (null != value) {
            result = value;
        }
        return result;
    }
}
