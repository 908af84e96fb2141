/*
 * A WorkManager coroutine job connects to a BLE device by MAC and turns on its log output for 300
 * seconds, appending every raw reply to deviceLog.txt. It then uploads that file and registers the
 * returned URL with the server. doWork sets up the BleMsgHandle listeners, connects, sends the
 * enable commands and counts progress once a second. Afterwards it sends the disable commands and
 * makes two network calls on the IO dispatcher. Disconnects trigger up to three reconnects, and
 * the state listener resets that count; the companion retryTime counts failed uploads across runs.
 */
package com.valrovex.business.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.valrovex.appbase.bean.EventBustToast
import com.valrovex.appbase.bean.config.FileLogConfig
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.tools.util.FileUtil
import com.valrovex.business.base.bean.reqbean.DeviceLogRequest
import com.valrovex.business.respository.DeviceLogUploadRepository
import com.valrovex.lbdevtool.util.BleMsg.BleMsgHandle
import com.orhanobut.logger.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import com.valrovex.appbase.tools.util.DayUtil

class UploadWorker(val appContext: Context, workerParams: WorkerParameters)
    : CoroutineWorker(appContext, workerParams){
    /**
     * Disconnects since the state listener last reset it to zero.
     */
    var connectTime = 0

    companion object{
        /**
         * Kept in the companion so the count survives retries, which build a new worker instance;
         * reset on success or when the limit is reached.
         */
        var retryTime = 0
    }

    override suspend fun doWork(): Result {
        val file = File("${FileLogConfig.deviceLogPath?.absolutePath}/deviceLog.txt")

        // Missing inputs become an empty MAC and iteration number, and deviceType defaults to 1;
        // an empty MAC turns off reconnection in onDisconnected.
        var mac = inputData.getString("mac") ?: ""
        var iterationNumber = inputData.getString("iterationNumber") ?: ""
        var deviceType = inputData.getInt("deviceType",1)

        BleMsgHandle.initialize(appContext,object : BleMsgHandle.BleListener {
            override fun onDataReplay(msgType: Byte, p1: ByteArray): Boolean {
                Logger.d("onDataReplay:${String(p1)}")
                return true
            }

            override fun onOriginalDataReply(p0: ByteArray) {
                val log = String(p0)
                Logger.d("onOriginalDataReply:${log}")
                // Every reply is appended to the log file, trimmed, before any command matching.
                FileUtil.writeLogWithOutTime(file,log.trim())
                if(deviceType == 1){
                    if(log.startsWith("#+GET_CAT1_ERROR") ){
                        // Asks for the error log again only for type 1 and iteration "3" while the
                        // reply carries a value; a bare "#+GET_CAT1_ERROR=" stops the repeated
                        // requests.
                        if(iterationNumber == "3" && log.trim() != "#+GET_CAT1_ERROR="){
                            BleMsgHandle.sendOriginalMsg("@+GET_CAT1_ERROR=1".toByteArray())
                        }
                    }
                }
            }
            override fun onDisconnected() {
                // Example: the first disconnect makes connectTime 1, so it logs, stops, waits a
                // second and reconnects; the fourth makes it 4, and only the shutdown branch runs.
                connectTime++
                if (connectTime <= 3 && mac.isNotEmpty()) {
                    FileUtil.writeLogWithOutTime(file,getDeviceLogDes("onDisconnected", mac))
                    BleMsgHandle.stop()
                    // Blocks the thread that delivered the callback for one second before the
                    // reconnect is launched.
                    Thread.sleep(1000)
                    MainScope().launch(Dispatchers.IO) {
                        BleMsgHandle.connect(mac,deviceType,iterationNumber)
                        BleMsgHandle.sendOriginalMsg("@+NB_RSSI=1".toByteArray())
                        BleMsgHandle.sendOriginalMsg("@+HR_LOGENA=1".toByteArray())
                        BleMsgHandle.sendOriginalMsg("@+PAH_LOG_ENA=1".toByteArray())
                    }
                }
                // A fourth or later disconnect turns the logs off and stops the connection.
                if(connectTime > 3){
                    BleMsgHandle.sendOriginalMsg("@+NB_RSSI=0".toByteArray())
                    BleMsgHandle.sendOriginalMsg("@+HR_LOGENA=0".toByteArray())
                    BleMsgHandle.sendOriginalMsg("@+PAH_LOG_ENA=0".toByteArray())
                    BleMsgHandle.stop()
                }
            }

            override fun connected() {
            }

        },object :BleMsgHandle.BleLogListener(){
            override fun onLog(p0: String?) {
                super.onLog(p0)
                Logger.d("BleLogListener:${p0}")
            }

            override fun onError(p0: String?) {
                super.onError(p0)
                Logger.d("BleLogListener:${p0}")
            }
        }, 243)



        // Each call writes a connected marker and resets connectTime, so reconnect attempts are
        // counted afresh.
        BleMsgHandle.setLbDevStateListener {
            FileUtil.writeLogWithOutTime(file,getDeviceLogDes("connected", mac))
            connectTime = 0
        }
        BleMsgHandle.connect(mac,deviceType,iterationNumber)

        if(deviceType == 1){
            if(iterationNumber == "3"){
                BleMsgHandle.sendOriginalMsg("@+GET_CAT1_ERROR=1".toByteArray())
            }
        }
        BleMsgHandle.sendOriginalMsg("@+NB_RSSI=1".toByteArray())
        BleMsgHandle.sendOriginalMsg("@+HR_LOGENA=1".toByteArray())
        BleMsgHandle.sendOriginalMsg("@+PAH_LOG_ENA=1".toByteArray())
        // Keeps the job alive for about 300 seconds while replies arrive through the callbacks,
        // publishing elapsed seconds as progress.
        for (i in 1..300) {
            setProgress(workDataOf("progress" to i))
            delay(1000)//300s
        }
        BleMsgHandle.sendOriginalMsg("@+NB_RSSI=0".toByteArray())
        BleMsgHandle.sendOriginalMsg("@+HR_LOGENA=0".toByteArray())
        BleMsgHandle.sendOriginalMsg("@+PAH_LOG_ENA=0".toByteArray())
        BleMsgHandle.stop()
        Logger.d("收集信息完成")
        // Checked only after collecting: after three failed uploads retryTime is 3, so the fourth
        // run still collects for 300 seconds, then resets the count and returns failure.
        if(retryTime >= 3){
            retryTime = 0
            Logger.d("到达最大尝试次数")
            return Result.failure()
        }
        if(!file.exists()){
            Logger.d("文件不存在")
            return Result.failure()
        }

        // Any throw during the network calls counts as a failed attempt and returns retry.
        return withContext(Dispatchers.IO) {
            try{
                val deviceLogUploadRepository = DeviceLogUploadRepository()
                val logUrlData = deviceLogUploadRepository.uploadDeviceFile(file)
                // A null response also fails this check and increments retryTime.
                if (logUrlData?.status != NetWorkConfig.CODE_200) {
                    retryTime++
                    Result.retry()//失败生成上传
                } else {
                    val data = DeviceLogRequest()
                    // The version is read only here and, like the MAC, defaults to empty.
                    data.mac = inputData.getString("mac") ?: ""
                    data.currentVersion = inputData.getString("version") ?: ""
                    data.logUrl = logUrlData.body ?: ""
                    // Map the BLE device type to the type code sent to the server
                    data.deviceType = when(deviceType){
                        // Example: 176 becomes 1, 49 becomes 42 and 2 becomes 3; type 1 and every
                        // unlisted type become 0.
                        176 -> {
                            1
                        }
                        1 -> {
                            0
                        }
                        49 -> {
                            42
                        }
                        2 -> {
                            3
                        }
                        else -> {
                            0
                        }
                    }
                    val logRepository = DeviceLogUploadRepository()
                    val niceData = logRepository.uploadDeviceLog(data)
                    if (niceData?.status != NetWorkConfig.CODE_200) {
                        retryTime++
                        Result.retry()//失败生成上传
                    } else {
                        if (file.exists()) {
                            // The file is removed only after both calls succeed, so after any
                            // failure it stays on disk for the next run.
                            file.delete()
                        }
                        BleMsgHandle.stop()
                        // postSticky keeps the toast event for subscribers that register later.
                        EventBus.getDefault().postSticky(EventBustToast("设备日志上传成功"))
                        retryTime = 0
                        Result.success()
                    }
                }
            }catch (e:Throwable){
                Logger.d("异常了${e.cause}${e.message}")
                retryTime++
                Result.retry()
            }
        }
    }
}

/**
 * Builds a marker line for the device log with the event name, the MAC and the current time as
 * HH:mm:ss between rows of '=', ending in a newline.
 */
fun getDeviceLogDes(event: String, mac: String): String {
    val sb = StringBuilder()
    sb.append("=============$event:$mac")
    sb.append(" |")
    sb.append(DayUtil.timeStamp2Date(System.currentTimeMillis() / 1000, "HH:mm:ss"))
    sb.append("=============\n")
    return sb.toString()
}
