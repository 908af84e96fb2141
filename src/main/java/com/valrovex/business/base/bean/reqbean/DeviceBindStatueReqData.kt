/*
 * Holds a binding state, plus a name read through toNameShort.
 */
package com.valrovex.business.base.bean.reqbean

import com.valrovex.appbase.tools.util.toNameShort

class DeviceBindStatueReqData {
    var deviceBinding: Int = 0
    private var isSphygmomanometer: String? = null
    val lostName: String? = null
    var name: String? = null
        get() = if (field != null) toNameShort(field!!) else field

    /**
     * True only when isSphygmomanometer equals "1". Null or any other value gives false.
     */
    val hasBindOmlSphyg: Boolean
        get() = "1" == isSphygmomanometer
}
