/*
 * Carries one device parameter change push message.
 */
package com.valrovex.business.module.jpush.jpushbean

import com.valrovex.appbase.tools.util.toNameShort

data class JpushDeviceParamChangeBean(
    var recordId: String? = null,
    var msgType: Int = 0,
    var accountId: String? = null,
    var title: String? = null,
    var configType: Int? = 0,
    var time: List<String>? = null,
    var content: String? = null
) {

    /**
     * Because it is declared in the body, it is left out of the data class equals, hashCode and
     * copy, and each read passes the stored value through toNameShort.
     */
    var accountName: String? = null
        get() = field?.toNameShort()

    var careObjectName: String? = null
        get() = field?.toNameShort()
}
