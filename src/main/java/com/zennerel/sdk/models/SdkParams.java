/*
 * Read-only view over a key-value map: getValue trims a value it finds but returns the default
 * exactly as given.
 */
package com.zennerel.sdk.models;

import java.util.Map;

/**
 * assets/merge_developer_config.properties 中的聚合参数
 */
public class SdkParams {

    private final Map<String, String> config;

    public SdkParams(Map<String, String> config) {
        this.config = config;
    }

    /**
     * MERGE_CHANNEL defaults to "2", and " 5 " trims to 5; a non-numeric value throws
     * NumberFormatException.
     */
    public int getChannelId() {
        return Integer.parseInt(getValue("MERGE_CHANNEL", "2"));
    }

    /**
     * 渠道参数 : CHANNEL_APP_ID , CHANNEL_APP_KEY ; 更新参数 : UPDATE_TYPE (0 无 , 1 可选 , 2 强制) , UPDATE_DOWNLOAD_URL
     */
    public String getValue(String key, String defaultValue) {
        String value = config.get(key);
        return value == null ? defaultValue : value.trim();
    }
}
