/*
 * Holds a push message's type, raw data string and identifiers, and needCaculateBadge decides
 * whether the message counts toward the badge.
 */
package com.valrovex.business.module.jpush.jpushbean

import android.text.TextUtils

class JpushBean {
    var msgType: String? = null
    var data: String? = null
    var recordId: String? = null
    var isConfirm: String? = null
    /**
     * This is private, so it is only read through needCaculateBadge.
     */
    private var isRepeat: String? = null

    //角标只统计未标记为重复（空或"0"）的消息
    fun needCaculateBadge(): Boolean =
            TextUtils.isEmpty(isRepeat) || isRepeat == "0"
    /**
     * Unlike the other fields, this defaults to an empty string rather than null.
     */
    var careObjectId: String = ""

}
