/*
 * Binds a heart-rate and breathing pad or belt to an elder. suitType comes from the launching
 * intent and picks the title, the Bluetooth scan type and whether the WIFI fields show. Scanning
 * goes through the BlueToothUtils singleton, whose listener refills listData with each batch and
 * keeps deviceMessage on the chosen device. Submitting first asks the view model, through
 * LiveData, whether binding gives the elder a guard service, and confirms that in a dialog when it
 * does. It then sends the device as JSON through a Flow.
 */
package com.valrovex.business.ui.activity.binddevice

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.config.DeviceMessageTypeConfig
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.AcpUtil
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.DeviceBean
import com.valrovex.business.base.tools.util.BlueToothUtils
import com.valrovex.business.databinding.ActivityBindMattressBinding
import com.valrovex.business.ui.adapter.SignalAdapter
import com.valrovex.business.viewmodel.BindMattressViewModel
import kotlinx.coroutines.launch

/**
 * 心率呼吸监护垫/监护带蓝牙扫描绑定，WIFI 版需要填写家庭 WIFI；绑定成功以 resultCode 11 返回
 */
class BindMattressActivity : BaseActivity() {

    lateinit var binding: ActivityBindMattressBinding

    private val viewModel by viewModels<BindMattressViewModel>()

    /**
     * Stays empty when the intent has no careObjectId; it is passed as is to both view model
     * calls.
     */
    private var careObjectId = ""
    /**
     * Type 21 is the 4G pad and 64 the WIFI belt; 20 and any other value are treated as the WIFI
     * pad.
     */
    private var suitType = 20
    /**
     * The device that clickSave binds; null until a scan result is picked or defaulted, and
     * cleared again by each new scan.
     */
    private var deviceMessage: DeviceBean? = null
    /**
     * The same list instance the adapter draws, so clearing or refilling it in place is shown by
     * notifyDataSetChanged.
     */
    private val listData: MutableList<DeviceBean> = mutableListOf()
    private lateinit var deviceAdapter: SignalAdapter

    companion object {
        /**
         * @param suitType 20 监护垫（WIFI版） 21 监护垫（4G版） 64 监护带（WIFI版）
         */
        fun startActivity(context: Activity, careObjectId: String, suitType: Int) {
            val intent = Intent(context, BindMattressActivity::class.java)
            intent.putExtra("careObjectId", careObjectId)
            intent.putExtra("suitType", suitType)
            // Started for a result with request code 10; a successful bind returns result code 11.
            context.startActivityForResult(intent, 10)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bottomblue))
        binding = ActivityBindMattressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        careObjectId = intent.getStringExtra("careObjectId") ?: ""
        suitType = intent.getIntExtra("suitType", 20)

        binding.tvCenterTitle.text = when (suitType) {
            21 -> "心率呼吸监护垫（4G版）绑定"
            64 -> "心率呼吸监护带（WIFI版）绑定"
            else -> "心率呼吸监护垫（WIFI版）绑定"
        }
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tvBindTip.text = "请将手机尽量靠近设备，点击扫描"

        // 4G 版不需要配置 WIFI
        binding.wifiLineLayout.visibility = if (isWifiVersion()) View.VISIBLE else View.GONE
        // Only the first SSID and password pair the saved map yields is filled in.
        viewModel.getSaveWifiList().entries.firstOrNull()?.let {
            binding.edWifiName.setText(it.key)
            binding.edWifiPassword.setText(it.value)
        }

        binding.scanBedDeviceRecycler.layoutManager = LinearLayoutManager(this)
        // Tapping a row makes it the only selected row and the device clickSave will bind.
        deviceAdapter = SignalAdapter(this, listData, getScanType().toString()) { position, list, adapter ->
            deviceMessage = list[position]
            for (i in list.indices) {
                list[i].isSelectedState = position == i
            }
            adapter.notifyDataSetChanged()
        }
        binding.scanBedDeviceRecycler.adapter = deviceAdapter

