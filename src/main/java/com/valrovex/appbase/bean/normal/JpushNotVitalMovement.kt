/*
 * Holds the fields of a push message with a record, a care object, a device description and
 * fixedlyTime as mutable properties.
 */
package com.valrovex.appbase.bean.normal

import com.valrovex.appbase.tools.util.toNameShort

class JpushNotVitalMovement {
    var msgType: Int = 0
    var recordId: String? = null
    var careObjectId: String? = null
    /**
     * Each read returns toNameShort of the stored name, or null.
     */
    var careObjectName: String? = null
        get() = field?.let { it.toNameShort() }
    var deviceDesc: String? = null
    var title: String? = null
    var fixedlyTime: String? = null
}
