/*
 * Holds fixed strings for this module: a version label, splash image paths for portrait and
 * landscape, and a log tag.
 */
package com.zennerel.extension.author.models;

public class Constants {

    //版本号
    public static final String SDK_VERSION = "2.1.8";
    // 竖屏
    public static final String CHANNEL_SPLASH_PORTRAIT = "splash/channel_splash_portrait.png";
    // 横屏
    public static final String CHANNEL_SPLASH_LANDSCAPE = "splash/channel_splash_landscape.png";
    //日志
    public static final String LOG_TAG = "PreAuthor";
}
