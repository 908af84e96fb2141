package com.valrovex.appbase.bean.normal

import com.valrovex.appbase.tools.util.toNameShort

/**
 * The careObjectName getter returns field.toNameShort(), so the raw stored name is never read
 * back.
 */
data class JpushDoorRemind(
    var recordId: String? = null,
    var durationTime: String? = null,
    var msgType: Int = 0,
    var careObjectId: String? = null,
    var openCloseTime: String = "",
    var title: String = ""
) {
    // Kept out of the constructor so it is not part of equals/hashCode/toString/copy
    var careObjectName: String = ""
        get() = field.toNameShort()
}
