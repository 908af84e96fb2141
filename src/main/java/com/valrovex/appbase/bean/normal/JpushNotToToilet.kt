/*
 * Holds the fields of a push message about a care object and a device as mutable properties.
 */
package com.valrovex.appbase.bean.normal

import com.valrovex.appbase.tools.util.toNameShort

class JpushNotToToilet {
    var msgType: Int = 0
    var recordId: String? = null
    var careObjectId: String? = null
    /**
     * Each read applies toNameShort to the stored name, and null stays null.
     */
    var careObjectName: String? = null
        get() = field?.let { it.toNameShort() }
    var deviceDesc: String? = null
    var title: String? = null
}
