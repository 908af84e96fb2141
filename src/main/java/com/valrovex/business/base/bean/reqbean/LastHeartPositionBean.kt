/*
 * Holds a care object's location as string coordinates, GPS flag and description.
 */
package com.valrovex.business.base.bean.reqbean

class LastHeartPositionBean {
    var lgt: String? = ""
    var lat: String? = ""
    var isGps = 0
    var locationDes: String? = ""
    var careObjectId: String = ""
}
