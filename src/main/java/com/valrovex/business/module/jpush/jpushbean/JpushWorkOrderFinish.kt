/*
 * Holds a work-order completion push. careObjectName and staffName pass through toNameShort on
 * each read, while msgType and orderHandleType default to 0.
 */
package com.valrovex.business.module.jpush.jpushbean

import com.valrovex.appbase.tools.util.toNameShort

/**
 * description: 工单完成推送参数
 */
class JpushWorkOrderFinish {
    var careObjectId: String? = null
    var careObjectName: String? = null
        get() = field?.toNameShort()
    var title: String? = null
    var msgType = 0
    var orderHandleType = 0//类型
    var staffName: String? = null//登记人
        get() = field?.toNameShort()
    var orderDesc: String? = null//工单处理描述
    var workOrderId: String? = null
    var recordId: String? = null
    var content: String? = null

}
