/*
 * Holds a device update push with version, position, address, record time, care object and device
 * type. careObjectName goes through toNameShort on each read, and null stays null.
 */
package com.valrovex.business.module.jpush.jpushbean

import com.valrovex.appbase.tools.util.toNameShort

class JpushDeviceBeenUpdate {

    var msgType = 0
    var versionCode: String? = null
    var positionDesc: String? = null
    var recordTime:Long = 0
    var orgAddress: String? = null
    var careObjectId: String? = null
    var careObjectName: String? = null
        get() {
            return field?.toNameShort()
        }
    var deviceType = 0
    var deviceIterationNumber: String? = null
}
