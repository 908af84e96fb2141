/*
 * After a rescan, restarts the update path that matches the stored chip channel, or reports the
 * error if the device was not found.
 */
package com.valrovex.nb_dfu_update.activity

import android.util.Log

import com.valrovex.nb_dfu_update.util.LogUtil

internal fun DeviceDfuV2Activity.handleScanAndRetry(found: Boolean) {
    if (found) {
        Log.e(TAG, "updateErroe: 扫到了")
        LogUtil.writeLog("扫到了")
        // Channels 1, 2 and 3 each pick a path. Any other value starts nothing.
        if (currentSignal.bleChipChannel == 1) {
            startUpdateZip(currentSignal.macAddress)
        } else if (currentSignal.bleChipChannel == 2) {
            startGoodixBin()
        } else if (currentSignal.bleChipChannel == 3) {
            startEsp32Dfu()
        }
    } else {
        Log.e(TAG, "updateErroe: 没扫到")
        LogUtil.writeLog("没扫到")
        updateErroe()
    }
}
