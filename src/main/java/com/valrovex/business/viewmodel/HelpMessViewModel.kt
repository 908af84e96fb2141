/*
 * Starts background log uploads through WorkManager. App logs are first zipped into the app
 * directory and the zip path is passed to UploadAppLogWorker. Device logs are described by MAC,
 * device type, iteration number and version and passed to UploadWorker. Neither method waits for
 * the upload or reports its result.
 */
package com.valrovex.business.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.valrovex.appbase.bean.config.FileLogConfig
import com.valrovex.appbase.tools.util.FileUtil
import com.valrovex.appbase.tools.util.ZipUtils
import com.valrovex.appbase.worker.UploadAppLogWorker
import com.valrovex.business.work.UploadWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HelpMessViewModel(val context: Application) : AndroidViewModel(context){
    //压缩app日志 并上传
    fun updateAppLog(){
        viewModelScope.launch {
            val appLogPath = FileLogConfig.getAppLogPath()
            // The zip runs on the IO dispatcher and finishes before the request is built, so the
            // worker is only enqueued after ZipFolder returns.
            withContext(Dispatchers.IO) {
                ZipUtils.ZipFolder(appLogPath?.path, FileUtil.getAppPath(), "zipFile")
            }
            val request = OneTimeWorkRequestBuilder<UploadAppLogWorker>()
                .setInputData(Data.Builder().putString("filePath", FileUtil.getAppPath()+"/zipFile.zip").build()).build()
            WorkManager.getInstance(context).enqueue(request)
        }

    }


    //上传设备日志
    fun startUpdateDeviceManager(mac:String,iterationNumber:String,version:String,deviceType:Int) {
        // The tag "updateDeviceLog" allows lookup or cancellation by tag, and each call enqueues a
        // separate request.
        val request = OneTimeWorkRequestBuilder<UploadWorker>()
            .setInputData(Data.Builder().putString("mac", mac).putInt("deviceType", deviceType)
                .putString("iterationNumber", iterationNumber).putString("version", version).build()).addTag("updateDeviceLog")
            .build()
        WorkManager.getInstance(context).enqueue(request)
    }
}
