/*
 * Parcelable alarm setting that can pass between Android components; its fields match a listed
 * setting without the show flag.
 */
package com.valrovex.business.base.bean.reqbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RequestPoliceSetData(
    var alarmMode: Int = 0,
    var timeType: Int = 0,
    var isOpen: Int = 0,
    var startTime: String = "",
    var endTime: String = ""
) : Parcelable
