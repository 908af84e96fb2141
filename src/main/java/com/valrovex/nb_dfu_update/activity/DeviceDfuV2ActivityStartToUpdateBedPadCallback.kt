/*
 * Handles progress results from the bed pad firmware update, always on the UI thread. Each
 * successful result shows the progress value and an in-progress status text. A result of exactly
 * 100 hides the status and calls upgradeComplete, and any failed result calls updateErroe.
 */
package com.valrovex.nb_dfu_update.activity

import com.pelrerex.sdk.interfs.IDeviceManager
import com.pelrerex.sdk.interfs.IResultCallback
import com.pelrerex.sdk.manager.CallbackData

class DeviceDfuV2ActivityStartToUpdateBedPadCallback(
    private val activity: DeviceDfuV2Activity
) : IResultCallback<Int> {

    override fun onResultCallback(dm: IDeviceManager?, cd: CallbackData<Int>) {
        activity.runOnUiThread(Runnable {
            if (cd.isSuccess) {
                val progress: Int? = cd.result
                activity.currentDeviceUpdateView?.setProcessVisibility(true)
                activity.currentDeviceUpdateView?.setProcessPresent(cd.result)
                activity.currentDeviceUpdateView?.setStatueDescVisibility(true)
                activity.currentDeviceUpdateView?.setStatueDesc("设备升级中，请勿进行其他操作")
                // A null progress value never counts as complete.
                if (progress != null && progress == 100) {
                    activity.currentDeviceUpdateView?.setStatueDescVisibility(false)
                    activity.upgradeComplete()
                    return@Runnable
                }
                return@Runnable
            }
            activity.updateErroe()
        })
    }
}
