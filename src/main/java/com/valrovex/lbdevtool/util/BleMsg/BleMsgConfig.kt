package com.valrovex.lbdevtool.util.BleMsg

class BleMsgConfig {

    /**
     * All timeouts here are in milliseconds; MSG_CLEAN_TIME_OUT is an Int (10 000), while
     * MSG_RESEND_TIME_OUT is a Long.
     */
    companion object {

        /*消息丢失后的重传时间, 毫秒 ms*/
        const val MSG_RESEND_TIME_OUT = 2000L

        /*消息重新发送的次数*/
        const val MSG_RESEND_TIMES = 3

        /*消息发送完成后清除静默时间, 毫秒 ms*/
        const val MSG_CLEAN_TIME_OUT = 1000 * 10

        /*初始化状态*/
        const val CONNECT_STATE_DEFAULT = 0

        /*连接状态*/
        const val CONNECT_STATE_CONNECTED = 1

        /*断开连接状态*/
        const val CONNECT_STATE_DISCONNECTED = 2

        /*终止状态*/
        const val CONNECT_STATE_END = 3
    }
}
