package com.valrovex.lbdevtool.util.BleMsg

/**
 * 发送数据包
 */
class SendMsgPacket {
    // 消息序号
    var msgNo = 0
    // 数据包序号
    var packetNo = 0
    // 数据包总个数
    var packetTotal = 0
    // 数据包
    var data = ByteArray(0)

    // 发送时间
    var sendTime = -1L
    // 是否是第一包(原始包)
    var isOriginal = false
    // 删除时间
    var removeTime = -1L
    // 发送状态
    var sendStatus = false

    // 发送数据监听器
    var listener: BleMsgHandle.BleSendListener? = null
    // 重发次数
    var resendTimes = 1
}
