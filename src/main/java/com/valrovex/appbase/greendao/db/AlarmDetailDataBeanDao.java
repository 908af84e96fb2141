/*
 * Maps AlarmDetailDataBean objects to rows of one SQLite table for greenDAO. It creates and drops
 * the table and its unique index, binds an entity's fields into insert and update statements, and
 * rebuilds entities from cursor rows. Every mapping uses one fixed column order, given by the
 * Properties ordinals: schema column i is cursor column offset+i when reading and statement
 * parameter i+1 when binding. The Long id is the primary key; SQLite fills it on insert and it is
 * copied back into the entity.
 */
package com.valrovex.appbase.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valrovex.appbase.greendao.model.AlarmDetailDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Typed DAO keyed by the entity's Long id; the greenDAO base class calls the overrides below
 * through the DaoConfig it is given.
 */
public class AlarmDetailDataBeanDao extends AbstractDao<AlarmDetailDataBean, Long> {

    public static final String TABLENAME = "ALARM_DETAIL_DATA_BEAN";

    /**
     * Column metadata in schema order. The first argument is the column index that readEntity
     * relies on, the boolean marks the primary key, and the last argument is the SQL column name
     * used in queries.
     */
    public static class Properties {
        /**
         * Stored as _id, the column name Android cursor adapters expect for a row id. It is a Long
         * so it can be null before insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreateTime = new Property(1, String.class, "createTime", false, "CREATE_TIME");
        public final static Property RecordId = new Property(2, String.class, "recordId", false, "RECORD_ID");
        public final static Property CareStringId = new Property(3, String.class, "careStringId", false, "CARE_STRING_ID");
        public final static Property AlarmId = new Property(4, String.class, "alarmId", false, "ALARM_ID");
        public final static Property ReceiveAccount = new Property(5, String.class, "receiveAccount", false, "RECEIVE_ACCOUNT");
        public final static Property FamilyId = new Property(6, String.class, "familyId", false, "FAMILY_ID");
        /**
         * Properties typed with primitives (int or long) map to NOT NULL columns, so they are
         * bound and read without null checks.
         */
        public final static Property RecordType = new Property(7, int.class, "recordType", false, "RECORD_TYPE");
        public final static Property RecordCount = new Property(8, int.class, "recordCount", false, "RECORD_COUNT");
        public final static Property Title = new Property(9, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(10, String.class, "content", false, "CONTENT");
        public final static Property DisposeContent = new Property(11, String.class, "disposeContent", false, "DISPOSE_CONTENT");
        public final static Property RecordTime = new Property(12, long.class, "recordTime", false, "RECORD_TIME");
        public final static Property UpdateTime = new Property(13, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property ReadAccount = new Property(14, String.class, "readAccount", false, "READ_ACCOUNT");
        public final static Property UnReadCount = new Property(15, int.class, "unReadCount", false, "UN_READ_COUNT");
        public final static Property InteractiveUnReadCount = new Property(16, int.class, "interactiveUnReadCount", false, "INTERACTIVE_UN_READ_COUNT");
        public final static Property CareObjectId = new Property(17, String.class, "careObjectId", false, "CARE_OBJECT_ID");
    }

    public AlarmDetailDataBeanDao(DaoConfig config) {
        super(config);
    }

    public AlarmDetailDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ALARM_DETAIL_DATA_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CREATE_TIME\" TEXT," + // 1: createTime
                "\"RECORD_ID\" TEXT," + // 2: recordId
                "\"CARE_STRING_ID\" TEXT," + // 3: careStringId
                "\"ALARM_ID\" TEXT," + // 4: alarmId
                "\"RECEIVE_ACCOUNT\" TEXT," + // 5: receiveAccount
                "\"FAMILY_ID\" TEXT," + // 6: familyId
                "\"RECORD_TYPE\" INTEGER NOT NULL ," + // 7: recordType
                "\"RECORD_COUNT\" INTEGER NOT NULL ," + // 8: recordCount
                "\"TITLE\" TEXT," + // 9: title
                "\"CONTENT\" TEXT," + // 10: content
                "\"DISPOSE_CONTENT\" TEXT," + // 11: disposeContent
                "\"RECORD_TIME\" INTEGER NOT NULL ," + // 12: recordTime
                "\"UPDATE_TIME\" TEXT," + // 13: updateTime
                "\"READ_ACCOUNT\" TEXT," + // 14: readAccount
                "\"UN_READ_COUNT\" INTEGER NOT NULL ," + // 15: unReadCount
                "\"INTERACTIVE_UN_READ_COUNT\" INTEGER NOT NULL ," + // 16: interactiveUnReadCount
                "\"CARE_OBJECT_ID\" TEXT);"); // 17: careObjectId
        // The unique index forbids two rows with the same RECORD_TIME and CARE_OBJECT_ID, so a
        // plain insert of such a pair fails with a constraint error. SQLite treats NULLs as
        // distinct in a unique index, so rows with a null care object id never conflict with each
        // other.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ALARM_DETAIL_DATA_BEAN_RECORD_TIME_DESC_CARE_OBJECT_ID_DESC "
                + "ON \"ALARM_DETAIL_DATA_BEAN\" "
                + "(\"RECORD_TIME\" DESC,\"CARE_OBJECT_ID\" DESC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so that dropping a missing table is not an error; SQLite drops
        // the index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALARM_DETAIL_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlarmDetailDataBean entity) {
        // Statements are reused across entities, so clearing first makes a null field bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite assign the next id for the
        // AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Each parameter number is one above the property ordinal: createTime is ordinal 1 and
        // binds to parameter 2, and careObjectId is ordinal 17 and binds to 18.
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }

        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(3, recordId);
        }

        String careStringId = entity.getCareStringId();
        if (careStringId != null) {
            stmt.bindString(4, careStringId);
        }

        String alarmId = entity.getAlarmId();
        if (alarmId != null) {
            stmt.bindString(5, alarmId);
        }

        String receiveAccount = entity.getReceiveAccount();
        if (receiveAccount != null) {
            stmt.bindString(6, receiveAccount);
        }

        String familyId = entity.getFamilyId();
        if (familyId != null) {
            stmt.bindString(7, familyId);
        }
        // Primitive fields are always bound, even when zero, matching their NOT NULL columns.
        stmt.bindLong(8, entity.getRecordType());
        stmt.bindLong(9, entity.getRecordCount());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(11, content);
        }

        String disposeContent = entity.getDisposeContent();
        if (disposeContent != null) {
            stmt.bindString(12, disposeContent);
        }
        stmt.bindLong(13, entity.getRecordTime());

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(14, updateTime);
        }

        String readAccount = entity.getReadAccount();
        if (readAccount != null) {
            stmt.bindString(15, readAccount);
        }
        stmt.bindLong(16, entity.getUnReadCount());
        stmt.bindLong(17, entity.getInteractiveUnReadCount());

        String careObjectId = entity.getCareObjectId();
        if (careObjectId != null) {
            stmt.bindString(18, careObjectId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlarmDetailDataBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }

        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(3, recordId);
        }

        String careStringId = entity.getCareStringId();
        if (careStringId != null) {
            stmt.bindString(4, careStringId);
        }

        String alarmId = entity.getAlarmId();
        if (alarmId != null) {
            stmt.bindString(5, alarmId);
        }

        String receiveAccount = entity.getReceiveAccount();
        if (receiveAccount != null) {
            stmt.bindString(6, receiveAccount);
        }

        String familyId = entity.getFamilyId();
        if (familyId != null) {
            stmt.bindString(7, familyId);
        }
        stmt.bindLong(8, entity.getRecordType());
        stmt.bindLong(9, entity.getRecordCount());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(11, content);
        }

        String disposeContent = entity.getDisposeContent();
        if (disposeContent != null) {
            stmt.bindString(12, disposeContent);
        }
        stmt.bindLong(13, entity.getRecordTime());

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(14, updateTime);
        }

        String readAccount = entity.getReadAccount();
        if (readAccount != null) {
            stmt.bindString(15, readAccount);
        }
        stmt.bindLong(16, entity.getUnReadCount());
        stmt.bindLong(17, entity.getInteractiveUnReadCount());

        String careObjectId = entity.getCareObjectId();
        if (careObjectId != null) {
            stmt.bindString(18, careObjectId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so offset points at _id; a NULL id
        // yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AlarmDetailDataBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which lets joined queries
        // place them after other columns; with offset 3, recordTime comes from column 15. Nullable
        // columns become null, and NOT NULL columns are read directly.
        AlarmDetailDataBean entity = new AlarmDetailDataBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // createTime
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // recordId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // careStringId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // alarmId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // receiveAccount
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // familyId
                cursor.getInt(offset + 7), // recordType
                cursor.getInt(offset + 8), // recordCount
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // title
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // content
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // disposeContent
                cursor.getLong(offset + 12), // recordTime
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // updateTime
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // readAccount
                cursor.getInt(offset + 15), // unReadCount
                cursor.getInt(offset + 16), // interactiveUnReadCount
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // careObjectId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AlarmDetailDataBean entity, int offset) {
        // Overwrites every field of the given object from the row, setting fields to null where
        // the column is NULL, so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRecordId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCareStringId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAlarmId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReceiveAccount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFamilyId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRecordType(cursor.getInt(offset + 7));
        entity.setRecordCount(cursor.getInt(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setContent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDisposeContent(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRecordTime(cursor.getLong(offset + 12));
        entity.setUpdateTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setReadAccount(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUnReadCount(cursor.getInt(offset + 15));
        entity.setInteractiveUnReadCount(cursor.getInt(offset + 16));
        entity.setCareObjectId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(AlarmDetailDataBean entity, long rowId) {
        // Copies the row id that SQLite returned into the entity, so later update or delete calls
        // on the same object address the new row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AlarmDetailDataBean entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlarmDetailDataBean entity) {
        // True once the entity has an id, whether set by the caller or written back by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the greenDAO base class that entities of this type may be updated
        // and refreshed in place.
        return true;
    }

}
