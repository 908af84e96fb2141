/*
 * Keeps one process-wide holder of greenDAO sessions: a per-user message database and a separate
 * login.db. The per-user database is named from the USER_NUMBER preference. On each call,
 * getDaoSession compares that name with the current preference and opens a new session when the
 * user has changed or no session exists yet. The login session is built on first request and then
 * reused.
 */
package com.valrovex.appbase.greendao;

import android.database.sqlite.SQLiteDatabase;

import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.greendao.db.DaoMaster;
import com.valrovex.appbase.greendao.db.DaoSession;
import com.valrovex.appbase.tools.util.SpUtils;

public class GreenDaoInit {

    /**
     * Declared volatile so that the double-checked locking in getSingleton never hands out a
     * partly built instance.
     */
    private static volatile GreenDaoInit greenDaoInit;
    private DaoMaster.DevOpenHelper openHelper;

    private GreenDaoInit() {
        //初始化DevOpenHelper对象
        initGreenDaoHelper();
    }

    public static GreenDaoInit getSingleton() {
        if (greenDaoInit == null) {
            synchronized (GreenDaoInit.class) {
                if (greenDaoInit == null) {
                    greenDaoInit = new GreenDaoInit();
                }
            }
        }
        return greenDaoInit;
    }

    private DaoSession daoSession;
    private MyOpenHelper mLoginOpenHelper;
    private DaoSession mLoginDaoSession;

    public DaoSession getLoginSession() {
        if (mLoginDaoSession == null || mLoginOpenHelper == null) {

            mLoginOpenHelper = new MyOpenHelper(BaseApplication.getContext(), "login.db", null);//创建数据库login.db
            SQLiteDatabase db = mLoginOpenHelper.getWritableDatabase();
            DaoMaster mDaoMaster = new DaoMaster(db);
            mLoginDaoSession = mDaoMaster.newSession();
        }
        return mLoginDaoSession;
    }


    public void initGreenDao() {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        daoSession = mDaoMaster.newSession();
    }

    //初始化DevOpenHelper对象
    private void initGreenDaoHelper() {
        String dbName;
        if (SpUtils.INSTANCE.getPreferences().getString("USER_NUMBER", "") != null) {//按用户号命名数据库
            // The database name is the prefix plus the stored user number, so user 123 gets 1b123
            // and each user has a separate file.
            dbName = "1b" + SpUtils.INSTANCE.getPreferences().getString("USER_NUMBER", "");

        } else {//否则就进行未登录的操作
            dbName = "message.db";
        }
        openHelper = new DaoMaster.DevOpenHelper(BaseApplication.getContext(), dbName, null);
    }

    public DaoSession getDaoSession() {
        //判断使用哪个数据库
        if (!openHelper.getDatabaseName().equals("1b" + SpUtils.INSTANCE.getPreferences().getString("USER_NUMBER", ""))||daoSession==null) {
            //初始化DevOpenHelper对象
            openHelper.close();
            // The old helper is closed before a new one is built, which releases the previous
            // user's database; initGreenDao then opens the new file and replaces daoSession.
            initGreenDaoHelper();
            //初始化DaoMaster和DaoSession对象
            initGreenDao();
        }
        return daoSession;
    }


}
