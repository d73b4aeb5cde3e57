/*
 * Reads and writes tracked events in the SQLite table t_normal_event through a SQLiteOpenHelper
 * supplied by the caller. saveEvents inserts one event unless a row with the same event_id and
 * timestamp already exists. loadLastRecord reads up to a limit of rows back into TrackEvent
 * objects together with their row id, deleteEvents removes rows by that id, and logEventTable
 * prints every row. Each method opens the database in try-with-resources, so the handle is closed
 * when the call ends, and each returns early after logging when the helper is null.
 */
package com.zennerel.extension.eventtracking.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennerel.extension.eventtracking.models.TrackEvent;
import com.zennerel.extension.eventtracking.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackEventDao {

    /**
     * 存储数据
     *
     * @param dbHelper   数据库操作类对象
     * @param trackEvent 埋点数据
     */
    public void saveEvents(SQLiteOpenHelper dbHelper, TrackEvent trackEvent) {
        if (dbHelper == null) {
            Logger.log("数据库初始化失败");
            return;
        }
        try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {
            ContentValues cv = new ContentValues();
            cv.put("session_id", trackEvent.getSessionId());
            cv.put("event_id", trackEvent.getEventId());
            cv.put("uid", trackEvent.getUid());
            cv.put("timestamp", trackEvent.getTimestamp());
            // Throws NullPointerException if the properties are null. The catch below then logs it
            // and nothing is inserted.
            cv.put("properties", trackEvent.getProperties().toString());

            // Builds "event_id=? and timestamp=?" with bound parameters, so an event with the same
            // id and timestamp is stored only once.
            String sql = String.format("%s=? and %s=?", "event_id", "timestamp");
            String[] param = new String[]{trackEvent.getEventId(), trackEvent.getTimestamp()};

            // The duplicate query has its own try so the cursor is closed before the insert.
            // Returning from inside still closes both the cursor and the database.
            try (Cursor query = db.query("t_normal_event", null, sql, param, null, null, null, null)) {
                // 判断是否存在该记录，若存在，则不存储
                if (query.getCount() > 0) {
                    return;
                }
            }

            // insert reports failure by returning -1 instead of throwing, and that result is
            // ignored here.
            db.insert("t_normal_event", null, cv);

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 读取数据（默认最多 20 条）
     *
     * @param dbHelper 数据库操作类对象
     */
    public List<TrackEvent> loadLastRecord(SQLiteOpenHelper dbHelper) {
        return loadLastRecord(dbHelper, 20);
    }

    /**
     * No ORDER BY is given, so which rows fill the limit is left to SQLite. The limit is passed as
     * the LIMIT text; for example, 20 becomes "20".
     */
    public List<TrackEvent> loadLastRecord(SQLiteOpenHelper dbHelper, int limit) {

        if (dbHelper == null) {
            Logger.log("数据库初始化失败");
            // Returns null here but an empty list when the table has no rows, so callers must
            // handle both.
            return null;
        }

        List<TrackEvent> resp = new ArrayList<>();

        try (SQLiteDatabase db = dbHelper.getReadableDatabase()) {

            try (Cursor cursor = db.query("t_normal_event", null, null, null, null, null, null, String.format("%s", limit))) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {

                        // The row id is read as text. It becomes the event's dbId, the same value
                        // deleteEvents later matches with "id=?".
                        String id = cursor.getString(cursor.getColumnIndex("id"));

                        String sessionId = cursor.getString(cursor.getColumnIndex("session_id"));

                        String eventId = cursor.getString(cursor.getColumnIndex("event_id"));

                        String uid = cursor.getString(cursor.getColumnIndex("uid"));

                        String timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));

                        String properties = cursor.getString(cursor.getColumnIndex("properties"));

                        // 创建新的 TrackEvent 对象
                        TrackEvent event = new TrackEvent();
                        event.setDbId(id);
                        event.setSessionId(sessionId);
                        event.setUid(uid);
                        event.setEventId(eventId);
                        event.setTimestamp(timestamp);
                        // Malformed stored JSON makes new JSONObject throw. The catch below then
                        // returns the rows already added, so one bad row cuts the batch off at
                        // that point.
                        event.setProperties(new JSONObject(properties));

                        resp.add(event);
                    }
                }
            }
        } catch (JSONException e) {
            // Only JSONException is caught here. Database errors propagate to the caller, unlike
            // in the other methods.
            Logger.error(e);
        }

        return resp;
    }

    /**
     * 删除数据
     *
     * @param dbHelper       数据库操作类
     * @param storedEventIds 待删除的记录 id
     */
    public void deleteEvents(SQLiteOpenHelper dbHelper, Set<String> storedEventIds) {
        if (dbHelper == null) {
            Logger.log("数据库初始化失败");
            return;
        }

        try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {
            // A null set throws and is logged by the catch, and an empty set deletes nothing. Each
            // id is deleted in its own statement, so a failure midway keeps the earlier deletions.
            for (String id : storedEventIds) {
                db.delete("t_normal_event", "id=?", new String[]{id});
                Logger.log("deleteEvents success, id = " + id);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void logEventTable(SQLiteOpenHelper dbHelper) {
        if (dbHelper == null) {
            Logger.log("数据库初始化失败");
            return;
        }

        try (SQLiteDatabase db = dbHelper.getReadableDatabase()) {

            // Unlike loadLastRecord, this query has no limit, so every row in the table is read
            // and logged.
            try (Cursor cursor = db.query("t_normal_event", null, null, null, null, null, null, null)) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {

                        String id = cursor.getString(cursor.getColumnIndex("id"));

                        String sessionId = cursor.getString(cursor.getColumnIndex("session_id"));

                        String eventId = cursor.getString(cursor.getColumnIndex("event_id"));

                        String uid = cursor.getString(cursor.getColumnIndex("uid"));

                        String timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));

                        String properties = cursor.getString(cursor.getColumnIndex("properties"));

                        String str = String.format("Event = [id: %s, sessionId: %s, eventId: %s, uid: %s, timestamp: %s, properties: %s]", id, sessionId, eventId, uid, timestamp, properties);

                        Logger.log(str);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

}
