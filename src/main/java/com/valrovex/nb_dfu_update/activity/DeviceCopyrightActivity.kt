package com.valrovex.nb_dfu_update.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import com.valrovex.nb_dfu_update.Const
import com.valrovex.nb_dfu_update.R
import com.valrovex.nb_dfu_update.bean.Signal
import com.valrovex.nb_dfu_update.util.BlueToothUtil
import com.valrovex.nb_dfu_update.util.PermissionxUtil
import com.valrovex.nb_dfu_update.view.BaseDeviceUpdateView
import com.valrovex.nb_dfu_update.view.CopyrightDialog
import com.valrovex.nb_dfu_update.view.DeviceCopyrightView
import com.valrovex.nb_dfu_update.view.HintDialog
import com.valrovex.nb_dfu_update.view.NormalDialog
import com.valrovex.nb_dfu_update.view.ScanDevDialog
import com.valrovex.nb_dfu_update.viewModel.DeviceDfuActivityViewModel
import java.util.Collections

abstract class DeviceCopyrightActivity : FragmentActivity() {
    private var context: Context? = null

    var mData1: List<Signal> = ArrayList()

    /**
     * Set on each update click; the value 1 also shows the scan dialog's extra content via
     * `isShowContent`.
     */
    var deviceType = 1
    var generationList: MutableList<String> = ArrayList()
    lateinit var mListener: DeviceUpdateListener
    var currentDeviceUpdateView: BaseDeviceUpdateView? = null
    private var toast: Toast? = null
    private var scanTimer: CountDownTimer? = null

