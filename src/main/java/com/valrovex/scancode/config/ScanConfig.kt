package com.valrovex.scancode.config

import com.valrovex.scancode.ui.CoverView

/**
 * 扫码配置类
 *
 * @property vibrate 扫描到二维码后是否震动
 * @property sound 扫描到二维码后是否发声
 * @property coverViewConfig 默认界面设置
 * @property coverView 自定义扫码界面
 */
class ScanConfig(
    var vibrate: Boolean = true,
    var sound: Boolean = false,
    var coverViewConfig: DefaultScanViewConfig = DefaultScanViewConfig(),
    var coverView: CoverView? = null,
    val scanType: Int? = null
)
