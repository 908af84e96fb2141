/*
 * Maps OldManSipBean, an elder's contact and intercom account details, to a ten-column table with
 * no primary key. DaoMaster creates and drops the table. The two bindValues methods fill
 * parameters 1 to 10 from the entity for inserts and updates. The two readEntity methods fill the
 * entity from cursor columns offset to offset + 9, in the same order as Properties. IS_ADMIN is
 * the one non-text column: it is NOT NULL and stored as 1 or 0, while every other column accepts
 * NULL. With the Void key type, rows are found by query conditions on Properties rather than by
 * key.
 */
package com.valrovex.appbase.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valrovex.appbase.greendao.model.OldManSipBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OLD_MAN_SIP_BEAN".
 */
public class OldManSipBeanDao extends AbstractDao<OldManSipBean, Void> {

    public static final String TABLENAME = "OLD_MAN_SIP_BEAN";

    /**
     * Properties of entity OldManSipBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor offset and is one less than the bind index; e.g. SipPort
         * is ordinal 9, column offset + 9 and parameter 10.
         */
        public final static Property OldManName = new Property(0, String.class, "oldManName", false, "OLD_MAN_NAME");
        public final static Property SipAccount = new Property(1, String.class, "sipAccount", false, "SIP_ACCOUNT");
        public final static Property CareObejectId = new Property(2, String.class, "careObejectId", false, "CARE_OBEJECT_ID");
        public final static Property PhoneNum = new Property(3, String.class, "phoneNum", false, "PHONE_NUM");
        public final static Property Remark = new Property(4, String.class, "remark", false, "REMARK");
        public final static Property OldManImage = new Property(5, String.class, "oldManImage", false, "OLD_MAN_IMAGE");
        /**
         * Boolean field mapped to an integer column; it has no null state, unlike the String
         * properties.
         */
        public final static Property IsAdmin = new Property(6, boolean.class, "isAdmin", false, "IS_ADMIN");
        public final static Property SipIp = new Property(7, String.class, "sipIp", false, "SIP_IP");
        public final static Property SipPwd = new Property(8, String.class, "sipPwd", false, "SIP_PWD");
        public final static Property SipPort = new Property(9, String.class, "sipPort", false, "SIP_PORT");
    }


    /**
     * The config-only constructor leaves the DAO without a session.
     */
    public OldManSipBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor used by DaoSession, which passes a config already given its identity scope.
     */
    public OldManSipBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True keeps an existing table and its rows; false makes SQLite reject a second create.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"OLD_MAN_SIP_BEAN\" (" + //
                "\"OLD_MAN_NAME\" TEXT," + // 0: oldManName
                "\"SIP_ACCOUNT\" TEXT," + // 1: sipAccount
                "\"CARE_OBEJECT_ID\" TEXT," + // 2: careObejectId
                "\"PHONE_NUM\" TEXT," + // 3: phoneNum
                "\"REMARK\" TEXT," + // 4: remark
                "\"OLD_MAN_IMAGE\" TEXT," + // 5: oldManImage
                "\"IS_ADMIN\" INTEGER NOT NULL ," + // 6: isAdmin
                "\"SIP_IP\" TEXT," + // 7: sipIp
                "\"SIP_PWD\" TEXT," + // 8: sipPwd
                "\"SIP_PORT\" TEXT);"); // 9: sipPort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true turns dropping an absent table into a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OLD_MAN_SIP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OldManSipBean entity) {
        // Cleared first because null strings are skipped below; otherwise a reused statement keeps
        // the previous entity's value in those slots.
        stmt.clearBindings();

        String oldManName = entity.getOldManName();
        // A null name leaves parameter 1 unbound, so SQLite stores NULL in OLD_MAN_NAME.
        if (oldManName != null) {
            stmt.bindString(1, oldManName);
        }

        String sipAccount = entity.getSipAccount();
        if (sipAccount != null) {
            stmt.bindString(2, sipAccount);
        }

        String careObejectId = entity.getCareObejectId();
        if (careObejectId != null) {
            stmt.bindString(3, careObejectId);
        }

        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(4, phoneNum);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }

        // oldManImage binds to parameter 6, just before the IS_ADMIN slot 7.
        String oldManImage = entity.getOldManImage();
        if (oldManImage != null) {
            stmt.bindString(6, oldManImage);
        }
        // Always bound, since IS_ADMIN is NOT NULL: true gives 1 and false gives 0.
        stmt.bindLong(7, entity.getIsAdmin() ? 1L: 0L);

        String sipIp = entity.getSipIp();
        if (sipIp != null) {
            stmt.bindString(8, sipIp);
        }

        String sipPwd = entity.getSipPwd();
        if (sipPwd != null) {
            stmt.bindString(9, sipPwd);
        }

        // Parameter 10 is the last of the ten placeholders, matching SIP_PORT at ordinal 9.
        String sipPort = entity.getSipPort();
        if (sipPort != null) {
            stmt.bindString(10, sipPort);
        }
    }

    /**
     * Same bindings as the DatabaseStatement version; the two are changed together to keep
     * parameter order aligned.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OldManSipBean entity) {
        stmt.clearBindings();

        String oldManName = entity.getOldManName();
        if (oldManName != null) {
            stmt.bindString(1, oldManName);
        }

        String sipAccount = entity.getSipAccount();
        if (sipAccount != null) {
            stmt.bindString(2, sipAccount);
        }

        String careObejectId = entity.getCareObejectId();
        if (careObejectId != null) {
            stmt.bindString(3, careObejectId);
        }

        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(4, phoneNum);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }

        String oldManImage = entity.getOldManImage();
        if (oldManImage != null) {
            stmt.bindString(6, oldManImage);
        }
        // IS_ADMIN is bound as 1 or 0 here too, never left unbound.
        stmt.bindLong(7, entity.getIsAdmin() ? 1L: 0L);

        String sipIp = entity.getSipIp();
        if (sipIp != null) {
            stmt.bindString(8, sipIp);
        }

        String sipPwd = entity.getSipPwd();
        if (sipPwd != null) {
            stmt.bindString(9, sipPwd);
        }

        String sipPort = entity.getSipPort();
        if (sipPort != null) {
            stmt.bindString(10, sipPort);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read.
        return null;
    }

    @Override
    public OldManSipBean readEntity(Cursor cursor, int offset) {
        // Reads ten columns starting at offset; e.g. offset 2 puts oldManName at column 2 and
        // sipPort at column 11.
        OldManSipBean entity = new OldManSipBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // oldManName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sipAccount
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // careObejectId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phoneNum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remark
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // oldManImage
            cursor.getShort(offset + 6) != 0, // isAdmin
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sipIp
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sipPwd
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // sipPort
        );
        // Returns a new object; the overload below refills an existing one instead.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OldManSipBean entity, int offset) {
        // Overwrites every field of an existing object from the row at offset; NULL cells set the
        // field to null.
        entity.setOldManName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSipAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCareObejectId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhoneNum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOldManImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Any nonzero stored value reads as true; the column is NOT NULL, so no null check is
        // made.
        entity.setIsAdmin(cursor.getShort(offset + 6) != 0);
        entity.setSipIp(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSipPwd(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSipPort(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }

    /**
     * The new row id is discarded, leaving the entity unchanged after insert.
     */
    @Override
    protected final Void updateKeyAfterInsert(OldManSipBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(OldManSipBean entity) {
        // The entity has no key to return.
        return null;
    }

    @Override
    public boolean hasKey(OldManSipBean entity) {
        // No primary key: an entity never counts as stored
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
