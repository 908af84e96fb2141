/*
 * Handles a scanned code string on the bind screen. LbWatchCodeTool.parse turns it into a watch
 * code, and a null result or a missing mac or imei shows a toast and calls reScan after 2000 ms. A
 * valid code stops BleMsgHandle, cancels the handler's two scan timers, shows the scan-success
 * state and asks the user to confirm in a dialog. Confirming copies the code's fields into
 * mDeviceBean and then starts either registerDeviceDefault or readCardNumber, depending on
 * generation; declining calls reScan. Any exception on this path goes to rescanAfterDelay on the
 * main dispatcher.
 */
package com.valrovex.business.viewmodel

import android.os.Handler
import android.view.Gravity
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.lbdevtool.LbWatchCodeTool
import com.valrovex.lbdevtool.util.BleMsg.BleMsgHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 开始绑定设备
 */
internal fun BindWatchViewModel.bindScanned(result: String?, activity: ComponentActivity){
    try {
        val mIsWatchCode = LbWatchCodeTool.parse(result)
        if (mIsWatchCode == null){
            ToastUtil.show("请扫描正确的二维码")
            Handler().postDelayed(Runnable { reScan() },2000)
            return
        }

        /**关闭扫描功能*/
        BleMsgHandle.stop()

        if (!mIsWatchCode.mac.isNullOrEmpty() && !mIsWatchCode.imei.isNullOrEmpty()){
            mActivity = activity
            mDeviceName = if (mIsWatchCode.generation == "3") "监护手表(通话版)" else "监护手表"

            // When mDeviceVersionModel is null, the elvis makes mIsLeastVersion true; otherwise
            // the call gets "6", the code's generation and version, and false.
            mIsLeastVersion = mDeviceVersionModel?.deviceIsLeastVerion(
                "6",
                mIsWatchCode.generation,
                mIsWatchCode.version,
                false
            )?:true
            /**关闭开始扫描定时*/
            handler.removeCallbacks(runnable1)
            /**关闭停止扫描定时*/
            handler.removeCallbacks(runnable2)
            viewModelScope.launch(Dispatchers.Main) { showScanSuccess() }
            BaseDialog.Builder(mActivity)
                .setTitle("提示")
                .setContentOne("是否确定绑定$mDeviceName")
                .setContentOneGravity(Gravity.CENTER)
                .setNegativeButton("重新扫描"){dialog->
                    dialog.dismiss()
                    reScan()
                }
                .setPositiveButton("确定") { dialog, _ ->
                    dialog.dismiss()
                    // If mDeviceBean is null, no fields are copied, but the toast and the
                    // connection step below still run.
                    mDeviceBean?.let {
                        mIsWatchCode.let { emc4ReqData ->
                            it.mac = emc4ReqData.mac
                            it.imei = emc4ReqData.imei
                            // A null devPlatform falls back to "0", and a value of "2" is
                            // rewritten to "3" on the next line.
                            it.platformType = emc4ReqData.devPlatform?:"0"
                            if (it.platformType == "2") it.platformType = "3"
                            it.hardwareVersion = emc4ReqData.version
                            it.electricityCode = emc4ReqData.cardMode
                            it.deviceCardId = emc4ReqData.cardNo
                            it.deviceIterationNumber = emc4ReqData.generation
                        }
                    }
                    ToastUtil.shortShow("正在与${mDeviceName}连接，请稍后... ...")
                    if (mIsWatchCode.generation == "3")viewModelScope.launch {
                        registerDeviceDefault()
                    }else{
                        DialogLoadingUtils.showLoading(mActivity,"请稍后")
                        viewModelScope.launch { readCardNumber() }
                    }
                }
                .create()
                .show()
        } else {
            ToastUtil.show("请扫描正确的二维码")
            Handler().postDelayed(Runnable { reScan() },2000)
        }
    }catch (e:Exception){
        // Exceptions from parsing or from building the dialog end up here, and no toast is shown
        // before the rescan.
        viewModelScope.launch(Dispatchers.Main) {
            rescanAfterDelay()
        }
    }
}
