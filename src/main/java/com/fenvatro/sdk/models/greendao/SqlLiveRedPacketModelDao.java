/*
 * Maps SqlLiveRedPacketModel to SQL_LIVE_RED_PACKET_MODEL. The nullable Long id is the primary
 * key, four text fields may be null, and the packet id, end time, status and level are primitives
 * kept in NOT NULL columns. bindValues writes an entity into a reused statement, and readKey and
 * readEntity read one back from a cursor starting at a given offset. updateKeyAfterInsert copies
 * the generated row id onto the entity. All of these use the same nine-column order, so a column
 * added or moved must change in every method together.
 */
package com.fenvatro.sdk.models.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvatro.sdk.models.sql.redPacket.SqlLiveRedPacketModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SQL_LIVE_RED_PACKET_MODEL".
 */
public class SqlLiveRedPacketModelDao extends AbstractDao<SqlLiveRedPacketModel, Long> {

    public static final String TABLENAME = "SQL_LIVE_RED_PACKET_MODEL";

    /**
     * Properties of entity SqlLiveRedPacketModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive types here (int, long) mark the columns that createTable declares NOT NULL and
         * that are always bound and read without a null check.
         */
        public final static Property PacketId = new Property(1, int.class, "packetId", false, "PACKET_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property AnchorName = new Property(4, String.class, "anchorName", false, "ANCHOR_NAME");
        public final static Property AnchorAvatar = new Property(5, String.class, "anchorAvatar", false, "ANCHOR_AVATAR");
        /**
         * endTime is the only long besides the id, so it is bound and read with the long methods
         * while status and level use int.
         */
        public final static Property EndTime = new Property(6, long.class, "endTime", false, "END_TIME");
        public final static Property Status = new Property(7, int.class, "status", false, "STATUS");
        public final static Property Level = new Property(8, int.class, "level", false, "LEVEL");
    }

    public SqlLiveRedPacketModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS so the call can run against a database that may already
        // have the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SQL_LIVE_RED_PACKET_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PACKET_ID\" INTEGER NOT NULL," + // 1: packetId
                "\"NAME\" TEXT," + // 2: name
                "\"TITLE\" TEXT," + // 3: title
                "\"ANCHOR_NAME\" TEXT," + // 4: anchorName
                "\"ANCHOR_AVATAR\" TEXT," + // 5: anchorAvatar
                "\"END_TIME\" INTEGER NOT NULL," + // 6: endTime
                "\"STATUS\" INTEGER NOT NULL," + // 7: status
                "\"LEVEL\" INTEGER NOT NULL);"); // 8: level
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SQL_LIVE_RED_PACKET_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SqlLiveRedPacketModel entity) {
        // Clearing first matters because the statement is reused: a null text field is skipped and
        // must end up as SQL NULL, not the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // An unbound id at index 1 lets SQLite pick the row id on insert.
            stmt.bindLong(1, id);
        }
        // packetId is a primitive and bound every time; 0 is stored as 0, never as NULL, which the
        // NOT NULL column requires.
        stmt.bindLong(2, entity.getPacketId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        String anchorName = entity.getAnchorName();
        if (anchorName != null) {
            stmt.bindString(5, anchorName);
        }
        String anchorAvatar = entity.getAnchorAvatar();
        if (anchorAvatar != null) {
            stmt.bindString(6, anchorAvatar);
        }
        // Indexes 7 to 9 must follow END_TIME, STATUS, LEVEL in createTable; a swap would store
        // each value in the wrong column with no error.
        stmt.bindLong(7, entity.getEndTime());
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getLevel());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SqlLiveRedPacketModel entity) {
        // Same binding for Android's own statement type; it must stay identical to the overload
        // above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPacketId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        String anchorName = entity.getAnchorName();
        if (anchorName != null) {
            stmt.bindString(5, anchorName);
        }
        String anchorAvatar = entity.getAnchorAvatar();
        if (anchorAvatar != null) {
            stmt.bindString(6, anchorAvatar);
        }
        stmt.bindLong(7, entity.getEndTime());
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getLevel());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id at the start of this entity's columns gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SqlLiveRedPacketModel readEntity(Cursor cursor, int offset) {
        // Only the id and text columns are checked for NULL; the primitive columns are NOT NULL,
        // so getInt and getLong read stored values.
        SqlLiveRedPacketModel entity = new SqlLiveRedPacketModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // packetId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // anchorName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // anchorAvatar
            cursor.getLong(offset + 6), // endTime
            cursor.getInt(offset + 7), // status
            cursor.getInt(offset + 8) // level
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SqlLiveRedPacketModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Same positional mapping as the constructor form, applied to an existing instance so
        // greenDAO can refresh it in place.
        entity.setPacketId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAnchorName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAnchorAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEndTime(cursor.getLong(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setLevel(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(SqlLiveRedPacketModel entity, long rowId) {
        // Example: an insert returning row id 12 sets the entity's id to 12 and returns 12; hasKey
        // is then true and later updates reach that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SqlLiveRedPacketModel entity) {
        // A null entity gives a null key here, while hasKey below calls getId on its argument
        // directly.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SqlLiveRedPacketModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets update rewrite the stored row of an entity that has a key.
        return true;
    }

}
