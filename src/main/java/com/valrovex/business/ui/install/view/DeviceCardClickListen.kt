/*
 * Declares the callbacks a device card uses to enter, add, unbind or upgrade a device, keyed by
 * device and location type codes.
 */
package com.valrovex.business.ui.install.view

import com.valrovex.business.base.bean.normal.DeviceBean

interface DeviceCardClickListen {
    fun enterDevice(
        deviceType: Int, locationType: Int, deviceIterationNumber: String?, positionDesc: String, deviceMessage: DeviceBean? = null
    )

    fun addDevice(locationType: Int, deviceIterationNumber: String?)
    fun unBindDevice(deviceType: Int, locationType: Int, deviceMessage: DeviceBean?)

    fun deviceUpgrade(deviceUpdateType: String, iterationNumber: String?)
}
