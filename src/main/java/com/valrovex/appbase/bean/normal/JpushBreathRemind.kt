/*
 * Mutable holder for a breathing alert with an integer rate and time. careObjectName reads back
 * through toNameShort and keeps null as null.
 */
package com.valrovex.appbase.bean.normal

import com.valrovex.appbase.tools.util.toNameShort

class JpushBreathRemind {
    var recordId: String? = null //异常oaId
    var msgType: Int = 0
    var careObjectName: String? = null
        get() {
            return field?.toNameShort()
        }
    var careObjectId: String? = null
    var abnormalDesc:String? = null
    var breathe:Int = 0
    var abnormalTime:Int = 0
    var title:String? = null
}