    private val viewModel by viewModels<DeviceDfuActivityViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_copyright)
        initData()
        initEvent()
    }

    private fun initData() {
        mData1 = ArrayList()
    }

    private fun initEvent() {
        // Only `scanResult` does work here: it replaces `mData1`, which the timer's `onFinish`
        // later sorts and shows.
        BlueToothUtil.blueToothUtils.setScanListern(object : BlueToothUtil.ScanListern {
            override fun scanResult(mData: List<Signal>) {
                mData1 = mData
            }

            override fun matchResult(signal: Signal) {
            }

            override fun matchBootResult(signal: Signal) {
            }

            override fun matchMac(mac: String) {
            }
        })

        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }

        val layout1 = findViewById<LinearLayout>(R.id.ll_parent)
        mListener = DeviceUpdateListener()
        // Only direct children of `ll_parent` are checked, so a `DeviceCopyrightView` nested
        // deeper gets no listener.
        for (child in layout1.children) {
            if (child is DeviceCopyrightView)
                child.setDeviceUpdateListern(mListener)
        }
    }

    /**
     * If Bluetooth is off, this only asks to turn it on, and the user must click again to scan.
     */
    internal fun scan() {
        if (BlueToothUtil.blueToothUtils.isBluetoothValid(this)) {
            // `!!` throws if `isBluetoothEnable` returns null.
            if (BlueToothUtil.blueToothUtils.isBluetoothEnable(this)!!) {
                stopScanDelay(Const.TIME_SCAN)
                startScan()
            } else {
                BlueToothUtil.blueToothUtils.openBle(this)
            }
        } else {
            showShortToast("mobile is not support Ble")
        }
    }

    private fun startScan() {
        // A fresh list on each scan, so results from a previous scan are not shown; the cast below
        // holds because it is created as an `ArrayList` here.
        mData1 = ArrayList<Signal>()
        BlueToothUtil.blueToothUtils
            .copyrightScan(mData1 as ArrayList<Signal>, deviceType, generationList)
    }

    //停止扫描，并弹出停止扫描提示
    private fun stopScanDelay(time: Int) {
        val dialog = ScanDevDialog(this)
        // Ticks every 300 ms and shows whole seconds truncated, e.g. 9700 ms left shows "9s".
        val countDownTimer: CountDownTimer = object : CountDownTimer(time.toLong(), 300) {
            override fun onTick(millisUntilFinished: Long) {
                dialog.updateTime((millisUntilFinished / 1000).toString() + "s")
            }

            override fun onFinish() {
                dialog.cancel()
                BlueToothUtil.blueToothUtils.copyrightStopscan(this@DeviceCopyrightActivity)
                currentDeviceUpdateView?.setStatueDescVisibility(false)

                // 按信号强度从强到弱排序
                if (mData1.isNotEmpty()) {
                    // Returns the second strength minus the first. For -70 then -40 that is -40 -
                    // (-70) = 30, so -40 sorts first and the strongest comes first. Both `!!` and
                    // `parseInt` throw on a null or non-numeric strength.
                    Collections.sort(mData1) { signal, signal1 ->
                        val strength = Integer.parseInt(signal!!.strength!!)
                        Integer.parseInt(signal1!!.strength!!) - strength
                    }
                }

                //如果范围内没扫到 就弹出提示
                if (mData1.isEmpty()) {
                    val dialog = NormalDialog(this@DeviceCopyrightActivity)
                    dialog.setContent("未检测到设备，请检查是否按步骤操作！")
                    dialog.setYesOnclickListener("我知道了") {
                        dialog.cancel()
                    }
                    dialog.show()
                    return
                }

                // The dialog gets its own copy of the entries, so a later scan replacing or
                // clearing `mData1` does not change the list shown.
                val list: MutableList<Signal> = ArrayList()
                list.addAll(mData1)
                CopyrightDialog(this@DeviceCopyrightActivity, list).show()
            }
        }
        dialog.isShowContent(deviceType == 1)
        dialog.show()
        countDownTimer.start()
        // Kept so `onDestroy` can cancel it.
        scanTimer = countDownTimer
    }

    /**
     * On API 19 and above, a missing `LOCATION_MODE` setting or the value `LOCATION_MODE_OFF`
     * counts as disabled. Below API 19, any non-empty allowed-providers string counts as enabled.
     */
    fun isLocationEnable(): Boolean {
        var locationMode = 0
        val locationProviders: String

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode =
                    Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE)
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                return false
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF
        } else {
            locationProviders = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED
            )
            return !TextUtils.isEmpty(locationProviders)
        }
    }

    /**
     * 相应的打开定位服务
     */
    private fun locationSet() {
        val dialog = HintDialog(this)
        dialog.setTwoLineText("设备升级需打开定位服务，是否前往设置?")
        dialog.setYesOnclickListener("确定") {
            dialog.dismiss()
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
        dialog.setNoOnclickListener("取消") {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showShortToast(msg: String) {
        // Cancels the previous toast so a new message replaces it at once rather than queuing.
        if (toast != null) toast!!.cancel()
        toast = Toast.makeText(this, null, Toast.LENGTH_SHORT)
        toast!!.setText(msg)
        toast!!.setGravity(Gravity.CENTER, 0, 0)
        toast!!.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        BlueToothUtil.blueToothUtils.copyrightStopscan(this)
        scanTimer?.cancel()
    }

    inner class DeviceUpdateListener : BaseDeviceUpdateView.DeviceUpdateListener {
        override fun clickUpdate(
            deviceType: Int, generationList: List<String>, current: BaseDeviceUpdateView
        ) {
            // With location off, no scan starts; the user is offered the settings screen and must
            // click again afterwards.
            if (!isLocationEnable()) {
                locationSet()
                return
            }

            //获取定位权限后开始扫描
            PermissionxUtil.requestLocation(this@DeviceCopyrightActivity) {
                this@DeviceCopyrightActivity?.generationList?.clear()
                currentDeviceUpdateView = current
                // Stored on the activity because `startScan` and `stopScanDelay` read these
                // fields, not the click's parameters.
                this@DeviceCopyrightActivity.deviceType = deviceType
                this@DeviceCopyrightActivity.generationList.addAll(generationList)
                scan()
            }
        }
    }

}
