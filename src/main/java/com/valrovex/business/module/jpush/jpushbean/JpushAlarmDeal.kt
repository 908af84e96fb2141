/*
 * Holds the fields of an alarm push payload; only accountType and setType are non-null.
 */
package com.valrovex.business.module.jpush.jpushbean

data class JpushAlarmDeal(
    var recordId: String?,
    var msgType: String?,
    var accountType: Int,
    var setType: Int,
    var title: String?,
    var content: String?,
    var accountId: String?
)
