/*
 * Keeps existing rows when greenDAO tables are rebuilt on upgrade. migrateUpgrade copies each
 * existing table to a temporary one and has the callback drop and recreate all tables. restoreData
 * then copies the shared columns back for each DAO and drops the copy.
 */
package com.orm.green;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.orm.green.interfaces.IMigrateUpgradeCallback;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库管理基类 ; migrateUpgrade 在表结构变化时保留旧数据 :
 * 旧表复制到临时表 , 重建全部表 , 再把两边都有的列拷回新表
 */
public abstract class BaseOrmManager {

    protected Context mContext;

    public void init(Context context) {
        mContext = context;
    }

    @SafeVarargs
    public final void migrateUpgrade(SQLiteDatabase sqLiteDatabase, IMigrateUpgradeCallback callback,
                                     Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqLiteDatabase);
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            configs.add(new DaoConfig(db, daoClass));
        }
        for (DaoConfig config : configs) {
            // Only tables already present get a copy; a table new in this schema gets none, so
            // restoreData skips it.
            if (isTableExists(db, config.tablename)) {
                // Dropped first because CREATE TABLE AS fails if that temporary name is already
                // taken.
                db.execSQL("DROP TABLE IF EXISTS \"" + tempName(config) + "\"");
                db.execSQL("CREATE TEMPORARY TABLE \"" + tempName(config) + "\" AS SELECT * FROM \"" + config.tablename + "\"");
            }
        }
        // ifExists true tolerates tables that were absent before the upgrade; ifNotExists false
        // expects every table to have just been dropped.
        callback.onDropAllTables(db, true);
        callback.onCreateAllTables(db, false);
        for (DaoConfig config : configs) {
            restoreData(db, config);
        }
    }

    /**
     * Example: USER gives USER_TEMP.
     */
    private static String tempName(DaoConfig config) {
        return config.tablename + "_TEMP";
    }

    private static boolean isTableExists(Database db, String tableName) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{tableName})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    /**
     * 临时表中存在的列原样拷回 ; 新增的基本类型列 ( NOT NULL ) 填 0 , 其他新增列为 NULL
     */
    private static void restoreData(Database db, DaoConfig config) {
        String tempTable = tempName(config);
        List<String> oldColumns;
        // Temporary tables are listed in sqlite_temp_master; no row there means this table had no
        // copy.
        try (Cursor cursor = db.rawQuery("SELECT * FROM sqlite_temp_master WHERE type = 'table' AND name = ?",
                new String[]{tempTable})) {
            if (!cursor.moveToFirst()) {
                return;
            }
        }
        // LIMIT 0 reads no rows but still yields the old column names.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + tempTable + "\" LIMIT 0", null)) {
            oldColumns = Arrays.asList(cursor.getColumnNames());
        }
        List<String> columns = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (Property property : config.properties) {
            String column = "\"" + property.columnName + "\"";
            // Matching is by exact column name, so a renamed column is treated as a new one.
            if (oldColumns.contains(property.columnName)) {
                columns.add(column);
                values.add(column);
            } else if (property.type.isPrimitive()) {
                columns.add(column);
                values.add("0");
            }
        }
        if (!columns.isEmpty()) {
            db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + TextUtils.join(",", columns) + ") SELECT "
                    + TextUtils.join(",", values) + " FROM \"" + tempTable + "\"");
        }
        db.execSQL("DROP TABLE \"" + tempTable + "\"");
    }
}
