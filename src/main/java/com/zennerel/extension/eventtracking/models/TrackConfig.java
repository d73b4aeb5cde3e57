package com.zennerel.extension.eventtracking.models;

/**
 * @类名: TrackConfig
 * @包路径: com.zennerel.extension.eventtracking.models
 * @功能描述: 用户配置类
 */
public class TrackConfig {

    private String appId;     // 应用Id

    private String appKey;        // 密钥

    private boolean debug;     // Debug 模式

    /**
     * Stored as given. No range or sign is checked.
     */
    private int uploadInterval;     // 上传时间间隔

    /**
     * Values are stored as passed, with no validation.
     */
    public TrackConfig(String appId, String appKey, boolean debug, int uploadInterval) {
        this.appId = appId;
        this.appKey = appKey;
        this.debug = debug;
        this.uploadInterval = uploadInterval;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isDebug() {
        return debug;
    }

    public int getUploadInterval() {
        return uploadInterval;
    }

    /**
     * Fields left unset keep Java defaults: null appId and appKey, false debug, 0 interval.
     * build() checks none of them.
     */
    public static class Builder {
        private String nestedAppId;

        private String nestedAppKey;

        private boolean nestedDebug;

        private int nestedUploadInterval;


        /**
         * @函数描述: 设置 AppId
         * @参数1 : appId
         * @返回值: Builder
         * @异常: 无
         */
        public Builder withAppId(String appId) {
            nestedAppId = appId;
            return this;
        }

        /**
         * @函数描述: 设置 AppKey
         * @参数1 : appKey
         * @返回值: Builder
         * @异常: 无
         */
        public Builder withAppKey(String appKey) {
            nestedAppKey = appKey;
            return this;
        }

        /**
         * @函数描述: 设置 Debug
         * @参数1 : debug
         * @返回值: Builder
         * @异常: 无
         */
        public Builder withDebug(boolean debug) {
            this.nestedDebug = debug;
            return this;
        }

        /**
         * @函数描述: 设置 上传间隔
         * @参数1 : uploadInterval
         * @返回值: Builder
         * @异常: 无
         */
        public Builder withUploadInterval(int uploadInterval) {
            this.nestedUploadInterval = uploadInterval;
            return this;
        }

        /**
         * @函数描述: 生成 TrackConfig 实例
         * @返回值: TrackConfig 配置类
         * @异常: 无
         */
        public TrackConfig build() {
            // Each call makes a new TrackConfig from the current values, so one Builder can yield
            // several configs.
            return new TrackConfig(nestedAppId, nestedAppKey, nestedDebug, nestedUploadInterval);
        }

    }

}
