/*
 * Passes the name and cursor factory to DaoMaster.OpenHelper. That helper opens the file at
 * DaoMaster.SCHEMA_VERSION and creates all four tables on first open. This subclass only replaces
 * what happens when the stored version is lower.
 */
package com.valrovex.appbase.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.valrovex.appbase.greendao.db.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * login.db 的打开帮助类。和 DevOpenHelper 不同，升级时不删表，只补建缺少的表，登录过的账号得以保留。
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }
}
