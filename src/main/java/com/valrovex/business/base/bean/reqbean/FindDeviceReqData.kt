package com.valrovex.business.base.bean.reqbean

/**
 * Result of starting a device search (device/openFind): the device's last position (lat/lng as
 * text, in coordinate system coordsys, see GpsCoordinateUtils) and the id of the search record.
 */
class FindDeviceReqData {
    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null

    class BodyBean {
        var lat: String? = null
        var lng: String? = null
        var coordsys: Int? = null
        var recordId: String? = null
    }
}
