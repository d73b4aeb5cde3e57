/*
 * Names the SQLite database file, its schema version and the event table that DBHelper creates,
 * plus names for the event fields.
 */
package com.zennerel.extension.eventtracking.models;

/**
 * @类名: DBConstants
 * @包路径: com.zennerel.extension.eventtracking.models
 * @功能描述: 数据库字段定义
 */
public class DBConstants {

    /*---------- 数据库声明 ----------*/
    public static final String DB_NORMAL_EVENTS = "normal_events.db";
    /**
     * DBHelper passes this to SQLiteOpenHelper; raising it makes onUpgrade run on databases
     * created under a lower number.
     */
    public static final int DB_VERSION_NORMAL_EVENTS = 1;

    /*---------- 表 -- 事件表 名称 ----------*/
    public static final String TABLE_NORMAL_EVENT = "t_normal_event";
    public static class TableName {
        public static final String DB_ID = "db_id";
        public static final String SESSION_ID = "session_id";
        public static final String EVENT_ID = "event_id";
        public static final String UID = "uid";
        public static final String TIMESTAMP = "timestamp";
        public static final String PROPERTIES = "properties";
    }
}
