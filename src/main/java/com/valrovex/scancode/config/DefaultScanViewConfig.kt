package com.valrovex.scancode.config

/**
 * 扫码界面配置类
 */
class DefaultScanViewConfig(
    /**
     * 是否显示开启关闭声音按键，默认显示
     */
    var showChooseAlarm: Boolean = true,

    /**
     * 是否显示闪光灯按键，默认不显示
     */
    var showFlash: Boolean = false,

    /**
     * 扫码界面提示文字
     */
    var defaultText: String = "请扫描二维码"
)
