/*
 * Click action that makes its view and device type current on the activity, then requests versions
 * using DeviceTypeEnum.getQryValue of that type.
 */
package com.valrovex.nb_dfu_update.activity

import com.valrovex.nb_dfu_update.config.DeviceTypeEnum
import com.valrovex.nb_dfu_update.view.BaseDeviceUpdateView

class ClickUpdateAction(
    private val activity: DeviceDfuActivity,
    private val view: BaseDeviceUpdateView,
    private val deviceType: Int,
    private val generationList: List<String>
) : () -> Unit {
    override fun invoke() {
        activity.generationList.clear()
        activity.currentDeviceUpdateView = view
        activity.deviceType = deviceType
        activity.getAllVersion(DeviceTypeEnum.getQryValue(deviceType))
        // The list is refilled after getAllVersion, so that call sees it empty if it reads it
        // synchronously.
        activity.generationList.addAll(generationList)
    }
}
