/*
 * Fixed SDK settings: the API base URL, a version string and number, a log tag, a share file name
 * and H5 page URL templates. The H5 base template holds one %s for type and already contains a
 * question mark, so both parameter templates begin with an ampersand and are appended after it.
 * They hold seven and five %s slots respectively, filled in String.format style.
 */
package com.fenvatro.sdk.models;

/**
 * 常量
 *
 */
public class Constants {

    /**
     * API请求路径
     */
    public static final String API_REQUEST_URL = "https://sdk-api.example";
    /**
     * SDK版本号
     */
    public static final String SDK_VERSION = "5.5.3.1";

    public static final int SDK_VERSION_CODE = Integer.parseInt(SDK_VERSION.replace(".", ""));
    /**
     * LOG TAG
     */
    public static final String LOG_TAG = "GameSdk";
    /**
     * ShareFileName
     */
    public static final String ShareFileName = "Base5aw";
    /**
     * SDK公用H5页面url 模板
     */
    public static final String SDK_COMMON_H5_URL_TEMPLATE = API_REQUEST_URL + "/sdk_turn_url.php?type=%s";
    /**
     * SDK公用H5页面url参数 固定参数模板
     */
    public static final String SDK_COMMON_H5_URL_PARAMS_TEMPLATE = "&username=%s&sid=%s&appid=%s&deviceId=%s&sign=%s&uBtn=1&uid=%s&enterpriseId=%s";
    /**
     * SDK公用H5页面url参数 角色信息参数模板
     */
    public static final String SDK_COMMON_H5_URL_ROLE_PARAMS_TEMPLATE = "&serverId=%s&roleId=%s&roleName=%s&roleVip=%s&roleLevel=%s";
}
