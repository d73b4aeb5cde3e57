package com.zennerel.sdk.models;

/**
 * @Description: 聚合广告事件
 * @Arguments:
 *  AdLoad      广告加载
 *  AdShow      广告展示
 *  AdClicked   广告点击
 *  AdRewarded  广告奖励
 */
public enum MergeAdvertiseEvent {
    /**
     * Report codes are fixed strings, not ordinal(), so keep each code when reordering the
     * constants.
     */
    AdLoad("1"),
    AdShow("2"),
    AdRewarded("3"),
    AdClicked("4");

    private final String eventType;

    MergeAdvertiseEvent(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }
}
