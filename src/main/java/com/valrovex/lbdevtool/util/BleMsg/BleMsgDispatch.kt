/*
 * Singleton dispatcher for a BLE UART message protocol that splits outgoing data into numbered
 * packages for BleUartSendQueue and checks and routes incoming frames. Incoming frames have the
 * configured response head and a trailing ";" stripped, are checked by verifyResponse, and are
 * routed by their first byte: replies go to the send queue, other frames go to BleUartRecvQueue
 * with the listener. The heads, listener and cleanup job are shared state, so initMsgHead should
 * run before handleResponse. startCleanMsgTask begins the periodic timeout cleanup and stop ends
 * it.
 */
package com.valrovex.lbdevtool.util.BleMsg

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object BleMsgDispatch {

    private  var reqMsgHead: String = ""

    private  var resMsgHead: String = ""

    private var currentMsgHead: MsgBean? = null

    private var cleanMsgJob: Job? = null

    private var mListener: BleMsgHandle.BleListener? = null

    private val CODE_RES: Byte = 0x00

    fun initMsgHead(reqHead: String, resHead: String) {
        reqMsgHead = reqHead
        resMsgHead = resHead
    }

    fun initListener(listener: BleMsgHandle.BleListener? = null) {
        mListener = listener
    }

    fun cleanMsgQueue() {
        BleUartRecvQueue.cleanAllMsg()
        BleUartSendQueue.cleanAllMsg()
    }

    /*组合发送的消息包, 每包最多 100 字节*/
    fun assemblePkg(data: ByteArray, sendMsgType: Byte, listener: BleMsgHandle.BleSendListener?) {
        // Ceiling division: 250 bytes gives 2 + 1 = 3 packages. Empty data gives 0, and the loop
        // queues nothing.
        val totalPkgSize = data.size / 100 + if (data.size % 100 == 0) 0 else 1
        var index = 0
        while (index < data.size) {
            val size = data.size.smallWith(index + 100)
            val currentPkg = data.subArray(index, size)
            // Sequence numbers start at 1, so offsets 0, 100 and 200 give 1, 2 and 3.
            val pkgSeqNum = index / 100 + 1

            BleUartSendQueue.add(
                BlePackageUtil.sendMsgPackage(
                    currentPkg,
                    pkgSeqNum,
                    totalPkgSize,
                    sendMsgType
                ),
                listener
            )
            index += 100
        }
    }

    // 原始数据直接加入发送队列
    fun addOriginal(data: ByteArray) {
        BleUartSendQueue.addOriginal(data)
    }

    fun getMessage(): SendMsgPacket? {
        return BleUartSendQueue.get()
    }

    // 清理消息队列
    // 在 IO 协程中每 50ms 清理一次发送队列中超时的缓存消息
    fun startCleanMsgTask() {
        cleanMsgJob = MainScope().launch(Dispatchers.IO) {
            while (true) {
                BleUartSendQueue.cleanCacheMsgTimeout()
                delay(50)
            }
        }
    }

    fun stop() {
        // The job is cancelled before both queues are cleared, so no cleanup pass runs against the
        // emptied queues.
        cleanMsgJob?.cancel()
        BleUartRecvQueue.cleanAllMsg()
        BleUartSendQueue.cleanAllMsg()
    }

    //处理响应收到的蓝牙消息
    // 去掉消息头和结尾的 ";" 后解析消息包：类型、总包数、包序号、数据长度、数据
    // 校验不通过的消息直接丢弃
    // 回复类型的消息交给发送队列处理，其它类型的消息添加到接收消息队列中
    @ExperimentalUnsignedTypes
    fun handleResponse(data: ByteArray) {
        // The listener sees the raw bytes before verification, so it also receives frames that are
        // later dropped.
        mListener?.onOriginalDataReply(data)
        if (!verifyResponse(data)) return
        var msgHead = String(data, Charsets.UTF_8).substring(resMsgHead.length)
        if (msgHead.endsWith(";")) {
            msgHead = msgHead.substring(0, msgHead.length - 1)
        }
        // verifyResponse already rejected a null or under-5-byte decode of this same text, so the
        // !! and the header indices 0 to 4 are in range.
        val msgBytes: ByteArray? = msgHead.toByteArraySpec()

        if (msgBytes!![0] == CODE_RES) {
            // Payload starts at byte 5 and has the length in byte 4.
            BleUartSendQueue.handleReplyMsg(msgBytes.subArray(5, 5 + msgBytes[4].toUint()))
        } else {
            // 其它类型消息扔到接收消息队列中
            BleUartRecvQueue.add(
                msgBytes.subArray(5, 5 + msgBytes[4].toUint()),
                msgBytes[0],
                msgBytes[1].toUint(),
                msgBytes[2].toUint(),
                msgBytes[3].toUint(),
                mListener
            )
        }
    }

    @ExperimentalUnsignedTypes
    private fun verifyResponse(data: ByteArray): Boolean {
        if (!String(data, Charsets.UTF_8).startsWith(resMsgHead)) {
            return false
        }

        var msgHead = String(data, Charsets.UTF_8).substring(resMsgHead.length)

        if (msgHead.endsWith(";")) {
            msgHead = msgHead.substring(0, msgHead.length - 1)
        }
        val checkMsg = msgHead.toByteArraySpec()

        // 校验命令的最小长度和有效性
        if (checkMsg == null || checkMsg.size < 2) {
            return false
        }

        val msgType = checkMsg[0]
        // Error replies echo the frame's first two bytes.
        var resMsghead = ByteArray(0).append(checkMsg[0]).append(checkMsg[1])

        // 校验消息长度
        if (checkMsg.size < 5 || checkMsg.size - 5 != checkMsg[4].toUint()) {
            resMsghead = resMsghead.append(0x02).append(0x00)
            BleMsgHandle.sendMsg(resMsghead, (-0x02).toByte(), null)
            return false
        }

        // 校验消息序
        if (checkMsg[2] < checkMsg[3] || checkMsg[3].toUint() == 0 || checkMsg[2].toUint() == 0 || checkMsg[0].toUint() > 127) {
            resMsghead = resMsghead.append(0x03).append(0x00)
            BleMsgHandle.sendMsg(resMsghead, (-0x02).toByte(), null)
            return false
        }

        return true
    }
}
