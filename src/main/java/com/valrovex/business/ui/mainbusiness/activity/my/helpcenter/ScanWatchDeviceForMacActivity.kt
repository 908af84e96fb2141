/*
 * Finds nearby Bluetooth devices of one type and returns the picked one to the caller as an
 * activity result. The scan button runs a chain of checks: Bluetooth permission through AcpUtil,
 * then location service, then Bluetooth support and power. Each check either continues or opens a
 * system screen, and onActivityResult picks up the return from that screen. startScan collects
 * results for SCAN_TIME, scanOver sorts them and preselects one, and the confirm button sends back
 * the selected row's MAC, hardware version and iteration number, plus the searched type. The
 * scanning flag is shared by the button guard, the timer and onDestroy.
 */
package com.valrovex.business.ui.mainbusiness.activity.my.helpcenter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.AcpUtil
import com.valrovex.appbase.tools.util.DeviceUtils
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.widget.TitleBar
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.DeviceBean
import com.valrovex.business.base.tools.util.BlueToothUtils
import com.valrovex.business.ui.adapter.SignalAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @classify 帮助中心-上传设备日志：蓝牙查找所选类型（extra deviceType：1 监护手表、2 定位手环、176 求救定位器、49 求救按钮）的设备，
 * 选中一台后把它的 deviceMac、deviceVersion、iterationNumber、deviceType 作为结果返回
 */
class ScanWatchDeviceForMacActivity : BaseActivity() {

    companion object {
        private const val REQUEST_CODE_OPEN_LOCATION = 101
        private const val REQUEST_ENABLE_BT = 102
        private const val SCAN_TIME = 10_000L
    }

    /**
     * Read once, on first use; a caller that omits the extra gets type 1. The same value drives
     * the scan, the adapter and the returned result.
     */
    private val deviceType by lazy { intent.getIntExtra("deviceType", 1) }
    private val listData = mutableListOf<DeviceBean>()
    private lateinit var signalAdapter: SignalAdapter
    private lateinit var btnScan: Button
    private var scanning = false

    override fun getlayoutId() = R.layout.activity_scan_watch_device_for_mac

    override fun initActivity() {
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.bottomblue))
        val titleBar = findViewById<TitleBar>(R.id.titlebar)
        titleBar.setBackgroundColor(resources.getColor(R.color.bottomblue))
        titleBar.setTitle("查找" + (intent.getStringExtra("deviceTypeName") ?: "设备"))
        titleBar.setTitleColor(Color.WHITE)
        titleBar.setLeftImageResource(R.mipmap.img_back)
        titleBar.setLeftClickListener { finish() }
        // Only the tapped row stays selected, e.g. tapping position 2 clears rows 0 and 1 and
        // selects 2.
        signalAdapter = SignalAdapter(this, listData, deviceType.toString()) { position, data, adapter ->
            data.forEachIndexed { index, deviceBean -> deviceBean.isSelectedState = index == position }
            adapter.notifyDataSetChanged()
        }
        val recyclerView = findViewById<RecyclerView>(R.id.device_recycler)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = signalAdapter
        btnScan = findViewById(R.id.btn_scan)
        btnScan.clickWithTrigger {
            // Ignored while a scan runs, so a second tap cannot start a second timer or clear the
            // list mid-scan.
            if (!scanning) AcpUtil.requestBlueToothAuth(this) { checkLocation() }
        }
        findViewById<Button>(R.id.btn_confirm).clickWithTrigger {
            // After a scan that found devices, scanOver has already selected the first row.
            // Confirming without a tap therefore returns the strongest device.
            val device = listData.firstOrNull { it.isSelectedState }
            if (device == null) {
                ToastUtil.show("请先选择设备")
                return@clickWithTrigger
            }
            // Null fields go back as empty strings, so the caller gets all four extras every time.
            setResult(Activity.RESULT_OK, Intent()
                .putExtra("deviceMac", device.mac ?: "")
                .putExtra("deviceVersion", device.hardwareVersion ?: "")
                .putExtra("iterationNumber", device.deviceIterationNumber ?: "")
                .putExtra("deviceType", deviceType))
            finish()
        }
    }

    private fun checkLocation() {
        if (!DeviceUtils.isLocationEnabled(this)) {
            ToastUtil.show("该功能需要开启定位服务")
            startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_OPEN_LOCATION)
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
        // After returning from location settings, the location is checked again. If it is still
        // off, or the Bluetooth request was refused, the chain stops until the button is tapped
        // again.
        if (requestCode == REQUEST_CODE_OPEN_LOCATION && DeviceUtils.isLocationEnabled(this)) {
            checkBluetooth()
        } else if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_OK) {
            startScan()
        }
    }

    private fun startScan() {
        scanning = true
        listData.clear()
        signalAdapter.notifyDataSetChanged()
        DialogLoadingUtils.showLoading(this, "正在扫描")
        BlueToothUtils.getInstance().setScanListern(object : BlueToothUtils.ScanListern {
            // Each callback replaces the list with the latest batch without notifying the adapter,
            // so rows appear only when scanOver refreshes.
            override fun scanResult(mData: List<DeviceBean>) {
                listData.clear()
                listData.addAll(mData)
            }
        })
        // The device type is passed as both the scan type and the location type, with no
        // generation filter.
        BlueToothUtils.getInstance().scan(deviceType, deviceType, null, checkImei = false)
        // lifecycleScope cancels this wait when the screen is destroyed. scanOver then never runs,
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
        // e.g. RSSI values -60, -45 and -80 sort to -45, -60, -80, and the -45 device is
        // preselected.
        listData.sortByDescending { it.rssi }
        listData.forEachIndexed { index, deviceBean -> deviceBean.isSelectedState = index == 0 }
        signalAdapter.notifyDataSetChanged()
        if (listData.isEmpty()) ToastUtil.show("未查找到相关设备！")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (scanning) {
            BlueToothUtils.getInstance().stopScan(this)
            BlueToothUtils.getInstance().setScanListern(null)
        }
    }
}
