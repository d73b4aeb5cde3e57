/*
 * Maps SqlRedPacketModel objects to rows of the SQL_RED_PACKET_MODEL table for greenDAO's
 * AbstractDao, which makes every call here. Writes go through bindValues, which fills the
 * parameters of insert and update statements in column order. Reads go through readKey and the two
 * readEntity methods, which pull the same columns back from a cursor starting at a given offset.
 * After an insert, updateKeyAfterInsert copies the new row id into the entity. Properties,
 * createTable, both bindValues and both readEntity share one column order, so a column that is
 * added or moved must change in all of them together.
 */
package com.fenvatro.sdk.models.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvatro.sdk.models.sql.redPacket.SqlRedPacketModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SQL_RED_PACKET_MODEL".
 */
public class SqlRedPacketModelDao extends AbstractDao<SqlRedPacketModel, Long> {

    /**
     * Table name as a constant for callers; createTable and dropTable spell the same name out
     * again inside their SQL, so a rename must touch all three.
     */
    public static final String TABLENAME = "SQL_RED_PACKET_MODEL";

    /**
     * Properties of entity SqlRedPacketModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its 0-based column ordinal, Java type, field name, primary-key flag
         * and column name. The ordinal is the cursor index relative to offset, and the statement
         * parameter index is one higher.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PacketId = new Property(1, Integer.class, "packetId", false, "PACKET_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property RewardType = new Property(3, Integer.class, "rewardType", false, "REWARD_TYPE");
        public final static Property Gift = new Property(4, Integer.class, "gift", false, "GIFT");
        public final static Property Desc = new Property(5, String.class, "desc", false, "DESC");
        public final static Property State = new Property(6, Integer.class, "state", false, "STATE");
        /**
         * From AWARD_AMOUNT on, amounts, counts, conditions and dates are kept as strings, so
         * ordering or comparing them in a QueryBuilder compares text, not numbers: "10" sorts
         * before "9".
         */
        public final static Property AwardAmount = new Property(7, String.class, "awardAmount", false, "AWARD_AMOUNT");
        public final static Property MinAmount = new Property(8, String.class, "minAmount", false, "MIN_AMOUNT");
        public final static Property MaxAmount = new Property(9, String.class, "maxAmount", false, "MAX_AMOUNT");
        public final static Property RemainCount = new Property(10, String.class, "remainCount", false, "REMAIN_COUNT");
        public final static Property LevelCondition = new Property(11, String.class, "levelCondition", false, "LEVEL_CONDITION");
        public final static Property RewardImg = new Property(12, String.class, "rewardImg", false, "REWARD_IMG");
        public final static Property LimitDate = new Property(13, String.class, "limitDate", false, "LIMIT_DATE");
        public final static Property CreateRoleDateCondition = new Property(14, String.class, "createRoleDateCondition", false, "CREATE_ROLE_DATE_CONDITION");
        public final static Property EndTime = new Property(15, String.class, "endTime", false, "END_TIME");
    }

    /**
     * The base class takes the table's statements and column information from config.
     */
    public SqlRedPacketModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it on an
        // existing table does nothing; with false a second call fails because the table already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, which SQLite treats as an alias of the rowid: an insert with
        // no id bound lets SQLite pick the next id, and that id is what updateKeyAfterInsert
        // receives. No other column is NOT NULL, so any field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SQL_RED_PACKET_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PACKET_ID\" INTEGER," + // 1: packetId
                "\"NAME\" TEXT," + // 2: name
                "\"REWARD_TYPE\" INTEGER," + // 3: rewardType
                "\"GIFT\" INTEGER," + // 4: gift
                "\"DESC\" TEXT," + // 5: desc
                "\"STATE\" INTEGER," + // 6: state
                "\"AWARD_AMOUNT\" TEXT," + // 7: awardAmount
                "\"MIN_AMOUNT\" TEXT," + // 8: minAmount
                "\"MAX_AMOUNT\" TEXT," + // 9: maxAmount
                "\"REMAIN_COUNT\" TEXT," + // 10: remainCount
                "\"LEVEL_CONDITION\" TEXT," + // 11: levelCondition
                "\"REWARD_IMG\" TEXT," + // 12: rewardImg
                "\"LIMIT_DATE\" TEXT," + // 13: limitDate
                "\"CREATE_ROLE_DATE_CONDITION\" TEXT," + // 14: createRoleDateCondition
                "\"END_TIME\" TEXT);"); // 15: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps a drop of a missing table from failing; dropping deletes every stored
        // packet row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SQL_RED_PACKET_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SqlRedPacketModel entity) {
        // Clearing first matters because a statement can be reused for several entities: without
        // it, a parameter bound for the previous entity would be written where this entity has
        // null. After clearing, every parameter skipped by a null check below is NULL.
        stmt.clearBindings();

        // The parameter index is the Property ordinal plus one, because statement parameters count
        // from 1: id is 1 and endTime is 16. A null id leaves parameter 1 NULL, so SQLite assigns
        // a new row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Integer fields are widened to long for bindLong. The null check is needed because
        // passing a null Integer would throw on unboxing; with the check, the column stays NULL.
        Integer packetId = entity.getPacketId();
        if (packetId != null) {
            stmt.bindLong(2, packetId);
        }
        // String fields use bindString. An empty string is stored as empty TEXT, not as NULL.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        Integer rewardType = entity.getRewardType();
        if (rewardType != null) {
            stmt.bindLong(4, rewardType);
        }
        Integer gift = entity.getGift();
        if (gift != null) {
            stmt.bindLong(5, gift);
        }
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(6, desc);
        }
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(7, state);
        }
        String awardAmount = entity.getAwardAmount();
        if (awardAmount != null) {
            stmt.bindString(8, awardAmount);
        }
        String minAmount = entity.getMinAmount();
        if (minAmount != null) {
            stmt.bindString(9, minAmount);
        }
        String maxAmount = entity.getMaxAmount();
        if (maxAmount != null) {
            stmt.bindString(10, maxAmount);
        }
        String remainCount = entity.getRemainCount();
        if (remainCount != null) {
            stmt.bindString(11, remainCount);
        }
        String levelCondition = entity.getLevelCondition();
        if (levelCondition != null) {
            stmt.bindString(12, levelCondition);
        }
        String rewardImg = entity.getRewardImg();
        if (rewardImg != null) {
            stmt.bindString(13, rewardImg);
        }
        String limitDate = entity.getLimitDate();
        if (limitDate != null) {
            stmt.bindString(14, limitDate);
        }
        String createRoleDateCondition = entity.getCreateRoleDateCondition();
        if (createRoleDateCondition != null) {
            stmt.bindString(15, createRoleDateCondition);
        }
        // endTime is the last parameter, 16, one for each of the sixteen columns in createTable.
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(16, endTime);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, here for a raw SQLiteStatement. The two
     * overloads must keep the same index for every field, or rows written through one would place
     * values in different columns than rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SqlRedPacketModel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer packetId = entity.getPacketId();
        if (packetId != null) {
            stmt.bindLong(2, packetId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        Integer rewardType = entity.getRewardType();
        if (rewardType != null) {
            stmt.bindLong(4, rewardType);
        }
        Integer gift = entity.getGift();
        if (gift != null) {
            stmt.bindLong(5, gift);
        }
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(6, desc);
        }
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(7, state);
        }
        String awardAmount = entity.getAwardAmount();
        if (awardAmount != null) {
            stmt.bindString(8, awardAmount);
        }
        String minAmount = entity.getMinAmount();
        if (minAmount != null) {
            stmt.bindString(9, minAmount);
        }
        String maxAmount = entity.getMaxAmount();
        if (maxAmount != null) {
            stmt.bindString(10, maxAmount);
        }
        String remainCount = entity.getRemainCount();
        if (remainCount != null) {
            stmt.bindString(11, remainCount);
        }
        String levelCondition = entity.getLevelCondition();
        if (levelCondition != null) {
            stmt.bindString(12, levelCondition);
        }
        String rewardImg = entity.getRewardImg();
        if (rewardImg != null) {
            stmt.bindString(13, rewardImg);
        }
        String limitDate = entity.getLimitDate();
        if (limitDate != null) {
            stmt.bindString(14, limitDate);
        }
        String createRoleDateCondition = entity.getCreateRoleDateCondition();
        if (createRoleDateCondition != null) {
            stmt.bindString(15, createRoleDateCondition);
        }
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(16, endTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so _id is at offset + 0;
        // a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SqlRedPacketModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, whose argument order must match
        // the column order. Each isNull check comes first because getInt or getLong on a NULL
        // column would give 0 instead of null. For example, offset 2 reads id from column 2 and
        // endTime from column 17.
        SqlRedPacketModel entity = new SqlRedPacketModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // packetId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // rewardType
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // gift
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // desc
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // state
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // awardAmount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // minAmount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // maxAmount
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // remainCount
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // levelCondition
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // rewardImg
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // limitDate
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // createRoleDateCondition
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // endTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SqlRedPacketModel entity, int offset) {
        // Refills an existing entity with the same column rules as the constructor form. It
        // overwrites every field, setting null wherever a column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPacketId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRewardType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setGift(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setState(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setAwardAmount(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMinAmount(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMaxAmount(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRemainCount(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLevelCondition(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRewardImg(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLimitDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCreateRoleDateCondition(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEndTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected final Long updateKeyAfterInsert(SqlRedPacketModel entity, long rowId) {
        // rowId is the SQLite rowid of the inserted row, which _id aliases. Writing it into the
        // entity lets later updates and deletes of this object find its row. For example, the
        // first insert into an empty table with a null id gives rowId 1, and id becomes 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SqlRedPacketModel entity) {
        // Tolerates null: a null entity gives a null key, and so does an entity with no id set.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SqlRedPacketModel entity) {
        // Unlike getKey, this calls getId directly, so the entity must not be null; false means no
        // id has been set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // The entity is mutable, which updateKeyAfterInsert and the in-place readEntity both
        // require.
        return true;
    }

}
