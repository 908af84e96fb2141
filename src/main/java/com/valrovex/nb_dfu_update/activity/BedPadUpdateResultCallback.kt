/*
 * Forwards bed pad upgrade progress from the SDK callback to the current update view, doing all of
 * this work on the UI thread.
 */
package com.valrovex.nb_dfu_update.activity

import com.pelrerex.sdk.interfs.IDeviceManager
import com.pelrerex.sdk.interfs.IResultCallback
import com.pelrerex.sdk.manager.CallbackData

class BedPadUpdateResultCallback(private val activity: DeviceDfuActivity) :
    IResultCallback<Int> {
    override fun onResultCallback(manager: IDeviceManager?, cd: CallbackData<Int>) {
        activity.runOnUiThread {
            // Each successful callback shows the bar at cd.result along with the in-progress text,
            // while a failure goes straight to updateErroe.
            if (cd.isSuccess) {
                val result = cd.result
                activity.currentDeviceUpdateView?.apply {
                    setProcessVisibility(true)
                    setProcessPresent(cd.result)
                    setStatueDescVisibility(true)
                    setStatueDesc("设备升级中，请勿进行其他操作")
                }
                when (result) {
                    // Only a result of exactly 100 hides the text and calls upgradeComplete, so a
                    // value such as 99 just moves the bar.
                    100 -> {
                        activity.currentDeviceUpdateView?.setStatueDescVisibility(false)
                        activity.upgradeComplete()
                    }
                }
            } else {
                activity.updateErroe()
            }
        }
    }
}
