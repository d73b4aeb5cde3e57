/*
 * Uploads a batch of stored events and deletes them once acknowledged. process() loads the last
 * stored records from DBManager, returns early on a null or empty list, and passes the list to
 * ApiManager.sendEvents. On success it deletes the ids that the callback reports. On failure
 * nothing is deleted, so the same records are still stored for the next run.
 */
package com.zennerel.extension.eventtracking.core.processors;

import com.zennerel.extension.common.interfaces.Func;
import com.zennerel.extension.eventtracking.manager.ApiManager;
import com.zennerel.extension.eventtracking.manager.DBManager;
import com.zennerel.extension.eventtracking.models.TrackEvent;

import java.util.List;
import java.util.Set;

/**
 * 数据发送处理器
 */
public class SendDataProcessor {

    public void process() {
        List<TrackEvent> eventList = loadStoredEvents();
        if (eventList == null || eventList.size() == 0) {
            return;
        }
        sendEvents(eventList);
    }

    /**
     * 读取本地数据库存储数据
     */
    private List<TrackEvent> loadStoredEvents() {
        return DBManager.getInstance().loadLastRecord();
    }

    /**
     * 删除已经发送成功的 event 数据
     */
    private void deleteEvents(Set<String> storedEventIds) {
        DBManager.getInstance().deleteEvents(storedEventIds);
    }

    /**
     * 发送 event 数据
     */
    private void sendEvents(List<TrackEvent> eventList) {
        ApiManager.getInstance().sendEvents(eventList, new Func<Set<String>, String>() {
            @Override
            public void onSuccess(Set<String> storedEventIds) {
                // Deletes only the ids handed to onSuccess, not necessarily every event in the
                // loaded batch.
                deleteEvents(storedEventIds);
            }

            @Override
            public void onFailure(String reason) {

            }
        });
    }
}
