/*
 * Holds a bill payment push with its record, care object, report, mdKey and month. Each read of
 * careObjectName passes it through toNameShort.
 */
package com.valrovex.business.module.jpush.jpushbean

import com.valrovex.appbase.tools.util.toNameShort

class JpushBillPaymentBean {
    var recordId: String? = null
    var msgType = 0
    var careObjectId: String? = null
    var careObjectName: String? = null
        get() {
            return field?.toNameShort()
        }
    var report: String? = null
    var mdKey: String? = null
    var month: String? = null
}
