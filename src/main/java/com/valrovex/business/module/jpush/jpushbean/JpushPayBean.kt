package com.valrovex.business.module.jpush.jpushbean

import com.valrovex.appbase.tools.util.toNameShort

/**
 * Content of a pay-for-me record: recordType 46 (asked to pay), 47 (paid) or 48 (refused), the
 * account it concerns and the other party's displayName; content is the JSON of the order
 * (PayForOtherMesBean).
 */
class JpushPayBean {
    var recordType: Int = 0
    var accountId: String? = null
    var content: String? = null

    /**
     * Reads pass the stored name through toNameShort; null stays null.
     */
    var displayName: String? = null
        get() = field?.toNameShort()
}
