/*
 * Holds a push message about a device, with its place, record time and people. The name fields
 * pass through toNameShort on every read. The device name also depends on which app build is
 * running.
 */
package com.valrovex.business.module.jpush.jpushbean

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.tools.util.toNameShort

class JpushDeviceTiedUpBean {
    var accountName: String? = null
        get() = field?.toNameShort()

    var address: String? = null
    var careObjectId: String? = null

    var careObjectName: String? = null
        get() = field?.toNameShort()

    var msgType: Int = 0
    var recordTime: Long = 0
    var positionDesc: String? = null

    // Outside the own-brand app the brand prefix is stripped from device names
    var deviceName: String? = null
        get() = if (BaseApplication.IS_VALROVEX_APP) field else field?.replace("示例", "")

    var deviceType: String? = null

    /**
     * As with the other name fields, the change happens only on read, so the stored value keeps
     * its full form.
     */
    var deviceOwner: String? = null
        get() = field?.toNameShort()

}
