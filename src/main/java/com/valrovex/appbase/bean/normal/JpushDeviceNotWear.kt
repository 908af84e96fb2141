/*
 * Data class for a device-not-worn alert. careObjectName sits in the class body, so equals,
 * hashCode and copy ignore it.
 */
package com.valrovex.appbase.bean.normal

import com.valrovex.appbase.tools.util.toNameShort

data class JpushDeviceNotWear (
    var careObjectId: String? = null,
    var deviceIterationNumber: String? = null,
    var msgType: Int = 0,
    var notWearTime: Long = 0,
    var deviceType: Int = 0,
    var duration: String ="",
){
    var careObjectName: String? = null
        get() {
            return field?.toNameShort()
        }
}
