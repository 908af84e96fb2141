/*
 * Reassembles incoming multi-packet BLE UART messages and answers each arriving packet with a
 * status reply. add stores a fragment in a shared list while holding its lock. mergePacket then
 * pulls out every queued fragment that belongs to the same message. When all fragments are present
 * it hands the joined payload to the listener; otherwise it puts them back to wait. Each call ends
 * by sending a four-byte reply made of type, message number, status code and a zero byte.
 */
package com.valrovex.lbdevtool.util.BleMsg

//BLE Uart接收数据队列
object BleUartRecvQueue {

    /**
     * Fragments waiting for the rest of their message; every access is guarded by synchronizing on
     * this list.
     */
    private val recvMsgQueue = ArrayList<RecvMsgPacket>()

    fun add(
        data: ByteArray, msgType: Byte, msgNo: Int, packetTotal: Int, packetNo: Int,
        listener: BleMsgHandle.BleListener?
    ) {
        synchronized(recvMsgQueue) {
            val packet = RecvMsgPacket()
            packet.data = data
            packet.packetNo = packetNo
            packet.packetTotal = packetTotal
            packet.msgNo = msgNo
            packet.msgType = msgType
            recvMsgQueue.add(packet)
            mergePacket(packet, listener)
        }
    }

    //合并包
    fun mergePacket(packet: RecvMsgPacket, listener: BleMsgHandle.BleListener?) {
        // Has no lock of its own; add calls it while holding the recvMsgQueue lock.
        var result = false
        val multiMsgPacket = ArrayList<RecvMsgPacket>() //多包
        val packetMsgIndex = ArrayList<Int>() //多包索引
        // Message numbers of one message run consecutively mod 256, starting at msgNo minus
        // (packetNo − 1); e.g. msgNo 1 as packet 3 of 3 gives 255, 0, 1.
        for (index in 0 until packet.packetTotal) {
            packetMsgIndex.add(
                ((packet.msgNo - (packet.packetNo - 1) + index) % 256 + 256) % 256
            )
        }
        val iterator = recvMsgQueue.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (packetMsgIndex.contains(item.msgNo)) {
                multiMsgPacket.add(item)
                iterator.remove()
            }
        }
        // Sorting by packetNo joins payloads in order; msgType ends up as that of the last
        // fragment.
        multiMsgPacket.sortWith { o1, o2 -> o1.packetNo - o2.packetNo }
        var multiData = ByteArray(0)
        var multiMsgType: Byte = 0
        for (item in multiMsgPacket) {
            multiData = multiData.append(item.data)
            multiMsgType = item.msgType
        }
        // A duplicate fragment makes the count exceed packetTotal, so the set is queued again
        // instead of being delivered.
        if (packet.packetTotal == multiMsgPacket.size) {
            if (listener != null) {
                result = listener.onDataReplay(multiMsgType, multiData)
            } else {
                result = true
            }
        } else {
            recvMsgQueue.addAll(multiMsgPacket)
            result = true
        }
        var data = ByteArray(0)
        data = data.append(packet.msgType)
        data = data.append(packet.msgNo.toByte())
        if (result) {
            data = data.append(ResponseCodeConfig.LB_SUCCESS)
            data = data.append(0x00)
            BleMsgHandle.sendMsg(data, (-2).toByte(), null)
        } else {
            data = data.append(ResponseCodeConfig.LB_ERROR_FAIL)
            data = data.append(0x00)
            // When the listener rejects the message, the other fragments are queued again but the
            // current one is dropped.
            recvMsgQueue.addAll(multiMsgPacket)
            recvMsgQueue.remove(packet)
            BleMsgHandle.sendMsg(data, (-2).toByte(), null)
        }
    }

    fun cleanAllMsg() {
        synchronized(recvMsgQueue) {
            recvMsgQueue.clear()
        }
    }

}
