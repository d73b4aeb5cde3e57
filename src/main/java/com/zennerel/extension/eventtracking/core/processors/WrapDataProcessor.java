/*
 * Prepares a TrackEvent before storage by replacing null properties with an empty JSONObject,
 * changing the event in place.
 */
package com.zennerel.extension.eventtracking.core.processors;

import com.zennerel.extension.eventtracking.models.TrackEvent;

import org.json.JSONObject;

/**
 * 数据包装处理器：确保待上传的 TrackEvent 带有 Properties 数据
 */
public class WrapDataProcessor {

    /**
     * 包装待发送数据
     */
    public void process(TrackEvent trackEvent) {

        // 数据补全
        appendDefaultProperties(trackEvent);

    }

    /**
     * 补全数据：Properties 为空时设置为空的 JSONObject
     */
    private void appendDefaultProperties(TrackEvent trackEvent) {
        JSONObject properties = trackEvent.getProperties();
        if (properties == null) {
            properties = new JSONObject();
        }
        // Runs even when the properties were already present, in which case it sets the same
        // object back.
        trackEvent.setProperties(properties);
    }


}
