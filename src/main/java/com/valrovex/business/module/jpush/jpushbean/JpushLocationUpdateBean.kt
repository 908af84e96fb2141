package com.valrovex.business.module.jpush.jpushbean

/**
 * A more precise position for an alarm already shown (push type "8"): the alarm it belongs to,
 * the new position text and coordinates, whether it comes from GPS (gpsIsDetail) and whether the
 * address is complete (isIntact).
 */
class JpushLocationUpdateBean {
    var alarmId: String? = null
    var positionDesc: String? = null
    var gpsIsDetail: String? = null
    var isIntact: String? = null
    var lat: String? = null
    var lng: String? = null
}
