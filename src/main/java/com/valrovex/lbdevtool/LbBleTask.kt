/*
 * Runs Bluetooth business commands for one device one at a time, each with a timeout and a retry
 * count. executeTask puts a TaskBean into a bounded queue. A main-thread loop started in init
 * takes the head task whenever currentTask is null and calls dispatchTask, which starts a timeout
 * timer, connects and sends the command for that BusinessType. Replies reach the BleMsgHandle
 * listeners registered in init; they are matched against currentTask's type and end in
 * reportSuccess or reportError. Both of those clear currentTask and taskBusy so the loop can take
 * the next task, or take the same task again for a retry.
 */
package com.valrovex.lbdevtool

import android.content.Context
import android.os.CountDownTimer
import android.util.Log

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.valrovex.lbdevtool.util.BleMsg.BleMsgHandle
import com.valrovex.lbdevtool.util.BleMsg.to2String
import com.valrovex.lbdevtool.util.BleMsg.toByteArraySpec
import com.valrovex.lbdevtool.util.LbUtil

import java.util.concurrent.ArrayBlockingQueue

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ble业务任务队列
 */
class LbBleTask private constructor(
    val mContext: Context,
    val mac: String,
    val generation: String,
    val type: Int
) : LifecycleObserver {
    /**
     * The task now being run; null means idle and lets the loop take the next task. It is read and
     * written from main-thread coroutines and from the IO-dispatched dispatchTask.
     */
    @Volatile
    private var currentTask: TaskBean? = null
    /**
     * The polling loop started by startJob; stop cancels it.
     */
    private lateinit var job: Job
    /**
     * Timeout timer of the current task, replaced on each dispatch and cancelled by both report
     * functions.
     */
    private var mTaskTimer: CountDownTimer? = null
    /**
     * Set under taskBusyLock in dispatchTask and cleared only by reportSuccess or reportError.
     */
    private var taskBusy = false
    private lateinit var taskQueue: ArrayBlockingQueue<TaskBean>
    /**
     * Exact raw replies that complete SYNC_DATA and SET_CAT1_INFO; the IMEI pattern is compared
     * with only the first four bytes of a reply.
     */
    private val syncDataSuccess = "@+SYNC=0000".toByteArray()
    private val cat1SetSuccess = "@+ACCOUNT=0000".toByteArray()
    private val getInfusionImeiSuccess = "AA010123".toByteArraySpec()
    private val taskBusyLock = Object()

    /**
     * Picks the command that dispatchTask sends and the reply branch that can end the task.
     */
    enum class BusinessType {
        SET_CAT1_INFO, // 设置CAT1信息
        SET_CAT1_INFO_MUT_PACK, // 分包设置CAT1信息
        SYNC_DATA, // 同步数据
        GET_CARD_NUMBER, // 获取SIM卡ICCID
        GET_INFUSION_IMEI, // 获取输液IMEI
        SET_LINKAGE_BUTTON, // 配置联动按钮
        SET_LINKAGE_BTT, // 配置联动信息
        SET_LINKAGE_DETECT, // 配置联动探测
        START_433M_SCAN, // 扫描433
        START_433M_CONFIG, // 配置433
        SET_SOS_VOICE_KEY, // 设置SOS语音按键
    }

    /**
     * times is the number of attempts left and is decremented on each error; timeout is in
     * milliseconds and drives both the timer and, for START_433M_SCAN, the scan length.
     */
    private class TaskBean(
        val businessType: BusinessType,
        val data: ByteArray,
        var times: Int,
        var timeout: Long,
        var listener: LbListener
    )

    /**
     * The constructor is private, so build is the only way to get an instance.
     */
    class Builder(val context: Context) {
        fun build(mac: String, generation: String, type: Int): LbBleTask {
            return LbBleTask(context, mac, generation, type)
        }
    }

    /**
     * Runs once per instance: it ties stop to ON_DESTROY when the context is a ComponentActivity,
     * installs the reply listeners, stops BleMsgHandle and then starts the polling loop.
     */
    init {
        if (mContext is ComponentActivity) {
            mContext.lifecycle.addObserver(this)
        }
        // Each callback launches on the main thread so that the report functions run on the same
        // thread as the polling loop.
        BleMsgHandle.initialize(mContext, object : BleMsgHandle.BleListener {
            override fun onOriginalDataReply(data: ByteArray) {
                // Every raw reply is passed to onOriginalData first, whatever the task type. The
                // match checks below then end the task only when the type of currentTask fits.
                MainScope().launch(Dispatchers.Main) {
                    reportOriginal(data)
                    if (cat1SetSuccess contentEquals data) {
                        if (currentTask?.businessType == BusinessType.SET_CAT1_INFO) {
                            reportSuccess("SUCCESS")
                            return@launch
                        }
                    }
                    if (syncDataSuccess contentEquals data) {
                        if (currentTask?.businessType == BusinessType.SYNC_DATA) {
                            reportSuccess("SUCCESS")
                            return@launch
                        }
                    }
                    // Needs more than five bytes. For example, with a 12-byte reply the text is
                    // bytes 5 to 10, and the last byte is left out.
                    if (data.size > 5 && getInfusionImeiSuccess contentEquals data.copyOfRange(0, 4)) {
                        if (currentTask?.businessType == BusinessType.GET_INFUSION_IMEI) {
                            // The parity of byte 4 becomes a one-character prefix: 0x03 gives "1".
                            // A negative byte keeps its sign in Kotlin's %, so 0x81 gives "-1".
                            val i = data[4] % 2
                            reportSuccess("$i" + String(data.copyOfRange(5, data.size - 1)))
                        }
                    }
                }
            }

            // Replies are told apart by msgType and then by the type of currentTask. Handling is
            // launched asynchronously, so the returned true does not depend on the outcome.
            override fun onDataReplay(msgType: Byte, data: ByteArray): Boolean {
                MainScope().launch(Dispatchers.Main) {
                    if (msgType == 2.toByte()) {
                        if (currentTask?.businessType == BusinessType.GET_CARD_NUMBER) {
                            // An unparsable reply or an empty ccid both count as an error, which
                            // uses up one attempt.
                            val ccid = BleBusinessProtocols.getDeviceInfoByResult(data)?.ccid ?: ""
                            if (ccid.isNotEmpty()) {
                                reportSuccess(ccid)
                            } else {
                                reportError("getCardNumber error")
                            }
                        }
                    }

                    if (msgType == 2.toByte()) {
                        if (currentTask?.businessType == BusinessType.SET_SOS_VOICE_KEY) {
                            if (data contentEquals "01000003040101".toByteArraySpec()) {
                                reportSuccess()
                            } else {
                                reportError("setSosVoiceKey error")
                            }
                        }
                    }

                    if (msgType == 4.toByte()) {
                        // Only the exact status replies listed below are known. Any other reply of
                        // msgType 4 ends in an error that carries its to2String form.
                        if (currentTask?.businessType in arrayOf(
                                BusinessType.SET_CAT1_INFO_MUT_PACK
                            )
                        ) {
                            if (data contentEquals "00050100020000".toByteArraySpec()) {
                                reportSuccess()
                            } else if (data contentEquals "00050100020100".toByteArraySpec()) {
                                reportError("格式错误")
                            } else if (data contentEquals "00050100020200".toByteArraySpec()) {
                                reportError("无产品ID、设备ID、密码其中一个")
                            } else if (data contentEquals "00050100020300".toByteArraySpec()) {
                                reportError("不支持的平台类型")
                            } else if (data contentEquals "00050100020400".toByteArraySpec()) {
                                reportError("MQTT心跳间隔不在范围")
                            } else if (data contentEquals "00050100020500".toByteArraySpec()) {
                                reportError("MAC效验错误")
                            } else {
                                reportError("未知错误" + data.to2String())
                            }
                        }
                    }

                    if (msgType == 5.toByte()) {
                        if (currentTask?.businessType == BusinessType.START_433M_SCAN) {
                            val analyse433MData = BleBusinessProtocols.analyse433MData(data)
                            // Status 2 ends the task with "address|data". Status 1 only reports
                            // progress and keeps the timer running. Any other status is ignored,
                            // so the task waits for a later reply or the timeout.
                            when (analyse433MData.status) {
                                // 2表示当前扫描已结束，并返回上报结果
                                2 -> reportSuccess(
                                    "${analyse433MData.address.to2String()}|${
                                        analyse433MData.data.to2String()
                                    }"
                                )
                                // 1表示扫描中
                                1 -> reportStatus(analyse433MData.status)
                                else -> return@launch
                            }
                        }

                        if (currentTask?.businessType == BusinessType.START_433M_CONFIG) {
                            if (data contentEquals "00050300020100".toByteArraySpec()) {
                                reportSuccess()
                            } else {
                                reportError("配置失败")
                            }
                        }
                    }
                }
                return true
            }

            override fun onDisconnected() {

            }

            override fun connected() {

            }
        },
            object : BleMsgHandle.BleLogListener() {
                // Both error text and log text from BleMsgHandle go to onLog of the current task's
                // listener; they are dropped when no task is running.
                override fun onError(errorInfo: String?) {
                    reportLog(errorInfo ?: "unknown error")
                }

                override fun onLog(log: String?) {
                    reportLog(log ?: "empty log")
                }
            }
        )
        // BleMsgHandle is stopped once at construction, before any task runs; each dispatch calls
        // connect again.
        Log.e("BleDebug", ": 进来了停止")
        BleMsgHandle.stop()
        startJob()
    }

    private fun startJob() {
        // Capacity is 20. offer in executeTask returns false when the queue is full, and that
        // result is not checked, so the extra task is dropped and its listener is never called.
        taskQueue = ArrayBlockingQueue<TaskBean>(20)
        taskQueue.clear()
        job = MainScope().launch(Dispatchers.Main) {
            delay(20)
            while (true) {
                if (currentTask == null) {
                    // peek leaves the task at the head. It is removed only on success or on its
                    // last failed attempt, so a task with attempts left is picked up again on the
                    // next poll.
                    currentTask = taskQueue.peek()
                    currentTask?.let {
                        // The dispatch runs as a child of the loop's job, so cancelling job in
                        // stop also cancels a dispatch still running.
                        async {
                            dispatchTask()
                        }
                    }
                }
                delay(20)
            }
        }
    }

    /**
     * @param data 下发任务的数据体
     * @param type 任务的种类
     * @param times 当前任务重复的次数
     * @param listener 接收任务反馈的监听器
     */
    fun executeTask(type: BusinessType, data: ByteArray = byteArrayOf(), times: Int = 1, timeout: Long = 15000, listener: LbListener) {
        taskQueue.offer(TaskBean(type, data, times, timeout, listener))
    }

    private suspend fun dispatchTask() {
        withContext(Dispatchers.IO) {

            // Spins until the previous task has been reported, then claims the busy flag under the
            // lock.
            synchronized(taskBusyLock) {
                while (taskBusy) {
                }
                taskBusy = true
            }

            withContext(Dispatchers.Main) {
                // The timer is created on the main thread, so its onFinish runs there. The 1000 ms
                // ticks do nothing; only onFinish matters, and its TIMEOUT error uses up one
                // attempt like any other error.
                mTaskTimer = object : CountDownTimer(currentTask!!.timeout, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        reportError("TIMEOUT")
                    }
                }
                mTaskTimer?.start()
            }

            // The connect call is started without being awaited, and the command goes out 50 ms
            // later.
            async {
                Log.e("BleDebug", "dispatchTask: 正在连接$mac")
                BleMsgHandle.connect(mac, type, generation)
            }
            delay(50)

            when (currentTask!!.businessType) {
                BusinessType.SET_CAT1_INFO -> {
                    BleMsgHandle.sendOriginalMsg(currentTask!!.data)
                }

                BusinessType.SET_CAT1_INFO_MUT_PACK -> {
                    // The command acknowledgement is ignored; the result comes only from the
                    // msgType 4 branch of onDataReplay.
                    BleMsgHandle.sendMsg(currentTask!!.data, 0x84.toByte(), object : BleMsgHandle.BleSendListener {
                        override fun onCommandReply(msgType: Byte, result: Byte, expandData: ByteArray): Boolean {
                            return true
                        }
                    })
                }

                BusinessType.SYNC_DATA -> {
                    // Completed only by the raw reply equal to syncDataSuccess.
                    BleMsgHandle.sendOriginalMsg("#+SYNC=020101".toByteArray())
                }

                BusinessType.GET_CARD_NUMBER -> {
                    val cmdDeviceInfo = BleBusinessProtocols.getDeviceInfo("02")
                    val lbBleMsg = cmdDeviceInfo.toByteArraySpec()
                    // If toByteArraySpec returns null, an empty payload is sent. The ccid arrives
                    // through the msgType 2 branch.
                    BleMsgHandle.sendMsg(lbBleMsg ?: byteArrayOf(), 0x80.toByte(), object : BleMsgHandle.BleSendListener {
                        override fun onCommandReply(msgType: Byte, result: Byte, expandData: ByteArray): Boolean {
                            return true
                        }
                    })
                }

                BusinessType.GET_INFUSION_IMEI -> {
                    // The task data is sent twice: first as given, then as a copy with byte 10 set
                    // to 0x01 and byte 3 replaced by a CRC computed by LbUtil.getCRC from offset 9
                    // to the end. The data needs at least 11 bytes, or the index writes throw.
                    BleMsgHandle.sendOriginalMsg(currentTask!!.data)
                    val copy = currentTask!!.data.copyOfRange(0, currentTask!!.data.size)
                    copy[10] = 0x01
                    copy[3] = LbUtil.getCRC(copy, 9, copy.size) // 重新计算crc
                    BleMsgHandle.sendOriginalMsg(copy)
                }

                BusinessType.SET_LINKAGE_BUTTON -> {
                    // The first step of a two-step chain; setLinkageDevice follows only if this
                    // step returns result 0.
                    setLinkageAn()
                }

                BusinessType.SET_LINKAGE_BTT -> {
                    setLinkageBTT()
                }

                BusinessType.SET_LINKAGE_DETECT -> {
                    val data = "0000020200".toByteArraySpec()
                    // Here the command acknowledgement itself decides the outcome: result 0 means
                    // success, and any other byte goes through handleErrorCode.
                    BleMsgHandle.sendMsg(data!!, 0x80.toByte(), object : BleMsgHandle.BleSendListener {
                        override fun onCommandReply(msgType: Byte, result: Byte, expandData: ByteArray): Boolean {
                            MainScope().launch(Dispatchers.Main) {
                                if (result == 0.toByte()) {
                                    reportSuccess("SUCCESS")
                                } else {
                                    handleErrorCode(result.toInt())
                                }
                            }
                            return true
                        }
                    })
                }

                BusinessType.START_433M_SCAN -> {
                    // 发送开启433扫描，超时时间秒
                    val cmdStartDiscovery433M =
                        BleBusinessProtocols.assembleStartDiscovery433M(currentTask!!.timeout / 1000)
                    BleMsgHandle.sendMsg(
                        cmdStartDiscovery433M,
                        0x85.toByte(),
                        object : BleMsgHandle.BleSendListener {
                            override fun onCommandReply(
                                msgType: Byte,
                                result: Byte,
                                expandData: ByteArray
                            ): Boolean {
                                // 为指令回复的只是收到指令，不能代表结果回复
                                return true
                            }
                        })
                }

                BusinessType.START_433M_CONFIG -> {
                    // 发送开配置433参数
                    BleMsgHandle.sendMsg(
                        currentTask!!.data,
                        0x85.toByte(),
                        object : BleMsgHandle.BleSendListener {
                            override fun onCommandReply(
                                msgType: Byte,
                                result: Byte,
                                expandData: ByteArray
                            ): Boolean {
                                return true
                            }
                        })
                }
                BusinessType.SET_SOS_VOICE_KEY -> {
                    // Completed only by the exact msgType 2 reply checked in init.
                    BleMsgHandle.sendMsg(BleBusinessProtocols.assembleSetSosVoiceKey(), 0x80.toByte(), object : BleMsgHandle.BleSendListener {
                        override fun onCommandReply(msgType: Byte, result: Byte, expandData: ByteArray): Boolean {
                            return true

                        }
                    })
                }
            }
        }
    }

    /**
     * Turns a nonzero result byte into error text. For example, 0x04 gives "not enough flash". A
     * byte above 0x7F becomes negative through toInt and falls into "unknown reason".
     */
    private fun handleErrorCode(errorCode: Int) {
        when (errorCode) {
            0x01 -> reportError("no response")
            0x02 -> reportError("invalid length")
            0x03 -> reportError("invalid params")
            0x04 -> reportError("not enough flash")
            0x05 -> reportError("resend failure")
            0x06 -> reportError("timeout")
            else -> reportError("unknown reason")
        }
    }

    // 步骤一：设置button
    private fun setLinkageAn() {
        // Step one of the linkage-button chain; the device data in the task is sent only after
        // this command is acknowledged with result 0.
        val data = "000003010102".toByteArraySpec()
        BleMsgHandle.sendMsg(data!!, 0x80.toByte(), object : BleMsgHandle.BleSendListener {
            override fun onCommandReply(msgType: Byte, result: Byte, expandData: ByteArray): Boolean {
                MainScope().launch(Dispatchers.Main) {
                    if (result == 0.toByte()) {
                        setLinkageDevice()
                    } else {
                        handleErrorCode(result.toInt())
                    }
                }
                return true
            }

        })
    }

    // 设置BTT联动
    private fun setLinkageBTT() {
        // One command with a fixed payload; the acknowledgement result alone decides success or
        // which error is reported.
        val data = "000003010101".toByteArraySpec()
        BleMsgHandle.sendMsg(data!!, 0x80.toByte(), object : BleMsgHandle.BleSendListener {
            override fun onCommandReply(msgType: Byte, result: Byte, expandData: ByteArray): Boolean {
                MainScope().launch(Dispatchers.Main) {
                    if (result == 0.toByte()) {
                        reportSuccess("SUCCESS")
                    } else {
                        handleErrorCode(result.toInt())
                    }
                }
                return true
            }

        })
    }

    // 步骤二：下发联动设备数据
    private fun setLinkageDevice() {
        // Step two: it sends currentTask's data as message type 0x81, so currentTask must still be
        // set when step one's reply arrives.
        BleMsgHandle.sendMsg(currentTask!!.data, 0x81.toByte(), object : BleMsgHandle.BleSendListener {
            override fun onCommandReply(msgType: Byte, result: Byte, expandData: ByteArray): Boolean {
                MainScope().launch(Dispatchers.Main) {
                    if (result == 0.toByte()) {
                        reportSuccess("SUCCESS")
                    } else {
                        handleErrorCode(result.toInt())
                    }
                }
                return true
            }

        })
    }


    /**
     * Called on ON_DESTROY only when init registered the observer. Waiting tasks stay in the queue
     * and their listeners are not called. The reply coroutines come from new MainScope instances,
     * so they are not children of job.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stop() {
        job.cancel()
        mTaskTimer?.cancel()
        BleMsgHandle.stop()
    }

    /**
     * Needs a current task. With times 3, the first two errors only log and free the slot, so the
     * same task is dispatched again; the third error removes it and calls onError.
     */
    private fun reportError(errorInfo: String = "") {
        mTaskTimer?.cancel()
        currentTask!!.times--
        if (currentTask!!.times <= 0) {
            taskQueue.remove(currentTask)
            currentTask?.listener?.onError(errorInfo)
        } else {
            Log.e("LbBleTask", "reportError: $errorInfo . 即将重试...")
        }
        currentTask = null
        taskBusy = false
    }

    /**
     * The forwarding helpers below reach only the current task's listener and do nothing when it
     * is idle.
     */
    private fun reportLog(log: String) {
        currentTask?.listener?.onLog(log)
    }

    private fun reportOriginal(data: ByteArray) {
        currentTask?.listener?.onOriginalData(data)
    }

    private fun reportStatus(status: Int) {
        currentTask?.listener?.onStatus(status)
    }

    /**
     * Removes the task without regard to its remaining attempts and frees the slot for the next
     * poll.
     */
    private fun reportSuccess(resultData: String = "") {
        mTaskTimer?.cancel()
        currentTask?.let { taskQueue.remove(it) }
        currentTask?.listener?.onSuccess(resultData)
        currentTask = null
        taskBusy = false
    }

    /**
     * Every callback defaults to doing nothing, so callers override only the ones they need.
     */
    abstract class LbListener {
        open fun onSuccess(resultData: String) {}
        open fun onError(errorInfo: String = "") {}
        open fun onLog(log: String) {}
        open fun onOriginalData(log: ByteArray) {}
        open fun onStatus(status: Int) {}
    }

}
