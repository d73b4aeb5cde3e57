/*
 * Runs the intake path for one tracked event. process() first fills in missing properties through
 * WrapDataProcessor and then stores the event through StoreDataProcessor. sendData() separately
 * triggers an upload of whatever is already stored.
 */
package com.zennerel.extension.eventtracking.core.processors;

import com.zennerel.extension.eventtracking.models.TrackEvent;

/**
 * 事件埋点处理器
 */
public class TrackEventProcessor {
    private final WrapDataProcessor mWrapDataProcessor;
    private final StoreDataProcessor mStoreDataProcessor;
    private final SendDataProcessor mSendDataProcessor;

    public TrackEventProcessor() {
        mWrapDataProcessor = new WrapDataProcessor();
        mStoreDataProcessor = new StoreDataProcessor();
        mSendDataProcessor = new SendDataProcessor();
    }

    /**
     * 流程：数据包装 -> 数据存储
     *
     * @param trackEvent 待处理数据
     */
    public void process(TrackEvent trackEvent) {

        // Wrapping runs first so the event reaches storage with non-null properties.
        // TrackEventDao.saveEvents calls toString() on the properties, so null there would throw.
        wrapData(trackEvent);

        storeData(trackEvent);

    }

    /**
     * 数据包装
     */
    private void wrapData(TrackEvent trackEvent) {
        mWrapDataProcessor.process(trackEvent);
    }

    /**
     * 数据存储
     */
    private void storeData(TrackEvent trackEvent) {
        mStoreDataProcessor.process(trackEvent);
    }

    /**
     * 数据发送
     */
    public void sendData() {
        mSendDataProcessor.process();
    }

}
