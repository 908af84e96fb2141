/*
 * Maps UserAccountBean, a saved login with account, password, photo, account id and a
 * remember-password flag, to a table keyed by an autoincrement _id. Unlike the key-less DAOs, it
 * reads and writes the Long key. Inserts with a null id let SQLite assign one, and
 * updateKeyAfterInsert copies that row id back into the entity. getKey and hasKey then let the
 * base class load, update and delete by id. Column order 0 to 5 in Properties matches bind
 * parameters 1 to 6 and cursor offsets offset to offset + 5.
 */
package com.valrovex.appbase.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valrovex.appbase.greendao.model.UserAccountBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_ACCOUNT_BEAN".
 */
public class UserAccountBeanDao extends AbstractDao<UserAccountBean, Long> {

    public static final String TABLENAME = "USER_ACCOUNT_BEAN";

    /**
     * Properties of entity UserAccountBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key mapped to _id; as a Long it can be null before the first insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserAccount = new Property(1, String.class, "userAccount", false, "USER_ACCOUNT");
        public final static Property UserPassword = new Property(2, String.class, "userPassword", false, "USER_PASSWORD");
        public final static Property Photo = new Property(3, String.class, "photo", false, "PHOTO");
        public final static Property AccountId = new Property(4, String.class, "accountId", false, "ACCOUNT_ID");
        /**
         * Boolean field stored as a NOT NULL 0 or 1.
         */
        public final static Property IsRememberPassword = new Property(5, boolean.class, "isRememberPassword", false, "IS_REMEMBER_PASSWORD");
    }


    public UserAccountBeanDao(DaoConfig config) {
        super(config);
    }

    public UserAccountBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids above any used before, even after rows are
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ACCOUNT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ACCOUNT\" TEXT," + // 1: userAccount
                "\"USER_PASSWORD\" TEXT," + // 2: userPassword
                "\"PHOTO\" TEXT," + // 3: photo
                "\"ACCOUNT_ID\" TEXT," + // 4: accountId
                "\"IS_REMEMBER_PASSWORD\" INTEGER NOT NULL);"); // 5: isRememberPassword
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ACCOUNT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserAccountBean entity) {
        // Cleared first because null fields are skipped; a reused statement would otherwise keep
        // the previous account's values.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite assigns the next id on insert. A set id
        // is written as given: with id 7, a plain insert fails if row 7 exists, while
        // insertOrReplace overwrites it.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(2, userAccount);
        }

        String userPassword = entity.getUserPassword();
        if (userPassword != null) {
            stmt.bindString(3, userPassword);
        }

        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(4, photo);
        }

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(5, accountId);
        }
        // Always bound as 1 or 0, since the column is NOT NULL.
        stmt.bindLong(6, entity.getIsRememberPassword() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserAccountBean entity) {
        // Same bindings as the DatabaseStatement version; keep the two in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(2, userAccount);
        }

        String userPassword = entity.getUserPassword();
        if (userPassword != null) {
            stmt.bindString(3, userPassword);
        }

        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(4, photo);
        }

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(5, accountId);
        }
        stmt.bindLong(6, entity.getIsRememberPassword() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A null _id gives a null key; otherwise the row id, e.g. 3, is used by the identity scope
        // to find cached entities.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserAccountBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from six columns starting at offset, with the key first.
        UserAccountBean entity = new UserAccountBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userAccount
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userPassword
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // photo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // accountId
            cursor.getShort(offset + 5) != 0 // isRememberPassword
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserAccountBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhoto(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAccountId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any nonzero value reads as true.
        entity.setIsRememberPassword(cursor.getShort(offset + 5) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(UserAccountBean entity, long rowId) {
        // After an insert that received row id 12, the entity's id becomes 12, so later update or
        // delete calls find that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserAccountBean entity) {
        // A null entity yields null rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserAccountBean entity) {
        // Unlike getKey, a null entity throws NullPointerException here; the result is true only
        // once an id is set, e.g. after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
