/*
 * Mutable holder for a temperature alert. careObjectName is shortened through toNameShort on read,
 * and statusDesc is derived from status.
 */
package com.valrovex.appbase.bean.normal

import com.valrovex.appbase.tools.util.toNameShort

class JpushAbnormalTemperatureBean {
    var msgType: String? = null
    var careObjectId: String? = null
    var careObjectName: String? = null
    get() {
        return field?.toNameShort()
    }
    var bodyTemperature: String? = null
    var measureTime: Long = 0
    var recordOaId: String? = null //异常oaId
    var status: Int = 0  // 0 发热  1高烧
    val statusDesc: String
        get() = if (status == 0) "发热" else "高烧"
}
