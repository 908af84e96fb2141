package com.valrovex.business.base.bean.normal

/**
 * 连接过程返回码
 * 第一次进入默认未连接  NOT_CONNECTED 0
 * 如果一直返回成功回调连接中  CONNECTING 1
 * 只有回调连接成功才能显示设备已连接  CONNECTED 2
 */
enum class ConnectStatus {
    /**
     * The ordinals match the codes above (0, 1, 2), so reordering the constants changes them.
     */
    NOT_CONNECTED, CONNECTING, CONNECTED
}
