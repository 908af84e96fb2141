/*
 * Lets the user pick a device kind from chooseList, find nearby devices of that kind over
 * Bluetooth, and switch the selected one into taking a new SOS wake word. The start button does
 * both jobs. With no selected row, it runs the permission, location and Bluetooth checks that lead
 * to startScan. Once scanOver has preselected the strongest result, it calls startSetting, which
 * connects through BleMsgHandle with retries and closes the screen on success. Picking another
 * kind clears the results and resets the button to searching. The scanning flag blocks switching
 * kinds or restarting while the SCAN_TIME timer runs.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting.defineSosWord

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.AcpUtil
import com.valrovex.appbase.tools.util.DeviceUtils
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.DeviceBean
import com.valrovex.business.base.tools.util.BlueToothUtils
import com.valrovex.business.base.tools.util.sendSosVoiceKey
import com.valrovex.business.base.tools.util.sysConnect
import com.valrovex.business.databinding.DefindSosWordActivityLayoutBinding
import com.valrovex.business.ui.adapter.SignalAdapter
import com.valrovex.lbdevtool.util.BleMsg.BleMsgHandle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @classify 自定义SOS唤话词：选择设备类型，蓝牙查找该类设备，选中后让设备进入唤话报警关键词设置
 */
class DefineSosWordActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, DefineSosWordActivity::class.java))
        }

        private const val REQUEST_CODE_OPEN_LOCATION = 101
        private const val REQUEST_ENABLE_BT = 102
        private const val SCAN_TIME = 10_000L
    }

    /**
     * A kind of device whose SOS word can be set: its picture and names, how BlueToothUtils finds it
     * (scan type, location type, generation) and its BLE device type once connected.
     */
    class ChooseDevice(
        val deviceImage: Int?,
        val deviceName: String,
        val deviceHardName: String,
        val scanType: Int,
        val locationType: Int,
        val needGeneration: String?,
        val connectType: Int,
        var isChoose: Boolean = false,
    )

    private lateinit var binding: DefindSosWordActivityLayoutBinding
    /**
     * One entry at a time has isChoose set, the first by default, because chosen() takes the first
     * match and throws if none is set. The two fall-alarm entries share a name and scan types and
     * differ only in generation.
     */
    private val chooseList = mutableListOf(
        ChooseDevice(R.mipmap.img_life_probe_phone_device_t7, "活动探测求救器", "NB-T6/NB-T7", 51, 299, null, 0x33, true),
        ChooseDevice(R.mipmap.img_fall_sos, "跌倒报警器", "NB-TC2", 5, 5, "2", 5),
        ChooseDevice(R.mipmap.img_fall_sos, "跌倒报警器", "NB-TC0", 5, 5, "0", 5),
    )
    private val listData = mutableListOf<DeviceBean>()
    private lateinit var signalAdapter: SignalAdapter
    private var scanning = false

    override fun initActivity() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DefindSosWordActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bottomblue))
        binding.toolbar.setNavigationOnClickListener { finish() }
        showChoose()
        binding.changeChooseDevice.clickWithTrigger {
            if (scanning) return@clickWithTrigger
            // Matching is by reference, so only the tapped entry stays chosen even though both
            // fall-alarm entries show the same name.
            ChangeChooseDeviceDialog(this, chooseList) { chosen ->
                chooseList.forEach { it.isChoose = it === chosen }
                showChoose()
            }.show()
        }
        // Single choice: the tapped device is the one that will be set.
        signalAdapter = SignalAdapter(this, listData, "0") { position, data, adapter ->
            data.forEachIndexed { index, deviceBean -> deviceBean.isSelectedState = index == position }
            adapter.notifyDataSetChanged()
        }
        binding.deviceRecycler.layoutManager = LinearLayoutManager(this)
        binding.deviceRecycler.adapter = signalAdapter
        binding.btnStart.clickWithTrigger {
            // After a search that found devices, scanOver has preselected the first row, so the
            // same button first searches and then sets.
            val selected = listData.firstOrNull { it.isSelectedState }
            if (selected != null) {
                startSetting(selected)
            } else if (!scanning) {
                AcpUtil.requestBlueToothAuth(this) { checkLocation() }
            }
        }
    }

    private fun chosen() = chooseList.first { it.isChoose }

    /** Shows the chosen kind; a new kind needs a new search, so the old results go. */
    private fun showChoose() {
        val device = chosen()
        // A null image sets resource 0, which leaves the view without a picture.
        binding.imageFindDevice.setImageResource(device.deviceImage ?: 0)
        binding.changeChooseDevice.text = "${device.deviceName}（${device.deviceHardName}） 切换 >"
        listData.clear()
        // onCreate calls showChoose before signalAdapter is created, hence the check.
        if (::signalAdapter.isInitialized) signalAdapter.notifyDataSetChanged()
        binding.btnStart.text = "查找设备"
    }

    private fun checkLocation() {
        if (!DeviceUtils.isLocationEnabled(this)) {
            // The user must confirm before being sent to location settings. Cancelling ends the
            // chain until the button is tapped again.
            BaseDialog.Builder(this)
                .setTitle(getString(R.string.device_prompt))
                .setContentOne("该功能需要开启定位服务")
                .setContentOneGravity(Gravity.CENTER)
                .setNegativeButton("取消") { it.dismiss() }
                .setPositiveButton("开启") { dialog, _ ->
                    dialog.dismiss()
                    startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_OPEN_LOCATION)
                }
                .create()
                .show()
        } else {
            checkBluetooth()
        }
    }

    private fun checkBluetooth() {
        if (!BlueToothUtils.getInstance().isBluetoothValid(this)) {
            ToastUtil.show("您的设备不支持蓝牙")
            return
        }
        if (BlueToothUtils.getInstance().isBluetoothEnable(this)) {
            startScan()
        } else {
            BlueToothUtils.getInstance().openBle(this, REQUEST_ENABLE_BT)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After returning from settings, the location is checked again. If it is still off, or the
        // Bluetooth request was refused, the chain stops there.
        if (requestCode == REQUEST_CODE_OPEN_LOCATION && DeviceUtils.isLocationEnabled(this)) {
            checkBluetooth()
        } else if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_OK) {
            startScan()
        }
    }

    private fun startScan() {
        val device = chosen()
        scanning = true
        listData.clear()
        signalAdapter.notifyDataSetChanged()
        DialogLoadingUtils.showLoading(this, "正在扫描")
        BlueToothUtils.getInstance().setScanListern(object : BlueToothUtils.ScanListern {
            override fun scanResult(mData: List<DeviceBean>) {
                // Each callback replaces the list without notifying the adapter; rows appear when
                // scanOver refreshes it.
                listData.clear()
                listData.addAll(mData)
            }
        })
        // The chosen kind's own scan type, location type and generation are passed, e.g. the
        // NB-TC2 entry scans with 5, 5 and "2".
        BlueToothUtils.getInstance().scan(device.scanType, device.locationType, device.needGeneration, checkImei = false)
        // lifecycleScope cancels this wait if the screen is destroyed, so scanOver then never runs
        // and onDestroy stops the scan instead.
        lifecycleScope.launch {
            delay(SCAN_TIME)
            scanOver()
        }
    }

    /** Ends the search: strongest signal first and preselected. */
    private fun scanOver() {
        BlueToothUtils.getInstance().stopScan(this)
        BlueToothUtils.getInstance().setScanListern(null)
        scanning = false
        DialogLoadingUtils.cancel()
        listData.sortByDescending { it.rssi }
        listData.forEachIndexed { index, deviceBean -> deviceBean.isSelectedState = index == 0 }
        signalAdapter.notifyDataSetChanged()
        if (listData.isEmpty()) {
            ToastUtil.show("未查找到相关设备！")
        } else {
            // The preselected device makes the next tap of the same button go to startSetting.
            binding.btnStart.text = "开始设置"
        }
    }

    /** Connects to the device and has it start taking the SOS word; up to three tries, 2 s apart. */
    private fun startSetting(deviceBean: DeviceBean) {
        val device = chosen()
        DialogLoadingUtils.showLoading(this, "请稍后")
        lifecycleScope.launch {
            // Declared Boolean? so it can hold the result of sendSosVoiceKey. Only true counts as
            // success, so both null and false lead to another attempt.
            var result: Boolean? = false
            for (attempt in 1..3) {
                // Each attempt connects afresh with the row's MAC, the kind's connectType and the
                // device's iteration number. A missing MAC becomes an empty string and a missing
                // iteration number becomes "0".
                BleMsgHandle.sysConnect(this@DefineSosWordActivity, deviceBean.mac ?: "", device.connectType, deviceBean.deviceIterationNumber ?: "0")
                result = BleMsgHandle.sendSosVoiceKey(this@DefineSosWordActivity)
                if (result == true) break
                // A failed attempt closes the link before the next one. The wait is skipped after
                // the third attempt, so a full failure waits 2 s twice, 4 s in all, on top of
                // connect time.
                BleMsgHandle.stop()
                if (attempt < 3) delay(2000)
            }
            DialogLoadingUtils.cancel()
            if (result == true) {
                ToastUtil.show("请开始设置唤话报警关键词")
                finish()
            } else {
                ToastUtil.show("设备自定义关键词失败，请重试！")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (scanning) {
            BlueToothUtils.getInstance().stopScan(this)
            BlueToothUtils.getInstance().setScanListern(null)
        }
        // On success, startSetting breaks out before BleMsgHandle.stop and then finishes, so the
        // link is closed here. A run cut short by lifecycleScope is covered the same way.
        BleMsgHandle.stop()
    }
}
