/*
 * Sets and shows the status text on the activity's current device update view, and skips both when
 * that view is null.
 */
package com.valrovex.nb_dfu_update.activity

internal class DeviceDfuV2ActivityStatusDescTask(
    private val activity: DeviceDfuV2Activity,
    private val statusDesc: String
) {

    fun execute() {
        activity.currentDeviceUpdateView?.setStatueDesc(statusDesc)
        activity.currentDeviceUpdateView?.setStatueDescVisibility(true)
    }
}
