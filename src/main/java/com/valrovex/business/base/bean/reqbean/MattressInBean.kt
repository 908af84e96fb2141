/*
 * Holds a device's MAC, Wi-Fi and server strings; deviceType starts as "101".
 */
package com.valrovex.business.base.bean.reqbean

class MattressInBean {
    var mac: String = ""
    var deviceType: String = "101"
    var wifi: String = ""
    var connectServer: String = ""
}
