/*
 * Keeps outgoing BLE UART packets until a reply arrives, retries run out, or they expire. add and
 * addOriginal append a packet with a send slot estimated by BlePackageUtil from the queue and a
 * removal time ten seconds ahead. get hands out the first due, unacknowledged packet and
 * reschedules it. handleReplyMsg matches replies by message-number byte to mark packets
 * acknowledged, reschedule them, or give up and notify listeners. cleanCacheMsgTimeout drops
 * expired entries, and every method locks the same list.
 */
package com.valrovex.lbdevtool.util.BleMsg

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date

//BLE Uart发送数据队列
object BleUartSendQueue {

    /**
     * Insertion order matters: get and handleReplyMsg act on the first match found.
     */
    private val sendMsgQueue = ArrayList<SendMsgPacket>()

    fun add(data: ByteArray, listener: BleMsgHandle.BleSendListener?) {
        synchronized(sendMsgQueue) {
            val estimateSendTime = BlePackageUtil.calculationSendTime(sendMsgQueue)
            val packet = SendMsgPacket()
            packet.data = data
            packet.sendTime = estimateSendTime
            packet.resendTimes = 0
            // Current time rounded down to 100 ms plus 10 s; e.g. 12345 ms gives 22300.
            packet.removeTime =
                (System.currentTimeMillis() / 100 * 100) + 10000
            // Header bytes 1 to 3 are read unsigned as message number, packet count and packet
            // position, so data needs at least four bytes or this throws.
            packet.msgNo = data[1].toUByte().toInt()
            packet.packetTotal = data[2].toUByte().toInt()
            packet.packetNo = data[3].toUByte().toInt()
            packet.listener = listener
            sendMsgQueue.add(packet)
        }
    }

    fun addOriginal(data: ByteArray) {
        synchronized(sendMsgQueue) {
            val estimateSendTime = BlePackageUtil.calculationSendTime(sendMsgQueue)
            val packet = SendMsgPacket()
            packet.data = data
            packet.sendTime = estimateSendTime
            packet.removeTime =
                (System.currentTimeMillis() / 100 * 100) + 10000
            // Raw packets carry no parsed header and leave the queue as soon as get returns them.
            packet.isOriginal = true
            sendMsgQueue.add(packet)
            Log.e(
                "TAG",
                "addOriginal: " + SimpleDateFormat(
                    "HH:mm:ss"
                ).format(Date(estimateSendTime))
            )
        }
    }

    fun get(): SendMsgPacket? {
        return synchronized(sendMsgQueue) {
            try {
                // Rounded to the same 100 ms granularity as the stored times.
                val curTime = System.currentTimeMillis() / 100 * 100
                var ret: SendMsgPacket?
                val estimateSendTime =
                    BlePackageUtil.calculationSendTime(sendMsgQueue, 2000L)
                val iterator = sendMsgQueue.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    // Only a packet whose slot has passed and that is not yet acknowledged is
                    // returned, and at most one per call.
                    if (item.sendTime < curTime) {
                        if (!item.sendStatus) {
                            ret = item
                            ret.sendTime = estimateSendTime
                            ret.resendTimes = ret.resendTimes.plus(1)
                            // Packets whose first byte is -2 and raw packets go out once. Others
                            // stay queued with a later slot and a higher resend count until a
                            // reply or expiry removes them.
                            if (ret.data[0] == (-2).toByte() || ret.isOriginal) {
                                iterator.remove()
                            }
                            return@synchronized ret
                        }
                    }
                }
                return@synchronized null
            } catch (e: Exception) {
                // Any exception yields null, as if nothing were due.
                return@synchronized null
            }
        }
    }

    /**
     * Reply layout: byte 0 is passed back to the listener, byte 1 is the message number, byte 2
     * the status, byte 3 the payload length, and the payload starts at byte 4.
     */
    fun handleReplyMsg(data: ByteArray) {
        synchronized(sendMsgQueue) {
            // A short reply or an out-of-range removal throws here and is ignored, leaving the
            // queue as far as it got.
            try {
                var index = -1
                var indexTemp = 0
                for (item in sendMsgQueue) {
                    // Compares the raw byte with each packet's byte 1, so the first queued packet
                    // with that number wins.
                    if (item.data[1] == data[1]) {
                        index = indexTemp
                        break
                    }
                    indexTemp++
                }
                if (index != -1) {
                    if (data[2] == ResponseCodeConfig.LB_SUCCESS) {
                        sendMsgQueue[index].sendStatus = true
                        val packet  = sendMsgQueue[index]
                        val multiMsgPacket = ArrayList<SendMsgPacket>() //多包
                        val packetMsgIndex = ArrayList<Int>() //多包索引
                        // This loop variable shadows index only inside the loop; the removals
                        // below use the matched position.
                        for (index in 0 until packet.packetTotal) {
                            packetMsgIndex.add(
                                (packet.msgNo - (packet.packetNo - 1) + index) and 0xFF
                            )
                        }
                        val iterator = sendMsgQueue.iterator()
                        var multiData = ByteArray(0)
                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            if (packetMsgIndex.contains(item.msgNo)) {
                                // Every acknowledged fragment counts, and multiData is this
                                // reply's payload each time, not a join of fragments.
                                if (item.sendStatus) {
                                    multiData = data.subArray(4, 4 + data[3].toUByte().toInt())
                                    multiMsgPacket.add(item)
                                }
                            }
                        }
                        // Removes packetTotal − packetNo + 1 entries from the matched position;
                        // e.g. packet 1 of 3 removes three and packet 3 of 3 removes one. Only
                        // this packet's listener is notified.
                        if (packet.packetTotal == multiMsgPacket.size) {
                            for (iIndex in 0..packet.packetTotal - packet.packetNo) {
                                sendMsgQueue.removeAt(index)
                            }
                            packet.listener?.onCommandReply(data[0], data[2], multiData)
                        }
                    } else {
                        // A failed status reschedules the packet while resendTimes is at most 3.
                        // After that the same run of entries is removed, and each removed listener
                        // gets LB_ERROR_SEND_FAILED with an empty payload.
                        if (sendMsgQueue[index].resendTimes <= 3) {
                            sendMsgQueue[index].sendTime =
                                BlePackageUtil.calculationSendTime(sendMsgQueue)
                        } else {
                            for (iIndex in 0..sendMsgQueue[index].packetTotal - sendMsgQueue[index].packetNo) {
                                val removed = sendMsgQueue.removeAt(index)
                                removed.listener?.onCommandReply(
                                    data[0],
                                    ResponseCodeConfig.LB_ERROR_SEND_FAILED,
                                    ByteArray(0)
                                )
                            }
                        }
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Removes every entry whose removeTime has passed, rescanning from the start after each
     * removal; listeners are not told.
     */
    fun cleanCacheMsgTimeout() {
        synchronized(sendMsgQueue) {
            var index = -1
            var indexTemp = 0
            for (item in sendMsgQueue) {
                if (item.removeTime < System.currentTimeMillis()) {
                    index = indexTemp
                    break
                }
                indexTemp++
            }

            while (index != -1) {
                sendMsgQueue.removeAt(index)

                index = -1
                indexTemp = 0
                for (item in sendMsgQueue) {
                    if (item.removeTime < System.currentTimeMillis()) {
                        index = indexTemp
                        break
                    }
                    indexTemp++
                }
            }
        }
    }

    fun cleanAllMsg() {
        synchronized(sendMsgQueue) {
            sendMsgQueue.clear()
        }
    }
}
