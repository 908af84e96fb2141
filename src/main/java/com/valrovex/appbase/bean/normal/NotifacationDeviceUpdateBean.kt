/*
 * Holds one nullable string, the update text of a device notification.
 */
package com.valrovex.appbase.bean.normal

/**
 * Description:设备更新通知，versionUpdate 是更新内容
 */
class NotifacationDeviceUpdateBean {
    var versionUpdate: String? = null
}
