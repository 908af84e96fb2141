/*
 * Describes a device log upload. accountId is set from UserUtils.getDisPalyName() once, when the
 * object is created, and logType is fixed.
 */
package com.valrovex.business.base.bean.reqbean

import com.valrovex.appbase.tools.util.UserUtils

class DeviceLogRequest() {
    private var accountId = UserUtils.getDisPalyName()
    private val logType = "2"
    var deviceType: Int = 0
    var mac: String = ""
    var currentVersion: String = ""
    var logUrl: String = ""
}
