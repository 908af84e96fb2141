/*
 * Counts down a device scan window, ticking every 300 ms to show whole remaining seconds in the
 * scan dialog. On finish it closes the dialog, stops the Bluetooth scan and hides the status text.
 * Then it either reports that no device was found and resets the activity through initParams, or
 * requests target versions for a copy of the found devices.
 */
package com.valrovex.nb_dfu_update.activity

import android.os.CountDownTimer
import com.valrovex.nb_dfu_update.R
import com.valrovex.nb_dfu_update.util.BlueToothUtil
import com.valrovex.nb_dfu_update.view.NormalDialog
import com.valrovex.nb_dfu_update.view.ScanDevDialog

class DeviceDfuV2ActivityStopScanDelayTimer(
    private val scanDevDialog: ScanDevDialog,
    private val activity: DeviceDfuV2Activity,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 300) {

    override fun onTick(millisUntilFinished: Long) {
        scanDevDialog.updateTime("${millisUntilFinished / 1000}s")
    }

    override fun onFinish() {
        scanDevDialog.cancel()
        BlueToothUtil.getBlueToothUtils().stopScan(activity)
        activity.currentDeviceUpdateView?.setStatueDescVisibility(false)
        if (activity.mData1.isEmpty()) {
            NormalDialog(activity).apply {
                setContent(activity.getString(R.string.not_find_device))
                setYesOnclickListener("我知道了") {
                    cancel()
                }
                show()
            }
            activity.initParams()
        } else {
            activity.getTargetVersionList(
                ArrayList(activity.mData1),
                activity.deviceType
            )
        }
    }
}
