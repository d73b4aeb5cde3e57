/*
 * Opens or creates the events SQLite database under the file name and version from DBConstants and
 * defines its single table. SQLiteOpenHelper calls onCreate when the database is first created and
 * onUpgrade when the stored version is lower than DB_VERSION_NORMAL_EVENTS.
 */
package com.zennerel.extension.eventtracking.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennerel.extension.eventtracking.models.DBConstants;

/**
 * @类名: DBHelper
 * @包路径: com.zennerel.extension.eventtracking.utils
 * @功能描述: 处理数据库逻辑
 */
public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        super(context, DBConstants.DB_NORMAL_EVENTS, null, DBConstants.DB_VERSION_NORMAL_EVENTS);
    }


    /**
     * 函数描述 : 只有在项目数据库第一次被访问的时候才会调用
     *
     * @return : 无
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table gets an autoincrement integer id as key, varchar columns for session, event,
        // uid and timestamp, and a text column for properties.
        try {
            // 注意：4个重要部分，表名，字段名，字段类型,主键
            String createNormalEventTableSQL = "create table " + DBConstants.TABLE_NORMAL_EVENT + " ("
                    + "id integer primary key autoincrement, "
                    + DBConstants.TableName.SESSION_ID + " varchar(50), "
                    + DBConstants.TableName.EVENT_ID + " varchar(50), "
                    + DBConstants.TableName.UID + " varchar(50), "
                    + DBConstants.TableName.TIMESTAMP + " varchar(20), "
                    + DBConstants.TableName.PROPERTIES + " text)";
            db.execSQL(createNormalEventTableSQL);
        } catch (Exception e) {
            // A failed create is only logged, not rethrown, so the database is then opened without
            // the table.
            Logger.error(e);
        }
    }

    /**
     * 函数描述 : 需要更新版本号后才会调用
     *
     * @param - oldVersion : 老版本
     * @param - newVersion : 新版本
     * @return : 无
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
