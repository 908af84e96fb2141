/*
 * Maps LifeDetailBean to a table of two text columns, MAIN_KEY and REQ_DATA, with no primary key.
 * DaoMaster calls createTable and dropTable. The bindValues pair writes an entity into statement
 * parameters 1 and 2, and the readEntity pair rebuild it from cursor columns offset and offset +
 * 1. With the key type Void and no key column, loading by key has nothing to match, so rows are
 * found through query conditions on Properties.
 */
package com.valrovex.appbase.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valrovex.appbase.greendao.model.LifeDetailBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LIFE_DETAIL_BEAN".
 */
public class LifeDetailBeanDao extends AbstractDao<LifeDetailBean, Void> {

    public static final String TABLENAME = "LIFE_DETAIL_BEAN";

    /**
     * Properties of entity LifeDetailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 equal the cursor offsets and are one less than the bind indexes.
         */
        public final static Property MainKey = new Property(0, String.class, "mainKey", false, "MAIN_KEY");
        public final static Property ReqData = new Property(1, String.class, "reqData", false, "REQ_DATA");
    }


    public LifeDetailBeanDao(DaoConfig config) {
        super(config);
    }

    public LifeDetailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True keeps an existing table and its rows; false makes a repeat create fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIFE_DETAIL_BEAN\" (" + //
                "\"MAIN_KEY\" TEXT," + // 0: mainKey
                "\"REQ_DATA\" TEXT);"); // 1: reqData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIFE_DETAIL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LifeDetailBean entity) {
        // Needed because null fields are skipped below; a reused statement would otherwise keep
        // the last entity's value in that slot.
        stmt.clearBindings();

        String mainKey = entity.getMainKey();
        // A null mainKey leaves parameter 1 unbound, so it is stored as NULL.
        if (mainKey != null) {
            stmt.bindString(1, mainKey);
        }

        String reqData = entity.getReqData();
        if (reqData != null) {
            stmt.bindString(2, reqData);
        }
    }

    /**
     * Raw SQLiteStatement twin of the method above; keep both in the same parameter order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LifeDetailBean entity) {
        stmt.clearBindings();

        String mainKey = entity.getMainKey();
        if (mainKey != null) {
            stmt.bindString(1, mainKey);
        }

        String reqData = entity.getReqData();
        if (reqData != null) {
            stmt.bindString(2, reqData);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public LifeDetailBean readEntity(Cursor cursor, int offset) {
        // Offset marks where this entity's columns begin; e.g. offset 3 reads mainKey from column
        // 3 and reqData from column 4.
        LifeDetailBean entity = new LifeDetailBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // mainKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // reqData
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LifeDetailBean entity, int offset) {
        // Refills an existing object; NULL cells set the field to null.
        entity.setMainKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setReqData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Void updateKeyAfterInsert(LifeDetailBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(LifeDetailBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(LifeDetailBean entity) {
        // No primary key: an entity never counts as stored
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
