/*
 * Holds one received fragment: its header fields and payload bytes.
 */
package com.valrovex.lbdevtool.util.BleMsg

//BLE Uart接收数据队列包结构
class RecvMsgPacket {

    var msgNo: Int = 0
    var msgType: Byte = 0
    var packetNo: Int = 0
    var packetTotal: Int = 0
    var data: ByteArray = ByteArray(0)
}
