/*
 * Holds a heart-rate push message's fields as mutable properties.
 */
package com.valrovex.appbase.bean.normal

import com.valrovex.appbase.tools.util.toNameShort

class JpushHeartRateNormalBean {
    var msgType: Int = 0
    var careObjectId: String? = null
    /**
     * The getter returns toNameShort of the stored name, and a null name stays null.
     */
    var careObjectName: String? = null
        get() = field?.let { it.toNameShort() }
    var heartRate: String? = ""
    var heartRateTypeDesc: String? = ""
    var heartRateNormalTime: Long? = 0
}
