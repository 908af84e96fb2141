/*
 * Zips the app log folder and hands the archive to a WorkManager job for upload. The start
 * timestamp serves as a started flag: uploadAppLog launches only while it is zero or when forced,
 * and startUploadAppLog sets it. An observer on the job's WorkInfo resets it to zero on failure or
 * cancellation, so a later call can try again. On success it records the success time and leaves
 * the flag set, so later unforced calls do nothing for the rest of the process.
 */
package com.valrovex.business.work

import androidx.lifecycle.Observer
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.orhanobut.logger.Logger
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.config.FileLogConfig
import com.valrovex.appbase.tools.util.FileUtil
import com.valrovex.appbase.tools.util.ZipUtils
import com.valrovex.appbase.worker.UploadAppLogWorker

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object LogUploadManager {

    const val TAG = "LogUploadManager"
    var lastAppLogUploadStartTime: Long = 0
    var lastAppLogUploadSuccessTime: Long = 0

    fun uploadAppLog(force: Boolean = false) {
        Logger.d("$TAG uploadAppLog")
        // force skips the started check, so another job can be enqueued while one is still
        // running.
        if (!isStartLogWork() || force) {
            startUploadAppLog()
        }
    }

    private fun isStartLogWork(): Boolean {
        return lastAppLogUploadStartTime != 0L
    }

    private fun startUploadAppLog() {
        Logger.e("$TAG startUploadAppLog")
        // Set before the coroutine is dispatched, so a repeated call in between already sees the
        // work as started.
        lastAppLogUploadStartTime = System.currentTimeMillis()
        val scope = MainScope()
        scope.launch {
            val appLogPath = FileLogConfig.getAppLogPath()
            ZipUtils.ZipFolder(appLogPath?.path, FileUtil.getAppPath(), "zipFile")
            // The worker reads filePath, which must match the folder and "zipFile" name passed to
            // ZipFolder above.
            val request = OneTimeWorkRequest.Builder(UploadAppLogWorker::class.java)
                .setInputData(Data.Builder().putString("filePath", FileUtil.getAppPath() + "/zipFile.zip").putBoolean("showToast",false).build())
                .build()
            val workManager = WorkManager.getInstance(BaseApplication.getInstance())
            workManager.enqueue(request)

            val workInfoLiveData = workManager.getWorkInfoByIdLiveData(request.id)

            // MainScope runs this on the main thread, which observeForever needs. With no
            // lifecycle owner, the observer removes itself on a terminal state and ignores other
            // states.
            workInfoLiveData.observeForever(object : Observer<WorkInfo> {
                override fun onChanged(workInfo: WorkInfo) {
                    if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                        lastAppLogUploadSuccessTime = System.currentTimeMillis()
                        workInfoLiveData.removeObserver(this)
                        Logger.d("$TAG ${workInfo.state.name}")
                    } else if (workInfo.state == WorkInfo.State.FAILED
                        || workInfo.state == WorkInfo.State.CANCELLED
                    ) {
                        lastAppLogUploadStartTime = 0
                        workInfoLiveData.removeObserver(this)
                        Logger.d("$TAG ${workInfo.state.name}")
                    }
                }
            })
        }
    }

}
