package com.valrovex.appbase.bean.reqbean

/**
 * Description:系统通知推送内容，msgType 决定 content 的含义（34 时 content 是设备更新的 json）
 */
class NotifacationDataBean {
    var msgType: Int = 0
    var title: String = ""
    var content: String = ""
    var recordId: String? = null
}
