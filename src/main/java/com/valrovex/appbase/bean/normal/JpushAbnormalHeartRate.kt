/*
 * Mutable holder for a heart-rate alert. Reading careObjectName returns the stored name passed
 * through toNameShort, or null when it is unset.
 */
package com.valrovex.appbase.bean.normal

import com.valrovex.appbase.tools.util.toNameShort

class JpushAbnormalHeartRate {
    var msgType: Int = 0

    var careObjectName: String? = null
        get() {
            return field?.toNameShort()
        }
    var careObjectId: String? = null
    var heartRate: Long = 0
    var heartRateTypeDesc: String? = null
    var lowestHeartRate: Long? = 0
    var heartRateAbnormalTime: Long? = 0
    var highestHeartRate:Long? = 0
}
