package com.valrovex.appbase.bean.config

/**
 * 页面返回相关的 requestcode
 */
object RequestCodeConfig {

    /**
     * 进入地址录入页的请求码
     */
    const val REQUEST_CONFIG_ENTER_ADDRESS = 0x01

    /**
     * 请求打开蓝牙的请求码
     */
    const val REQUSET_CODE_OPEN_BLE = 0x66

    /**
     * 进入长者页的请求码
     */
    const val REQUEST_CODE_ENTER_ELDER = 0x02

    /**
     * 绑定新设备的 REQUEST_CODE
     */
    const val REQUEST_CODE_BIND_DEVICE = 0x0a

    /**
     * 打开GPS
     */
    const val REQUEST_CODE_OPEN_GPS = 0x65

    /**
     * 选择@对象的请求 code
     */
    const val REQUEST_CODE_AITE = 0x64
}
