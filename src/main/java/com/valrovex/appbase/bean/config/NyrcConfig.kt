package com.valrovex.appbase.bean.config

/**
 * 应用运行时的全局状态
 */
object NyrcConfig {
    /**
     * MainActivity 是否在运行，websocket 只在其运行时主动重连
     */
    @JvmField
    var MAINACTIVITY_IS_RUNING = false
}
