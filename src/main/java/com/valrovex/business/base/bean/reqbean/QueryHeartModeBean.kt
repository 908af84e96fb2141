/*
 * Response whose body holds a family's alarm mode and type, both defaulting to 1.
 */
package com.valrovex.business.base.bean.reqbean

class QueryHeartModeBean {

    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null

    class BodyBean {
        var familyId: String? = null
        var alarmMode: Int = 1
        var alarmType: Int = 1
    }
}
