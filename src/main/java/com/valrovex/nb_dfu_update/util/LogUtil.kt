/*
 * Logs each message to logcat and, when debug is on in DfuUpdateConfig and createLogFile has run,
 * also appends a timestamped line to a monthly file under the configured path's log folder,
 * swallowing any exception.
 */
package com.valrovex.nb_dfu_update.util

import android.util.Log
import com.valrovex.nb_dfu_update.config.DfuUpdateConfig
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * @Description:    日志打印
 */
internal object LogUtil {

    var logFile: File? = null

    fun createLogFile(){
        try {
            // logFile is assigned before the folder is made, so if mkdirs fails the field stays
            // set but no file exists, and writeLog returns at its exists check.
            if (logFile == null){
                val date = SimpleDateFormat("yyyyMM").format(Date())
                val dateFile = File(DfuUpdateConfig.getInstance().getFilePath()+"/log/update_$date")
                logFile = dateFile
                if (!logFile!!.parentFile.exists()){
                    if (!logFile!!.parentFile.mkdirs()) return
                }
                logFile!!.createNewFile()
            }
        }catch (e: Exception){

        }
    }

    fun writeLog(msg: String){
        try {
            Log.d("LogUtil", msg)
            if (DfuUpdateConfig.getInstance().debug && logFile != null){
                if (!logFile!!.exists()) return

                //拼接日志开始
                val sdf = SimpleDateFormat("MM-dd HH:mm:ss")
                // The timestamp and the message go in as two separate appends, with CRLF line
                // endings.
                logFile!!.appendBytes((sdf.format(Date())+" ").toByteArray(charset = Charsets.UTF_8))
                //拼接内容
                logFile!!.appendBytes((msg + "\r\n").toByteArray(charset = Charsets.UTF_8))
            }
        }catch (e: Exception) {

        }
    }
}