        binding.imgStartScan.clickWithTrigger { checkAndScan() }
        binding.btnSubmit.clickWithTrigger { clickSave() }
    }

    override fun initActivity() {
    }

    /**
     * Only type 21 skips WIFI; 20, 64 and any unknown type ask for it.
     */
    private fun isWifiVersion() = suitType != 21

    /**
     * 套餐类型对应的蓝牙扫描类型
     */
    private fun getScanType() = when (suitType) {
        // Each suit type maps to the device kind the scan looks for; unknown types scan for the
        // WIFI pad.
        21 -> DeviceMessageTypeConfig.BLE_S0S_MATTRESS_4G
        64 -> DeviceMessageTypeConfig.BLE_S0S_BED_TAPE
        else -> DeviceMessageTypeConfig.BLE_S0S_MATTRESS
    }

    /**
     * Checks in order that the phone has Bluetooth, that permission is granted and that Bluetooth
     * is on. When it is off, openBle is started with request code 102, and onActivityResult
     * resumes the scan.
     */
    private fun checkAndScan() {
        val blueToothUtils = BlueToothUtils.getInstance()
        if (!blueToothUtils.isBluetoothValid(this)) {
            ToastUtil.show("您的设备不支持蓝牙")
            return
        }
        AcpUtil.requestBlueToothAuth(this) {
            if (blueToothUtils.isBluetoothEnable(this)) {
                startScan()
            } else {
                blueToothUtils.openBle(this, 102)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Scanning restarts only if Bluetooth is now on, whatever resultCode came back; otherwise
        // nothing happens until the scan icon is tapped again.
        if (requestCode == 102 && BlueToothUtils.getInstance().isBluetoothEnable(this)) {
            startScan()
        }
    }

    /**
     * Drops earlier results and the old selection first, so a device from a previous scan can't be
     * bound unless it shows up again.
     */
    private fun startScan() {
        listData.clear()
        deviceMessage = null
        deviceAdapter.notifyDataSetChanged()
        val drawable = ContextCompat.getDrawable(this, R.drawable.scan_animation) as AnimationDrawable
        binding.imgStartScan.setImageDrawable(drawable)
        drawable.start()
        BlueToothUtils.getInstance().scan(getScanType(), suitType, null)
        BlueToothUtils.getInstance().setScanListern(object : BlueToothUtils.ScanListern {
            override fun scanResult(mData: List<DeviceBean>) {
                // Each batch is applied on the UI thread, where listData, deviceMessage and the
                // views are also touched.
                runOnUiThread {
                    val selectedMac = deviceMessage?.mac
                    listData.clear()
                    listData.addAll(mData)
                    // Puts the strongest signal first: rssi -50 sorts before -70, because -70 -
                    // (-50) is negative.
                    listData.sortWith { o1, o2 -> o2.rssi - o1.rssi }
                    // 保留已选中的设备，没有选中时默认选信号最强的
                    if (listData.none { it.mac == selectedMac }) {
                        // The earlier choice is kept while its mac is still in the batch;
                        // otherwise the strongest device becomes the choice, or null if the batch
                        // is empty.
                        deviceMessage = listData.firstOrNull()
                    }
                    // Beans are replaced with every batch, so the selected flag is set again from
                    // the mac.
                    listData.forEach { it.isSelectedState = it.mac == deviceMessage?.mac }
                    // Shows the chosen device's rssi, or nothing when there is none.
                    binding.tvStrength.text = deviceMessage?.rssi?.toString() ?: ""
                    deviceAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Ends scanning and puts back the still scan image in place of the animation that startScan
     * started.
     */
    private fun stopScan() {
        BlueToothUtils.getInstance().stopScan(this)
        binding.imgStartScan.clearAnimation()
        binding.imgStartScan.setImageResource(R.mipmap.scan_animation5)
    }

    private fun clickSave() {
        // Taken into a local so the selection can't change while the requests run.
        val bean = deviceMessage
        if (bean == null) {
            ToastUtil.shortShow("请选择一个设备")
            return
        }
        if (isWifiVersion()) {
            val ssid = binding.edWifiName.text.toString()
            // The SSID must not be blank, but an empty password is accepted and saved.
            if (ssid.isBlank()) {
                ToastUtil.shortShow("请输入WIFI名称")
                return
            }
            // The pair is saved before the request, so it is filled in next time even if binding
            // fails.
            viewModel.addSaveWifi(ssid, binding.edWifiPassword.text.toString())
        }
        // Stops scanning so no new batch changes the list behind the dialogs.
        stopScan()
        DialogLoadingUtils.showLoading(this, "请稍后")
        // A 200 reply either binds directly or, when willSendVip is set, cancels the loading
        // dialog and asks the user to confirm the gift, showing expireTime as yyyy-MM-dd.
        viewModel.hasSendVip(bean.deviceName, careObjectId).observe(this) {
            when (it?.status) {
                NetWorkConfig.CODE_200 -> {
                    val vip = it.body
                    if (vip != null && vip.willSendVip) {
                        DialogLoadingUtils.cancel()
                        BaseDialog.Builder(this)
                            .setTitle("温馨提示")
                            .setContentOne(
                                "确定赠送守护服务给${vip.careObjectName}长者吗？\n赠送后长者的守护服务到期时间为：" +
                                        DayUtil.timeStamp2Date(vip.expireTime.toString(), "yyyy-MM-dd")
                            )
                            .setContentOneGravity(Gravity.LEFT)
                            .setNegativeButton("返回修改") { dialog ->
                                dialog.cancel()
                            }
                            .setPositiveButton("确定赠送") { dialog, _ ->
                                dialog.dismiss()
                                // The loading dialog was cancelled before the confirmation, so it
                                // is shown again for the bind.
                                DialogLoadingUtils.showLoading(this, "请稍后")
                                bind(bean)
                            }
                            .create().show()
                    } else {
                        bind(bean)
                    }
                }

                // A 402 reply sends the user to log in.
                NetWorkConfig.CODE_402 -> {
                    DialogLoadingUtils.cancel()
                    ToLogin.toLogin()
                }

                else -> {
                    DialogLoadingUtils.cancel()
                    // Any other status, or a null reply, shows the server message.
                    ToastUtil.shortShow(it?.msg)
                }
            }
        }
    }

    private fun bind(bean: DeviceBean) {
        // Collects the Flow within the activity's lifecycle. Each emission cancels the loading
        // dialog, even one with a null status, which then shows nothing.
        lifecycleScope.launch {
            // The whole DeviceBean, as picked from the scan, is sent as JSON.
            viewModel.bindBedPads(Gson().toJson(bean), careObjectId).collect {
                DialogLoadingUtils.cancel()
                when (it?.status) {
                    null -> {}
                    NetWorkConfig.CODE_200 -> {
                        ToastUtil.shortShow("绑定成功")
                        // Result 11 tells the starting activity that a device was bound.
                        setResult(11)
                        finish()
                    }

                    NetWorkConfig.CODE_402 -> ToLogin.toLogin()
                    else -> ToastUtil.shortShow(it.msg)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Scanning is stopped and the listener dropped so later results no longer reach this
        // finished screen's views.
        BlueToothUtils.getInstance().stopScan(this)
        BlueToothUtils.getInstance().setScanListern(null)
    }
}
