/*
 * Runs a started, unbound service that manages on-device log files: when created, it deletes log
 * files more than two days old, then starts a background thread that launches a `logcat` process
 * writing to a new timestamped file in the app log directory. The file names written by the thread
 * begin with a date, and that date is what the cleanup step parses. The spawned process is kept in
 * a field so that `onDestroy` can stop it.
 */
package com.valrovex.business.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.valrovex.appbase.bean.config.FileLogConfig
import com.orhanobut.logger.Logger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class LogService : Service() {
    /**
     * Gives names like "yyyy-MM-dd HH-mm-ss". The space separates the date from the time, which
     * lets `clearOldMessage` read the date as the first space-separated token.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH-mm-ss")

    //保存到本地的日志文件如何一直过程，将旧的日志只保存最近的
    override fun onCreate() {
        super.onCreate()
        clearOldMessage()
        LogCollectorThread().start()
    }

    /**
     * Deletes each file whose leading date is at least 172,800,000 ms (2 × 24 × 60 × 60 × 1000) in
     * the past. Age is counted from midnight of the parsed date, so a file dated two calendar days
     * ago is removed whatever hour it was created.
     */
    private fun clearOldMessage() {
        val appLogPath: File? = FileLogConfig.getAppLogPath()
        if (appLogPath != null) {
            if (appLogPath.exists() && appLogPath.isDirectory) {
                val files = appLogPath.listFiles()
                if (files != null) {
                    for (file in files) {
                        val fileName = file.name.split(" ").firstOrNull()
                        fileName?.apply {
                            val time = SimpleDateFormat("yyyy-MM-dd").parse(this).time
                            if (((System.currentTimeMillis() - time) >= (2 * 24 * 60 * 60 * 1000L))) {
                                Logger.d("删除过期文件--$fileName")
                                //文件过期
                                file.delete()
                            } else {
                                Logger.d("file name $fileName")
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Written by `LogCollectorThread` and read in `onDestroy`. It stays null if `exec` failed or
     * the thread has not yet assigned it.
     */
    private var process: Process? = null

    override fun onDestroy() {
        super.onDestroy()
        if (process != null) {
            process!!.destroy()
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    inner class LogCollectorThread : Thread("LogCollectorThread") {
        override fun run() {
            val commandArgs: MutableList<String> = ArrayList()
            commandArgs.add("logcat")
            commandArgs.add("-f")
            // The name comes from `sdf`, so on a later start `clearOldMessage` can recover this
            // file's date.
            commandArgs.add(FileLogConfig.getAppLogPath()!!.absolutePath + "/" + sdf.format(Date()) + ".txt")
            commandArgs.add("-v")
            commandArgs.add("time")
            // 102400 KB, that is 100 MB per file, before `logcat` rotates to the next file.
            commandArgs.add("-r")//单个日志文件大小(KB)
            commandArgs.add("102400")
            commandArgs.add("-n")//保存日志文件的个数
            commandArgs.add("100")
            try {
                process = Runtime.getRuntime()
                    .exec(commandArgs.toTypedArray())
            } catch (e: Exception) {
                Logger.d("CollectorThread == >" + e.message, e)
            }
        }
    }
}
