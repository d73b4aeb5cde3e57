/*
 * Stores SqlUserAccount objects in the SQL_USER_ACCOUNT table through greenDAO's AbstractDao.
 * bindValues writes username, password, token, date and the auto-login flag as statement
 * parameters. readKey and readEntity read them back from a cursor at an offset, and
 * updateKeyAfterInsert puts the new row id into the entity. Properties, createTable, both
 * bindValues and both readEntity share one column order, so they must change together.
 */
package com.fenvatro.sdk.models.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvatro.sdk.models.sql.SqlUserAccount;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SQL_USER_ACCOUNT".
 */
public class SqlUserAccountDao extends AbstractDao<SqlUserAccount, Long> {

    public static final String TABLENAME = "SQL_USER_ACCOUNT";

    /**
     * Properties of entity SqlUserAccount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property Token = new Property(3, String.class, "token", false, "TOKEN");
        public final static Property Date = new Property(4, Long.class, "date", false, "DATE");
        /**
         * IsAutoLogin is the only primitive field, so it can never be null. That is why its column
         * is NOT NULL and it is bound and read without a null check.
         */
        public final static Property IsAutoLogin = new Property(5, boolean.class, "isAutoLogin", false, "IS_AUTO_LOGIN");
    }

    public SqlUserAccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SQLite has no boolean type, so IS_AUTO_LOGIN holds INTEGER 1 or 0, and it is the only
        // column declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SQL_USER_ACCOUNT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USERNAME\" TEXT," + // 1: username
                "\"PASSWORD\" TEXT," + // 2: password
                "\"TOKEN\" TEXT," + // 3: token
                "\"DATE\" INTEGER," + // 4: date
                "\"IS_AUTO_LOGIN\" INTEGER NOT NULL);"); // 5: isAutoLogin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SQL_USER_ACCOUNT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SqlUserAccount entity) {
        // Clearing first turns every parameter skipped by a null check below into NULL, instead of
        // a value left over from the previous entity.
        stmt.clearBindings();

        // The parameter index is the ordinal plus one, from id at 1 to isAutoLogin at 6. A null id
        // lets SQLite assign the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(4, token);
        }
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(5, date);
        }
        // The flag is always bound, as 1L for true and 0L for false, so the NOT NULL column is
        // always filled.
        stmt.bindLong(6, entity.isAutoLogin() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SqlUserAccount entity) {
        // Must bind the same indexes as the DatabaseStatement overload above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(4, token);
        }
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(5, date);
        }
        stmt.bindLong(6, entity.isAutoLogin() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at offset + 0; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SqlUserAccount readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order, and nullable columns are checked with
        // isNull first so NULL does not turn into 0. The flag is read as a short: any non-zero
        // value, such as 1, gives true, and 0 gives false.
        SqlUserAccount entity = new SqlUserAccount( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // token
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // date
            cursor.getShort(offset + 5) != 0 // isAutoLogin
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SqlUserAccount entity, int offset) {
        // Overwrites every field of an existing entity using the same rules as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setAutoLogin(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(SqlUserAccount entity, long rowId) {
        // Stores the SQLite rowid of the insert, which _id aliases, so later updates and deletes
        // of this object reach that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SqlUserAccount entity) {
        // Returns null for a null entity or for one with no id.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SqlUserAccount entity) {
        // Needs a non-null entity, since unlike getKey it calls getId directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // The entity is mutable, which updateKeyAfterInsert and the in-place readEntity require.
        return true;
    }

}
