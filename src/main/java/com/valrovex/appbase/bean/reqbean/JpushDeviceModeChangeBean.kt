/*
 * Holds the fields of a device mode change push message, all mutable and defaulting to null or
 * zero.
 */
package com.valrovex.appbase.bean.reqbean

data class JpushDeviceModeChangeBean(
    var recordId: String? = null,
    var msgType: Int = 0,
    var accountId: String? = null,
    var title: String? = null,
    var content: String? = null,
    var deviceIterationNumber: String? = null,
    var deviceType: Int = 0,
    var mode: String? = null
)
