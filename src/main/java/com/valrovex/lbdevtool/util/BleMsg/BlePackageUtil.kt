/*
 * Builds outgoing packet frames stamped with a sequence byte, and chooses send times on 100 ms
 * slots that do not collide with unsent packets already queued. The sequence counter is shared
 * object state, so every frame built advances it regardless of caller.
 */
package com.valrovex.lbdevtool.util.BleMsg

import java.util.ArrayList

object BlePackageUtil {
    /**
     * 当前包流水
     */
    private var currentMsgNo: Byte = 0x01

    /**
     * 发送消息打包
     * @param agreementsBusinessBytes ByteArray
     * @param currentPackageNo Int
     * @param totalPackageNo Int
     * @param sendMsgType Byte
     * @return ByteArray
     */
    fun sendMsgPackage(
        agreementsBusinessBytes: ByteArray,
        currentPackageNo: Int,
        totalPackageNo: Int,
        sendMsgType: Byte
    ): ByteArray {
        // The frame layout is type, sequence, total count, current index, payload length, then the
        // payload; a 3-byte payload gives an 8-byte frame. Counts and length are truncated to one
        // byte, so 300 becomes 44. The sequence byte wraps from 127 to -128.
        var msgPkg = ByteArray(0)
        // 报文类型
        msgPkg = msgPkg.append(sendMsgType)
        // 包流水
        msgPkg = msgPkg.append(currentMsgNo++)
        // 总包数
        msgPkg = msgPkg.append(totalPackageNo.toByte())
        // 当前包数
        msgPkg = msgPkg.append(currentPackageNo.toByte())
        //报文业务长度
        msgPkg = msgPkg.append(agreementsBusinessBytes.size.toByte())
        //报文业务
        msgPkg = msgPkg.append(agreementsBusinessBytes)
        return msgPkg
    }

    /**
     * 得到可用的发送时间
     * @param sendMsgQueue ArrayList<SendMsgPacket> 发送队列
     * @param delayTime Long 延时时间（ms）
     * @return Long 可用的发送时间
     */
    fun calculationSendTime(
        sendMsgQueue: ArrayList<SendMsgPacket>,
        delayTime: Long = 0
    ): Long {
        // Now is rounded down to a 100 ms boundary before the delay is added; with no delay, 12345
        // ms becomes 12300.
        var sendTime = System.currentTimeMillis() / 100 * 100 + delayTime
        if (sendMsgQueue.size == 0) {
            return sendTime
        }
        var currentAvailable = true
        // Passes repeat until none finds an unsent packet at sendTime, and each clash moves the
        // time 100 ms later. Sent packets are ignored. With unsent packets at 12300 and 12400, the
        // result is 12500.
        while (currentAvailable) {
            currentAvailable = false
            run breaking@ {
                sendMsgQueue.forEach {
                    if (!it.sendStatus) {
                        if (sendTime == it.sendTime) {
                            sendTime += 100
                            currentAvailable = true
                            return@breaking
                        } else {
                            return@forEach
                        }
                    }
                }
            }
        }
        return sendTime
    }
}
