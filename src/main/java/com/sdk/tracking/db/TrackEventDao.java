/*
 * Stores tracking events in the SQLite table t_normal_event and reads them back. saveEvents
 * inserts one event unless a row with the same event_id and timestamp already exists.
 * loadLastRecord turns up to a given number of rows into TrackEvent objects, deleteEvents removes
 * rows by their id column, and logEventTable writes every row to the debug log. Each method takes
 * the SQLiteOpenHelper, opens its own database handle and closes it before returning, and returns
 * early with a warning when the helper is null.
 */
package com.sdk.tracking.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennerel.extension.eventtracking.models.TrackEvent;
import com.sdk.tracking.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackEventDao {
    /**
     * 加载最近记录的事件
     * @param helper
     * @return List<TrackEvent>
     */
    public List<TrackEvent> loadLastRecord(SQLiteOpenHelper helper) {
        // Fixed default of 20 rows, delegated to the two-argument overload.
        return loadLastRecord(helper , 20);
    }

    /**
     * 根据条数加载最近记录的事件
     * @param helper
     * @param limit 条数
     * @return List<TrackEvent>
     */
    public List<TrackEvent> loadLastRecord(SQLiteOpenHelper helper, int limit) {
        // A null helper gives null, not an empty list, so callers have to tell "no database" apart
        // from "no rows".
        if (helper == null) {
            Logger.warn("数据库初始化失败");
            return null;
        }

        List<TrackEvent> result = new ArrayList<>();
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            // try-with-resources closes the cursor and the database on every exit from this block.
            // No orderBy is passed, so row order is whatever SQLite returns. The limit is passed as
            // text, e.g. 20 becomes "20", which acts as LIMIT 20.
            try (db; Cursor cursor = db.query(
                        "t_normal_event",
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        String.format("%s", limit)
                )) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        // Every column, including id, is read as text, so dbId holds the string
                        // form of the stored value.
                        String dbId = cursor.getString(cursor.getColumnIndex("id"));
                        String sessionId = cursor.getString(cursor.getColumnIndex("session_id"));
                        String eventId = cursor.getString(cursor.getColumnIndex("event_id"));
                        String udId = cursor.getString(cursor.getColumnIndex("uid"));
                        String timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        String strProperties = cursor.getString(cursor.getColumnIndex("properties"));

                        TrackEvent event = new TrackEvent();
                        event.setDbId(dbId);
                        event.setSessionId(sessionId);
                        event.setUid(udId);
                        event.setEventId(eventId);
                        event.setTimestamp(timestamp);
                        // new JSONObject throws JSONException on malformed text, and the catch
                        // sits outside the loop. With rows 1, 2 and 3 where row 2 is bad, the
                        // method returns a list holding only row 1.
                        event.setProperties(new JSONObject(strProperties));
                        result.add(event);
                    }
                }
            }
        } catch (JSONException e) {
            Logger.error(e);
        }
        return result;
    }

    /**
     * 保存事件
     * @param helper
     * @param event 事件
     */
    public void saveEvents(SQLiteOpenHelper helper, TrackEvent event) {
        if (helper == null) {
            Logger.warn("数据库初始化失败");
            return;
        }
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            try (db) {
                ContentValues values = new ContentValues();
                values.put("session_id", event.getSessionId());
                values.put("event_id", event.getEventId());
                values.put("uid", event.getUid());
                values.put("timestamp", event.getTimestamp());
                // properties is stored as its JSON text. A null properties object throws here, the
                // outer catch logs it, and nothing is inserted.
                values.put("properties", event.getProperties().toString());

                // An event counts as already stored when a row has the same event_id and
                // timestamp. Saving the same event twice therefore inserts it once.
                String selection = String.format("%s=? and %s=?", "event_id", "timestamp");
                String[] selectionArgs = new String[]{event.getEventId(), event.getTimestamp()};

                // All columns are fetched, but only the row count decides whether to skip the
                // insert.
                try (Cursor cursor = db.query("t_normal_event", null, selection, selectionArgs, null, null, null, null)) {
                    if (cursor.getCount() > 0) {
                        // Returning here still closes the cursor and the database through try-with-resources.
                        return;
                    }
                }

                db.insert("t_normal_event", null, values);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 删除事件
     * @param helper
     * @param eventIdSet 事件的数据库ID列表
     */
    public void deleteEvents(SQLiteOpenHelper helper, Set<String> eventIdSet) {
        if (helper == null) {
            Logger.warn("数据库初始化失败");
            return;
        }
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            try (db) {
                // Each id runs its own DELETE with a bound argument. An empty set opens and closes
                // the database without deleting anything, and a null set throws inside the try and
                // is only logged.
                for (String id : eventIdSet) {
                    String whereClause = "id=?";
                    String[] whereArgs = new String[]{id};

                    db.delete("t_normal_event", whereClause, whereArgs);
                    // This is logged after every call whether or not a row matched, because the
                    // affected-row count from delete is not checked.
                    Logger.debug("deleteEvents success, id = " + id);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Debug aid that reads the whole table with no limit and logs one line per row. It returns
     * nothing.
     */
    public void logEventTable(SQLiteOpenHelper helper) {
        if (helper == null) {
            Logger.warn("数据库初始化失败");
            return;
        }
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            try (db; Cursor cursor = db.query(
                        "t_normal_event",
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                )) {
                int size = cursor.getCount();

                if (size > 0) {

                    while (cursor.moveToNext()) {
                        String dbId = cursor.getString(cursor.getColumnIndex("id"));
                        String sessionId = cursor.getString(cursor.getColumnIndex("session_id"));
                        String eventId = cursor.getString(cursor.getColumnIndex("event_id"));
                        String udId = cursor.getString(cursor.getColumnIndex("uid"));
                        String timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        String strProperties = cursor.getString(cursor.getColumnIndex("properties"));

                        String log = String.format("Event = [id: %s, sessionId: %s, eventId: %s, eventId: %s, timestamp: %s, properties: %s]",
                                dbId, sessionId, eventId, udId, timestamp,strProperties
                        );
                        Logger.debug(log);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
