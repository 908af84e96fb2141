/*
 * Holds the fields of a push message about a care object, an msisdn and a binding as mutable
 * properties, and both name properties pass through toNameShort when read.
 */
package com.valrovex.appbase.bean.normal

import com.valrovex.appbase.tools.util.toNameShort

class JpushWhiteList {
    var msgType: Int = 0
    var recordId: String? = null
    var careObjectId: String? = null
    var careObjectName: String? = null
        get() = field?.let { it.toNameShort() }
    var msisdn: String? = null
    /**
     * This follows the same read rule as careObjectName, so null stays null.
     */
    var name: String? = null
        get() = field?.let { it.toNameShort() }
    var bindingId: String? = null
    var recordTime: Long = 0
    var deviceDesc: String? = null
    var positionDesc: String? = null
    var deviceType: Int = 0
}
