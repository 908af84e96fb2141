/*
 * Mutable holder for a body-movement alert. careObjectName is returned through toNameShort on
 * read, and a null name stays null.
 */
package com.valrovex.appbase.bean.normal

import com.valrovex.appbase.tools.util.toNameShort

class JpushAlwaysBodyMoveBean {
    var recordId: String? = null //异常oaId
    var careObjectName: String? = null
        get() {
            return field?.toNameShort()
        }
    var careObjectId: String? = null
    var msgType: Int = 0
    var activityTime: String? = null
    var title:String? = null
    var deviceDesc:String? = null
}
