/*
 * Coordinates one UART-over-Bluetooth link through a shared connectState (0, 1 or 2). initialize
 * wires the LbDevUartTool callbacks into BleMsgDispatch and into that state. connect resets the
 * dispatch queue with the device's message heads, starts a background sender and blocks until the
 * state becomes 1 or 2. The sender drains BleMsgDispatch messages to the tool while the state
 * stays 1, and incoming bytes reach BleMsgDispatch.handleResponse only while it is 1. initialize
 * must run before connect, because connect returns false without a context and the tool reference
 * is set there.
 */
package com.valrovex.lbdevtool.util.BleMsg

import android.content.Context
import android.util.Log
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import com.valrovex.lbdevtool.LbDevUartTool
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible

/**
 * 处理蓝蜂连通
 */
object BleMsgHandle {
    private const val CODE_RES: Byte = 0
    internal var lbUartTool: LbDevUartTool? = null
    private var mListener: BleListener? = null
    internal var mLogListener: BleLogListener? = null
    /**
     * Holds the MsgBean for the current target. Its mac decides whether connect can reuse the
     * link, and its request head prefixes every non-original outgoing message.
     */
    internal  var currentMsgHead: MsgBean? = null
    private var sendMsgJob : Job? = null
    private var cleanSendMsgJob : Job? = null

    //连接状态：0 未连接，1 已连接，2 连接失败
    internal var connectState = ObservableInt(0)
    private var mContext : Context? = null


    /**
     * Delegates to the tool, so it has no effect until initialize has set lbUartTool.
     */
    fun setLbDevStateListener(listener: LbDevUartTool.LbDevStateListener){
        lbUartTool?.setLbDevStateListener(listener)
    }

