/*
 * Holds a device binding push with binding id, device type and name, positions, address, care
 * object and account. The getters for deviceName, careObjectName and accountName change the stored
 * value on every read, so callers never see it raw.
 */
package com.valrovex.business.module.jpush.jpushbean

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.tools.util.toNameShort

class JpushDeviceBindBean {
    var bindingId: String? = null;
    /**
     * Here deviceType is a String, while JpushDeviceBeenUpdate keeps it as an Int.
     */
    var deviceType: String? = null;

    var msgType = 0
    var positionDesc: String? = null
    var msisdn: String? = null
    var deviceName: String? = null
        get() {
            // When IS_VALROVEX_APP is false, every "来邦" in the name is removed on read, so "来邦X"
            // reads as "X".
            return if (BaseApplication.IS_VALROVEX_APP) field else field?.replace("来邦", "")
        }
    var lastPositionDesc: String? = null
    var recordTime:Long = 0
    var address: String? = null
    var careObjectId: String? = null
    var careObjectName: String? = null
        get() {
            return field?.toNameShort()
        }
    var accountId: String? = null
    /**
     * This gets the same toNameShort treatment as careObjectName.
     */
    var accountName: String? = null
        get() {
            return field?.toNameShort()
        }
}
