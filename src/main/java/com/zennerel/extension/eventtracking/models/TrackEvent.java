/*
 * Mutable holder for one tracked event: record id, event id, session id, uid, timestamp and a JSON
 * object of extra properties. Every value is a String except properties, and ApiManager.sendEvents
 * copies each field into the JSON it uploads.
 */
package com.zennerel.extension.eventtracking.models;

import org.json.JSONObject;

/**
 * @类名: TrackEvent
 * @包路径: com.zennerel.extension.eventtracking.models
 * @功能描述: 保存事件信息
 */
public class TrackEvent {
    /**
     * The record's local id; sendEvents sends it as db_id.
     */
    private String dbId;
    private String eventId;
    private String sessionId;
    private String uid;
    private String timestamp;
    /**
     * Stored as the very reference the setter receives and returned as is by the getter, so a
     * caller's later changes to that object show up here.
     */
    private JSONObject properties;

    /**
     * @函数描述: 设置数据库记录ID
     * @参数1 : dbId
     * @返回值: 无
     * @异常: 无
     */
    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public String getDbId() {
        return dbId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public JSONObject getProperties() {
        return properties;
    }

    public void setProperties(JSONObject properties) {
        this.properties = properties;
    }

    @Override
    public String toString() {
        return "TrackEvent{" +
                "dbId='" + dbId + '\'' +
                ", eventId='" + eventId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", uid='" + uid + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", properties=" + properties +
                '}';
    }
}
