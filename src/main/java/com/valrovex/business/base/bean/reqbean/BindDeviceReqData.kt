package com.valrovex.business.base.bean.reqbean

import com.valrovex.appbase.tools.util.toNameShort

/**
 * Body returned when a device is bound, or when it is found already bound: where the device is
 * (positionDesc and its num), who holds it (displayName; address is the family address or, for an
 * institution, its name) and the device's phone number (msisdn).
 */
class BindDeviceReqData {
    var positionDesc: String? = null
    var num: String? = null
    var address: String? = null
    var msisdn: String? = null

    /**
     * Reads pass the stored name through toNameShort; null stays null.
     */
    var displayName: String? = null
        get() = field?.toNameShort()
}
