/*
 * Opens the SQLite file normal_events.db at schema version 1 and, on first open, creates its only
 * table, t_normal_event.
 */
package com.sdk.tracking.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * 数据库版本
     */
    private static final int DATABASE_VERSION = 1;

    public DBHelper(Context context) {
        super(context, "normal_events.db", null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Ids autoincrement and timestamps are stored as text; if creation throws, the error
            // is only logged and the table stays missing.
            String sql = "create table t_normal_event (id integer primary key autoincrement, session_id varchar(50), event_id varchar(50), uid varchar(50), timestamp varchar(20), properties text)";
            db.execSQL(sql);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
