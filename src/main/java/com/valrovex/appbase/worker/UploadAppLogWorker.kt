/*
 * Uploads a log file named in the worker's input data in two steps: first the file itself, then a
 * log record that points at the path the server returned for it. A missing file fails the work
 * outright. A non-200 status from either upload asks WorkManager to retry. Only after both uploads
 * succeed is the local file deleted and, unless "showToast" is false, a sticky toast event posted.
 */
package com.valrovex.appbase.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.valrovex.appbase.Repository.UploadRepository
import com.valrovex.appbase.bean.EventBustToast
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.normal.AppLogRequest
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import java.io.File
import org.greenrobot.eventbus.EventBus

class UploadAppLogWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        //获取需要上传的日志文件
        val filePath = inputData.getString("filePath") ?: ""
        // A missing "filePath" becomes an empty path, which fails the exists check below.
        val logFile = File(filePath)
        //判断日志文件是否存在
        if (!logFile.exists()) return Result.failure()
        //上传设备文件
        val fileReqData = UploadRepository().uploadDeviceFile(logFile)
        //判断日志文件上传结果
        if (fileReqData?.status == NetWorkConfig.CODE_200) {
            //构建数据请求对象
            val logRequest = AppLogRequest().apply {
                // The server's response body is used as the uploaded file's path in the log
                // request; a null body is sent as an empty string.
                logFilePath = fileReqData.body ?: ""
            }
            //判断是否需要弹出提示
            val toastFlag = inputData.getBoolean("showToast", true)
            //上传日志
            val logReqData = UploadRepository().uploadAppLog(logRequest) as BaseReqDataT<Any?>?
            //判断日志上传结果
            return if (logReqData?.status == NetWorkConfig.CODE_200) {
                //删除日志文件
                if (logFile.exists()) logFile.delete()
                //判断是否显示弹窗
                if (toastFlag) EventBus.getDefault().postSticky(EventBustToast("app日志上传成功"))
                //返回成功
                Result.success()
            } else {
                //上传错误，重试
                Result.retry()
            }
        } else {
            //上传错误，重试
            return Result.retry()
        }
    }
}
