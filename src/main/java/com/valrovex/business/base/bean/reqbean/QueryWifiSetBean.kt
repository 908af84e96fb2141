package com.valrovex.business.base.bean.reqbean

/**
 * The Wi-Fi network set for the family's devices (familyApp/wifi): its MAC (BSSID) and name
 * (SSID). The same body is sent back to set a new one.
 */
class QueryWifiSetBean {
    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null

    class BodyBean {
        var wifiMac: String? = null
        var wifiName: String? = null
    }
}
