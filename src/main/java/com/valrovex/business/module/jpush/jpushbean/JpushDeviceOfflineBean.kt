package com.valrovex.business.module.jpush.jpushbean

import com.valrovex.appbase.tools.util.toNameShort

/**
 * Content of a low-battery (record type 27) or device-offline (6) record: which device, where it
 * is installed and its last position (lat/lgt as text in coordinate system coordsys, see
 * GpsCoordinateUtils).
 */
class JpushDeviceOfflineBean {
    var deviceType: Int = 0
    var deviceIterationNumber: String? = null
    var deviceDesc: String? = null
    var orgAddress: String? = null
    var positionDesc: String? = null
    var lat: String? = null
    var lgt: String? = null
    var coordsys: Int = 1

    /**
     * Reads pass the stored name through toNameShort; null stays null.
     */
    var careObjectName: String? = null
        get() = field?.toNameShort()
}
