/*
 * Acts as an SQLite DatabaseErrorHandler that keeps file copies of selected databases and restores
 * one after corruption. The constructor filters the names, resolves a backup directory ending in
 * "backupDb/", and five seconds later copies each named file from the app's databases folder into
 * it on a new thread. onCorruption deletes the damaged file or files, then copies the backup back
 * on the calling thread, but only for a name that was configured. CopyFileTask does both
 * directions, joining directory and file name by plain string concatenation, so every directory
 * path it gets ends in "/".
 */
package com.valrovex.base.manager;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseErrorHandlerManager implements DatabaseErrorHandler {
    private static final String TAG = "DatabaseErrorHandlerManager";

    /**
     * Holds a path ending in "/", which getLegalDirectly guarantees. It stays null if the
     * constructor returns early; isLegalFileName then rejects every name, so no restore reads from
     * it.
     */
    private String backupDbSrc;
    private static final String DB_SOURCE_PATH = "/data/data/com.valrovex.valrovex_app/databases/";
    private static final String DB_DEFAULT_DIRECTLY = "backupDb/";
    private static final String DB_DEST_DEFAULT_PATH = "/data/data/com.valrovex.valrovex_app";
    private List<String> dbNameList;


    /**
     * 构造函数
     *
     * @param backDBPath 备份数据库的路径，如果为null，则备份到应用自己的 /data/data/com.valrovex.valrovex_app 目录中;
     * @param dbNames    需要备份的数据库名字
     */
    public DatabaseErrorHandlerManager(String backDBPath, String... dbNames) {
        // The early returns leave dbNameList null and start no backup, so onCorruption only
        // deletes.
        if (dbNames == null || dbNames.length == 0) {
            Log.e(TAG, "DatabaseErrorHandlerManager: dbNames is null !");
            return;
        }
        // Null and empty names are dropped. Example: ("", "app.db") becomes ["app.db"], and ("",
        // null) becomes an empty list, which takes the next early return.
        dbNameList = getDbNameList(dbNames);
        if (dbNameList == null || dbNameList.size() == 0) {
            Log.e(TAG, "DatabaseErrorHandlerManager: dbNameList is null !");
            return;
        }
        backupDbSrc = getLegalDirectly(backDBPath);

        // A single copy made after a 5-second delay; nothing here takes later backups.
        new Thread(new CopyFileTask(DB_SOURCE_PATH, backupDbSrc, 5, dbNameList)).start();
    }


    /**
     * 关闭并删除损坏的数据库文件，然后从备份目录恢复该数据库。
     */
    @Override
    public void onCorruption(SQLiteDatabase dbObj) {
        Log.e(TAG, "Corruption reported by sqlLite on database: " + dbObj.getPath());
        if (TextUtils.isEmpty(dbObj.getPath())) {
            Log.e(TAG, "onCorruption: dbObj is null");
            return;
        }
        // An open handle is closed first, and its attached files are deleted too; a closed one
        // only has its own path deleted.
        if (dbObj.isOpen()) {
            closeAndDeleteDatabaseFile(dbObj);
        } else {
            deleteDatabaseFile(dbObj.getPath());
        }
        // Example: "/data/data/x/databases/app.db" yields "app.db". A path with no "/" gives -1
        // and one at the root such as "/app.db" gives 0, and both are rejected.
        int indexPath = dbObj.getPath().lastIndexOf("/");
        if (indexPath <= 0) {
            Log.i(TAG, "onCorruption: this filePath not legal !");
            return;
        }
        String fileName = dbObj.getPath().substring(indexPath + 1);
        // Only configured names are restored, so corruption in any other database ends with
        // deletion alone.
        if (!isLegalFileName(fileName)) {
            Log.i(TAG, "onCorruption: this file name not legal !");
            return;
        }
        List<String> tempList = new ArrayList<>(1);
        tempList.add(fileName);
        // The restore runs at once on this thread, before the database is reopened.
        new CopyFileTask(backupDbSrc, DB_SOURCE_PATH, 0, tempList).run();
    }

    /**
     * 判断用户传入的文件名是否合法；
     */
    private boolean isLegalFileName(String fileName) {
        if (dbNameList == null || dbNameList.size() == 0) {
            return false;
        }
        for (String name : dbNameList) {
            if (name.equals(fileName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将传入的文件名字放入列表中（过滤空字符）；
     */
    private List<String> getDbNameList(String... dbNames) {
        List<String> nameList = new ArrayList<>(dbNames.length);
        for (String name : dbNames) {
            if (!TextUtils.isEmpty(name)) {
                nameList.add(name);
            }
        }

        return nameList;
    }

    /**
     * 获取合法的目录
     */
    private String getLegalDirectly(String backDBPath) {

        // Example: null becomes "/data/data/com.valrovex.valrovex_app/backupDb/", and an existing
        // "/sdcard/bk/" becomes "/sdcard/bk/backupDb/". A path that is not an existing directory
        // falls back to the default.
        if (TextUtils.isEmpty(backDBPath) || !isExistFilePath(backDBPath)) {
            backDBPath = DB_DEST_DEFAULT_PATH;
        }

        if ("/".equals((backDBPath.substring(backDBPath.length() - 1)))) {
            backDBPath = backDBPath + DB_DEFAULT_DIRECTLY;
        } else {
            backDBPath = backDBPath + "/" + DB_DEFAULT_DIRECTLY;
        }

        return backDBPath;
    }

    /**
     * 判断文件夹是否存在；
     */
    private boolean isExistFilePath(String filePath) {
        File v = new File(filePath);
        return v.isDirectory() && v.exists();
    }

    /**
     * closes non closed connections and deletes the database files from device.
     */
    private void closeAndDeleteDatabaseFile(SQLiteDatabase dbObj) {

        // The list is fetched before close() because it needs an open connection. Android includes
        // the main database in it, so the loop below deletes that file as well.
        List<Pair<String, String>> attachedDbs = null;
        try {
            // if database is opened, get the list of attached databases.
            try {
                attachedDbs = dbObj.getAttachedDbs();
            } catch (SQLiteException e) {
                //既然数据库文件被损坏了，那么不用处理这个异常
            }

            // close database
            try {
                dbObj.close();
            } catch (SQLiteException e) {
                //即使在关闭数据库时抛出异常也没见问题
            }
        } finally {
            // delete the database file
            if (attachedDbs != null) {
                for (Pair<String, String> p : attachedDbs) {
                    deleteDatabaseFile(p.second);
                }
            } else {
                // When the attached list could not be read, only the main path is deleted.
                deleteDatabaseFile(dbObj.getPath());
            }
        }
    }

    private void deleteDatabaseFile(String fileName) {
        // In-memory and blank names have no file to remove. SQLiteDatabase.deleteDatabase also
        // removes the journal, -wal and -shm companion files.
        if (fileName.equalsIgnoreCase(":memory:") || fileName.trim().length() == 0) {
            return;
        }
        Log.e(TAG, "deleting the database file: " + fileName);
        try {
            SQLiteDatabase.deleteDatabase(new File(fileName));
        } catch (Exception e) {
            /* print warning and ignore exception */
            Log.w(TAG, "delete failed: " + e.getMessage());
        }
    }


    /**
     * 复制文件的线程
     */
    public class CopyFileTask implements Runnable {

        /**
         * oldPath and newPath must end with "/" because file names are appended directly.
         */
        String oldPath;
        String newPath;
        int timer;
        List<String> dbNameList;

        public CopyFileTask(String oldPath, String newPath, int timer, List<String> dbNameList) {
            this.oldPath = oldPath;
            this.newPath = newPath;
            this.timer = timer;
            this.dbNameList = dbNameList;
        }

        @Override
        public void run() {
            try {
                // timer is in seconds: 5 for the backup and 0 for the restore. An interrupt is
                // printed and the copy still goes ahead.
                Thread.sleep(timer * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            for (String fileName : dbNameList) {
                Log.i(TAG, "run: fileName:" + fileName);
                if (TextUtils.isEmpty(fileName)) {
                    continue;
                }
                File oldFile = new File(oldPath + fileName);

                // Source files that do not exist are skipped without a log, such as a database not
                // yet created when the backup runs.
                if (oldFile.exists()) {
                    copyFile(oldFile, fileName);
                }
            }
        }

        /**
         * @param oldFile  源文件
         * @param fileName 目标文件名
         */
        public void copyFile(File oldFile, String fileName) {
            Log.i(TAG, "copyFile: oldFile:" + oldFile.getPath());
            try {
                if (oldFile.exists()) { //文件存在时
                    String newFilePath = newPath + fileName;
                    Log.i(TAG, "copyFile: newPath" + newFilePath);
                    File newPathFile = new File(newPath);
                    // If mkdirs fails, opening the output stream throws, and the outer catch
                    // prints that exception.
                    if (!newPathFile.exists()) {
                        // mkdirs also creates any missing parent directories.
                        newPathFile.mkdirs();
                    }
                    // The try-with-resources closes both streams on every path. FileOutputStream
                    // truncates an existing target, so each copy replaces the earlier one, and a
                    // failure partway leaves a partial file.
                    try (InputStream inStream = new FileInputStream(oldFile); //读入原文件
                         FileOutputStream fs = new FileOutputStream(newFilePath)) {
                        byte[] buffer = new byte[1444];
                        int byteread = 0;
                        while ((byteread = inStream.read(buffer)) != -1) {
                            fs.write(buffer, 0, byteread);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }
}
