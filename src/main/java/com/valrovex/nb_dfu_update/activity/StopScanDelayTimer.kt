/*
 * Counts down the scan window shown in ScanDevDialog and, when it ends, stops the Bluetooth scan
 * and acts on the devices collected in deviceActivity.mData1, reordering that shared list in
 * place. With results it may auto-connect and then opens a DeviceDialog; with none it reports that
 * and resets the activity.
 */
package com.valrovex.nb_dfu_update.activity

import android.content.DialogInterface
import android.os.CountDownTimer
import com.valrovex.nb_dfu_update.Const
import com.valrovex.nb_dfu_update.R
import com.valrovex.nb_dfu_update.bean.Signal
import com.valrovex.nb_dfu_update.config.DeviceTypeEnum
import com.valrovex.nb_dfu_update.util.BlueToothUtil
import com.valrovex.nb_dfu_update.util.ToolUtil
import com.valrovex.nb_dfu_update.view.DeviceDialog
import com.valrovex.nb_dfu_update.view.NormalDialog
import com.valrovex.nb_dfu_update.view.ScanDevDialog
import java.util.Collections

class StopScanDelayTimer(
    private val scanDevDialog: ScanDevDialog, private val deviceActivity: DeviceDfuActivity, millisInFuture: Long
) : CountDownTimer(millisInFuture, 300) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the remainder, so 2700 ms left shows as 2s and several 300 ms
        // ticks can show the same text.
        scanDevDialog.updateTime("${(millisUntilFinished / 1000)}s")
    }

    override fun onFinish() {
        this.scanDevDialog.cancel()
        BlueToothUtil.blueToothUtils.stopScan(deviceActivity)
        this.deviceActivity.currentDeviceUpdateView?.setStatueDescVisibility(false)

        if (deviceActivity.mData1.isNotEmpty()) {
            //1.排序
            //1.1获取信号最强的
            //1.1.1如果是自动重连,就自动开始连接最强的
            if (deviceActivity.autoConnect) {
                // Sorts by parsed strength, high to low: for lhs "-60" and rhs "-45" the lambda
                // returns 15, so "-45" comes first. A null signal or strength counts as 0, and a
                // non-numeric string makes parseInt throw.
                Collections.sort(deviceActivity.mData1) { lhs, rhs ->
                    val strength = lhs?.strength ?: "0"
                    val strength2 = rhs?.strength ?: "0"
                    Integer.parseInt(strength2) - Integer.parseInt(strength)
                }
                val signal = deviceActivity.mData1[0]
                // Connects to the strongest device from this first sort, which need not be the
                // entry selected after the next sort.
                deviceActivity.autoConnect(signal.macAddress)
            }

            //1.2排序
            //蓝牙版本已经相同的排在最后,然后根据信号强度排序
            Collections.sort(deviceActivity.mData1) { lhs, rhs ->
                val leastVersionUpdate = deviceActivity.allVersionData.get("${DeviceTypeEnum.getQryValue(deviceActivity.deviceType)}${lhs?.generation}${Const.VERSION_CODE}")
                val romVersionName2 =
                    deviceActivity.allVersionData.get("${DeviceTypeEnum.getQryValue(deviceActivity.deviceType)}${rhs?.generation}${Const.VERSION_CODE}")

                // A signal counts as up to date when its updateVersion with dashes removed equals
                // the stored latest version; if both are null it also counts as up to date.
                val updateVersion = lhs?.updateVersion?.replace("-", "")
                val leastName = updateVersion == leastVersionUpdate?.replace("-", "")

                val updateVersion2 = rhs?.updateVersion?.replace("-", "")
                val leastName2 = updateVersion2 == romVersionName2?.replace("-", "")

                val strength = lhs?.strength ?: "0"
                val strength2 = rhs?.strength ?: "0"
                // Boolean compareTo puts false before true, so devices still needing the update
                // come first, and stronger signals lead within each group.
                if (leastName == leastName2)
                    Integer.parseInt(strength2) - Integer.parseInt(strength)
                else
                    leastName.compareTo(leastName2)
            }

            deviceActivity.mData1[0].isSelected = true// 1.3默认选择最上面第一
        }

        if (deviceActivity.mData1.isEmpty()) {
            val dialog = NormalDialog(deviceActivity)
            dialog.setContent(deviceActivity.getString(R.string.not_find_device))

            dialog.setYesOnclickListener("我知道了") {
                dialog.cancel()
            }
            dialog.show()
            deviceActivity.initParams()
        } else {
            // The dialog gets its own copy, so later changes to mData1 do not change its rows.
            val ArrayList = ArrayList<Signal>()
            ArrayList.addAll(deviceActivity.mData1)
            var listener = DialogInterface.OnClickListener { dialog, which ->
                if (ToolUtil.getBattery(this.deviceActivity) < 10) {
                    this.deviceActivity.showShortToast("手机电量过低\n接上充电器，电量充至10%以上再操作！")
                    return@OnClickListener
                }
                this.deviceActivity.checkTargetFileExist(dialog)
            }
            val deviceDialog = DeviceDialog(
                deviceActivity,
                ArrayList,
                listener,
                DialogInterface.OnCancelListener { dialog ->
                    dialog.dismiss()
                    // Cancelling resets the activity the same way as finding no device.
                    this.deviceActivity.initParams()
                },
                deviceActivity.deviceType,
                deviceActivity.deviceDialogListener,
                deviceActivity.allVersionData,
                true
            )
            deviceDialog.show()
        }


    }

}
