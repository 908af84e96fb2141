/*
 * Holds process-wide scanner state so callers can open the scan screen and then control it.
 * startScanActivity stores the result callback before starting BaseScanCodeActivity. The torch,
 * album, hint and rescan calls reach the open screen through activity and do nothing while it is
 * null.
 */
package com.valrovex.scancode.util

import android.app.Activity
import android.content.Context

import com.valrovex.scancode.config.ScanConfig
import com.valrovex.scancode.ui.BaseScanCodeActivity
import com.valrovex.scancode.ui.DefaultCoverView

object ScancodeManage {
    var activity: BaseScanCodeActivity? = null
    /**
     * Each startScanActivity call replaces the callback held here.
     */
    var mScanResult: ((activity:Activity, result:String) -> Unit)? = null
    var mConfig =  ScanConfig()

    fun setFlash(isOpen: Boolean) {
        activity?.camera?.cameraControl?.enableTorch(isOpen)
    }

    fun getFlashStatus(): Int {
        // Falls back to 0 when there is no screen, camera or torch state.
        return activity?.camera?.cameraInfo?.torchState?.value ?: 0
    }

    fun openAlbumPage() {
        activity?.choosePicture()
    }

    fun startScanActivity(context: Context, title:String ,scanResult :(activity:Activity, result:String)->Unit) {
        mScanResult = scanResult
        BaseScanCodeActivity.startActivity(context, title)
    }

    fun setConfig(config: ScanConfig) {
        mConfig = config
    }

    /**
     * 更改提示信息
     * */
    fun changeDefaultViewText(string:String){
        mConfig.coverViewConfig.defaultText = string
        // The text is written to mConfig even with no screen open. Only a DefaultCoverView cover
        // has its on-screen hint updated.
        activity?.runOnUiThread {
            if (mConfig.coverView is DefaultCoverView) {
                val view = (mConfig.coverView as DefaultCoverView).binding.ScanCodeFrame
                view.setHintText(string)
            }
        }
    }

    fun reScan() {
        activity?.runOnUiThread{
            activity?.scanConfig?.coverView?.startScan()
            activity?.imageAnalyzer?.startScan()
        }
    }
}