    /**
     * 初始化
     * @param context Context
     * @param bleListener BleListener?
     * @param bleLogListener BleLogListener?
     * @param mtu Int?
     */
    fun initialize(
        context: Context,
        bleListener: BleListener? = null,
        bleLogListener: BleLogListener? = null,
        mtu: Int? = null
    ) {
        BleMsgDispatch.initListener(bleListener)
        mListener = bleListener
        mLogListener = bleLogListener
        mContext = context
        lbUartTool = LbDevUartTool.getInstance(context)
        if(mtu != null){
            // The tool's default MTU is only overridden when a value is given.
            lbUartTool?.setDefaultMtuSize(mtu)
        }
        lbUartTool?.setLbDevUartListener(object : LbDevUartTool.LbDevUartListener {
            override fun onMessage(value: ByteArray) {
                // Frames arriving before onConnected, or after an error or stop, are dropped
                // rather than dispatched.
                if (connectState.get() == 1) {
                    BleMsgDispatch.handleResponse(value)
                }
            }

            override fun onLog(msg: String) {
                mLogListener?.onLog(msg)
            }

            override fun onError(errorInfo: String) {
                // Setting 2 makes waitForDevConnectedResult return false and fires onDisconnected
                // through the callback registered below. The sender is cancelled and the queue
                // cleared so queued commands are not sent later.
                connectState.set(2)
                sendMsgJob?.cancel()
                BleMsgDispatch.cleanMsgQueue()
                mLogListener?.onError(errorInfo)
            }

            override fun onConnected() {
                mLogListener?.onLog("CONNECT_STATE_CONNECTED")
                connectState.set(1)
                bleListener?.connected()
            }
        })
        // ObservableInt notifies only when the value actually changes, so onDisconnected fires on
        // entering state 2, not on repeated errors while already in 2.
        connectState.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(p0: Observable?, p1: Int) {
                if (connectState.get() == 2) {
                    bleListener?.onDisconnected()
                }
            }
        })
    }
    /**
     * 连接设备
     * @param macAddress String
     * @param devType Int
     * @param generation String
     * @return Boolean
     */
    suspend fun connect(macAddress: String, devType: Int, generation :String) : Boolean {
        if(mContext == null){
            return false
        }
        // The link is reused only when already connected to the same mac. A different mac, or the
        // same mac while not connected, starts a fresh connection.
        if (connectState.get() == 1 && currentMsgHead?.mac == macAddress) {
            return true
        } else {
            Log.e("devuser", ": 新连接的")
            BleMsgDispatch.cleanMsgQueue()
            currentMsgHead = MsgBean(devType, generation, macAddress)
            currentMsgHead?.let {
                // Null heads are passed on as empty strings.
                BleMsgDispatch.initMsgHead(it.getReqMsgHead() ?: "", it.getResMsgHead() ?: "")
            }
            // Resetting to 0 before connecting makes the waits below react only to the outcome of
            // this attempt, not to a stale 1 or 2.
            connectState.set(0)
            lbUartTool?.connect(macAddress)
            // The sender is started before the wait and idles in waitForDevConnected until the
            // state becomes 1.
            sendProcessStart()
            // 开启清理命令队列
            BleMsgDispatch.startCleanMsgTask()
            // Blocks the calling thread, polling every 10 ms; it returns only when the state
            // becomes 1 or 2, or when the thread is interrupted.
            return waitForDevConnectedResult()
        }
    }

    /**
     * Packaging runs off the caller's thread in a new IO coroutine. The listener is handed to
     * BleMsgDispatch.assemblePkg together with the data.
     */
    fun sendMsg(data: ByteArray, sendMsgType: Byte, listener: BleSendListener?) {
        MainScope().launch(Dispatchers.IO) {
            BleMsgDispatch.assemblePkg(data, sendMsgType,listener)
        }
    }

    /**
     * 发送原始消息
     * @param data ByteArray
     */
    fun sendOriginalMsg(data: ByteArray) {
        // Bypasses the dispatch queue and the message head, and does not check connectState before
        // writing.
        MainScope().launch(Dispatchers.IO) {
            lbUartTool?.commitInfo(data)
        }
    }


    /**
     * 发送消息进程
     */
    private fun sendProcessStart() {
        // Cancelling any previous job keeps at most one sender draining the queue.
        sendMsgJob?.cancel()
        sendMsgJob = MainScope().launch(Dispatchers.IO) {
            //等待连接
            runInterruptible { waitForDevConnected() }
            // waitForDevConnected only exits on state 1 or an interrupt, so this branch handles
            // the interrupted case.
            if (connectState.get() != 1) {
                BleMsgDispatch.stop()
                return@launch
            } else {
                //延迟开启发送
                delay(10)
                while (true) {
                    BleMsgDispatch.getMessage()?.let {
                        var success: Boolean? = null
                        if (!it.isOriginal) {
                            // A non-original message is sent as text: the request head, the
                            // to2String form of the data, then a ";" terminator.
                            val msgHead =  currentMsgHead?.getReqMsgHead() + it.data.to2String() + ";"
                            success = lbUartTool?.commitInfo(msgHead.toByteArray())
                            Log.e("BleMsgHandle", "commitInfo:$success | $msgHead")
                            mLogListener?.onLog("commitInfo:$success | $msgHead")
                        } else {
                            success = lbUartTool?.commitInfo(it.data)
                            val msgHead = String(it.data)
                            Log.e("BleMsgHandle", "commitInfo1:$success | $msgHead")
                            mLogListener?.onLog("commitInfo1:$success | ${String(it.data)}")
                        }
                    }
                    // The state is checked after each send attempt, so an error or a stop ends the
                    // loop within about 10 ms, after which dispatch is stopped.
                    if (connectState.get() != 1) {
                        break
                    }
                    // This is the polling interval; an empty queue costs one check every 10 ms.
                    delay(10)
                }
                BleMsgDispatch.stop()
            }
        }
    }


    /**
     * The sender is cancelled before disconnecting so no write follows. The state is set to 0
     * rather than 2, so onDisconnected is not fired.
     */
    fun stop() {
        sendMsgJob?.cancel()
        lbUartTool?.disconnect()
        connectState.set(0)
        BleMsgDispatch.stop()
    }

    /**
     * The sender job is not cancelled here; it leaves its loop once the state is no longer 1. The
     * queues are cleared directly after the delay.
     */
    fun stopDelay(delayTime :Long) {
        MainScope().launch(Dispatchers.IO){
            delay(delayTime)
            lbUartTool?.disconnect()
            connectState.set(0)
            BleUartRecvQueue.cleanAllMsg()
            BleUartSendQueue.cleanAllMsg()
        }
    }

    /**
     * Returns only on state 1 or an interrupt; state 2 keeps it polling.
     */
    internal fun waitForDevConnected() {
        try {
            while (true) {
                Thread.sleep(10)
                if (connectState.get() == 1) {
                    break
                }
            }
        } catch (_: InterruptedException) {
        }
    }

    /**
     * Returns true on state 1, and false on state 2 or an interrupt.
     */
    private fun waitForDevConnectedResult(): Boolean {
        try {
            while (true) {
                Thread.sleep(10)
                if (connectState.get() == 1) {
                    return true
                } else if (connectState.get() == 2) {
                    break
                }
            }
        } catch (_: InterruptedException) {
        }
        return false
    }

    //接口部分
    interface BleListener {
        /**
         * 已连接
         */
        fun connected()

        /**
         * 已断开连接
         */
        fun onDisconnected()

        /**
         * 收到蓝蜂的回调时，会通过该接口进行通知
         * @param msgType Byte 命令类型
         * @param data ByteArray 数据区
         * @return Boolean 是否已经处理过数据
         */
        fun onDataReplay(msgType: Byte, data: ByteArray):Boolean

        /**
         * 原始数据返回处理
         * @param data ByteArray
         */
        fun onOriginalDataReply(data: ByteArray)
    }

    interface BleSendListener {
        /**
         * 收到命令回调通知
         * @param msgType Byte 本次命令参数
         * @param result Byte 本次命令回调状态
         * @param expandData ByteArray 本次数据区
         */
        @Throws(IOException::class)
        fun onCommandReply(
            msgType: Byte,
            result: Byte,
            expandData: ByteArray
        ):Boolean
    }

    /**
     * The methods are open no-ops, so subclasses override only what they need.
     */
    abstract class BleLogListener {
        open fun onLog(log: String?) {}
        open fun onError(errorInfo :String?) {}
    }

}
