/*
 * Maps SqlGiftModel to the SQL_GIFT_MODEL table, with a nullable Long id as primary key and four
 * nullable text columns. greenDAO calls bindValues to write an entity into a prepared statement,
 * and readKey and readEntity to turn a cursor row back into a key or an entity. After an insert it
 * calls updateKeyAfterInsert to copy the new row id onto the entity. Bind indexes, Property
 * ordinals and cursor offsets all follow the same column order.
 */
package com.fenvatro.sdk.models.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvatro.sdk.models.sql.SqlGiftModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SQL_GIFT_MODEL".
 */
public class SqlGiftModelDao extends AbstractDao<SqlGiftModel, Long> {

    public static final String TABLENAME = "SQL_GIFT_MODEL";

    /**
     * Properties of entity SqlGiftModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 match the column order in createTable and the offsets in readEntity; Id
         * is the primary key stored as _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GiftId = new Property(1, String.class, "giftId", false, "GIFT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Desc = new Property(3, String.class, "desc", false, "DESC");
        public final static Property Code = new Property(4, String.class, "code", false, "CODE");
    }

    public SqlGiftModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id as INTEGER PRIMARY KEY aliases SQLite's rowid, so inserting with no id bound yields
        // a generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"SQL_GIFT_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GIFT_ID\" TEXT," + // 1: giftId
                "\"NAME\" TEXT," + // 2: name
                "\"DESC\" TEXT," + // 3: desc
                "\"CODE\" TEXT);"); // 4: code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SQL_GIFT_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SqlGiftModel entity) {
        // Statements are reused between entities, so bindings are cleared first; a null field is
        // then skipped and stays SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind index 1 is the id; when it is null it stays unbound, so SQLite assigns the row
            // id on insert.
            stmt.bindLong(1, id);
        }
        String giftId = entity.getGiftId();
        if (giftId != null) {
            stmt.bindString(2, giftId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(5, code);
        }
    }

    /**
     * Same binding for Android's own statement type; the two overloads must stay in step with each
     * other and with the column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SqlGiftModel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String giftId = entity.getGiftId();
        if (giftId != null) {
            stmt.bindString(2, giftId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(5, code);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, which lets a row hold more than
        // one entity; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SqlGiftModel readEntity(Cursor cursor, int offset) {
        // Reads by position, so offset+1 is GIFT_ID through offset+4 for CODE; each NULL column
        // becomes a Java null.
        SqlGiftModel entity = new SqlGiftModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // giftId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // desc
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // code
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SqlGiftModel entity, int offset) {
        // Refreshes an existing instance in place with the same positional mapping as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGiftId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(SqlGiftModel entity, long rowId) {
        // Example: an insert that produced row id 7 sets the entity's id to 7 and returns 7, so a
        // later update or delete can target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SqlGiftModel entity) {
        // A null entity yields a null key instead of throwing, while hasKey below calls getId on
        // the entity directly.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SqlGiftModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets update rewrite the stored row of any entity that has a key.
        return true;
    }

}
