/*
 * Adds this module's meta-data key names to the inherited common keys; PreAuthorConfigs and
 * AuthorDialog read values stored under them.
 */
package com.zennerel.extension.author.models;

/**
 * 预约定
 */
public class MetaData extends com.zennerel.extension.common.models.MetaData {
    // 配置启动页activity名称
    public static final String CHANNEL_SPLASH_ACTIVITY = "ChannelSplashActivity";
    /**
     * Read by isConfigChannelSplashPng, which treats only the text "true" as enabled.
     */
    public static final String CHANNEL_SPLASH_PNG = "ChannelSplashPng";

    public static final String GAME_ACTIVITY = "GAME_ACTIVITY";

    //是否需要预授权
    public static final String PRE_AUTHORIZATION = "PreAuthorization";
    /**
     * AuthorDialog reads this as a boolean that defaults to false and uses it to size itself to
     * the whole screen.
     */
    public static final String PRE_AUTHORIZATION_FULLSCREEN = "PreAuthorizationFullScreen";
}
