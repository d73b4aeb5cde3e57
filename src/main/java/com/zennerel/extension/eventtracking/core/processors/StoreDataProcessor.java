/*
 * Persists a single TrackEvent through DBManager.saveEvents. The class keeps no state, so one
 * instance can be reused for every event.
 */
package com.zennerel.extension.eventtracking.core.processors;

import com.zennerel.extension.eventtracking.manager.DBManager;
import com.zennerel.extension.eventtracking.models.TrackEvent;

/**
 * 数据存储处理器
 */
public class StoreDataProcessor {

    /**
     * 数据存储（存储在 SQLite 中）
     */
    public void process(TrackEvent trackEvent) {
        DBManager.getInstance().saveEvents(trackEvent);
    }

}
