/*
 * Holds the parsed result of a white list check: a message, a status and a body with the result,
 * list type and a bound name.
 */
package com.valrovex.business.base.bean.reqbean

import com.valrovex.appbase.tools.util.toNameShort

class WhiteCheckBean {
    var msg: String? =null
    var body:BodyBean ? =null
    var status: String? =null
    class BodyBean {
        var checkResult:Boolean =false
        var whiteListType:Int =1
        var bindingName: String?=""
            get() {
                return field?.toNameShort()
            }
    }
}
