/*
 * Connects to the elder's wearable device by MAC over Bluetooth before the blood pressure meter
 * can be bound. connectWearDevice runs when the screen opens and on each button tap while not
 * connected. It checks support, permission and whether Bluetooth is on, then calls sysConnect in
 * lifecycleScope. showStatus records the state in connected and updates the status text, the icon
 * and the button label. Once connected, the button opens BindDeviceActivity, and a result with
 * request code 10 is passed back to the caller unchanged.
 */
package com.valrovex.business.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.AcpUtil
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqBean
import com.valrovex.business.base.tools.util.BlueToothUtils
import com.valrovex.business.base.tools.util.sysConnect
import com.valrovex.business.databinding.ActivityConnectDeviceBinding
import com.valrovex.lbdevtool.util.BleMsg.BleMsgHandle
import kotlinx.coroutines.launch

/**
 * 欧姆龙血压计绑定前先连接长者的穿戴设备，连接成功后进入血压计扫描绑定
 * 绑定页的结果原样返回给启动方
 */
class ConnectDeviceActivity : BaseActivity() {

    lateinit var binding: ActivityConnectDeviceBinding

    /**
     * Set to -1 when the extra is missing. It chooses both the device name shown and the Bluetooth
     * type passed to sysConnect.
     */
    private var wearDeviceType = -1
    private var wearDeviceMac = ""
    private var careObjectId: String? = null
    private var careObjectName: String? = null
    /**
     * Written only inside showStatus, on the UI thread; the button reads it to choose between the
     * next step and reconnecting.
     */
    private var connected = false

    companion object {
        private const val WEAR_DEVICE_TYPE = "wearDeviceType"
        private const val WEAR_DEVICE_MAC = "wearDeviceMac"

        /**
         * elderBean may be null, in which case careObjectId and careObjectName reach the bind
         * screen as null.
         */
        fun actionStart(
            context: Activity,
            wearDeviceType: Int,
            wearDeviceMac: String,
            elderBean: FamilyMessageReqBean.CareObjectListBean?
        ) {
            val intent = Intent(context, ConnectDeviceActivity::class.java)
            intent.putExtra(WEAR_DEVICE_TYPE, wearDeviceType)
            intent.putExtra(WEAR_DEVICE_MAC, wearDeviceMac)
            intent.putExtra("careObjectId", elderBean?.careObjectId)
            intent.putExtra("careObjectName", elderBean?.name)
            context.startActivityForResult(intent, 10)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bottomblue))
        binding = ActivityConnectDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        wearDeviceType = intent.getIntExtra(WEAR_DEVICE_TYPE, -1)
        wearDeviceMac = intent.getStringExtra(WEAR_DEVICE_MAC) ?: ""
        careObjectId = intent.getStringExtra("careObjectId")
        careObjectName = intent.getStringExtra("careObjectName")

        binding.tvCenterTitle.text = "欧姆龙血压计绑定"
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tvConTip.text = "请打开${getWearDeviceName()}并靠近手机，连接成功后再进行欧姆龙血压计绑定"
        showStatus(false, "未连接${getWearDeviceName()}")
        binding.btnSubmit.clickWithTrigger {
            if (connected) {
                BindDeviceActivity.actionStart(
                    this,
                    14,
                    101011,
                    careObjectId = careObjectId,
                    careObjectName = careObjectName,
                    wearDeviceName = getWearDeviceName()
                )
            } else {
                connectWearDevice()
            }
        }
        connectWearDevice()
    }

    override fun initActivity() {
    }

    /**
     * 穿戴设备类型对应的蓝牙设备类型
     */
    private fun getBleDeviceType() = when (wearDeviceType) {
        -6, -5, -4 -> 176
        -2 -> 2
        else -> 1
    }

    /**
     * Example: type -5 gives 求救定位器 here and 176 from getBleDeviceType; -3 gives 监护手表 here and
     * falls through to 1 there.
     */
    private fun getWearDeviceName() = when (wearDeviceType) {
        -6, -5, -4 -> "求救定位器"
        -3, -1 -> "监护手表"
        -2 -> "定位手环"
        else -> "长者穿戴设备"
    }

    private fun connectWearDevice() {
        if (!BlueToothUtils.getInstance().isBluetoothValid(this)) {
            ToastUtil.show("您的设备不支持蓝牙")
            return
        }
        AcpUtil.requestBlueToothAuth(this) {
            if (!BlueToothUtils.getInstance().isBluetoothEnable(this)) {
                BlueToothUtils.getInstance().openBle(this, 102)
                // Without Bluetooth on, the attempt stops here; onActivityResult retries once the
                // enable prompt returns with request code 102.
                return@requestBlueToothAuth
            }
            showStatus(false, "正在连接${getWearDeviceName()} ... ...")
            lifecycleScope.launch {
                // The two lambdas update the status on later connect and disconnect events, so the
                // shown state can still change after this call returns.
                val result = BleMsgHandle.sysConnect(
                    this@ConnectDeviceActivity,
                    wearDeviceMac,
                    getBleDeviceType(),
                    "0",
                    { showStatus(true, "已连接${getWearDeviceName()}") },
                    { showStatus(false, "与${getWearDeviceName()}断开连接") }
                )
                // Only true counts as connected; any other result shows the failure text and
                // leaves the button on reconnect.
                if (result == true) {
                    showStatus(true, "已连接${getWearDeviceName()}")
                } else {
                    showStatus(false, "连接${getWearDeviceName()}失败，请重试")
                }
            }
        }
    }

    private fun showStatus(isConnected: Boolean, text: String) {
        // Posted to the UI thread, so the connection callbacks can call it from any thread.
        runOnUiThread {
            connected = isConnected
            binding.tvConStatue.text = text
            binding.imgConStatue.alpha = if (isConnected) 1f else 0.4f
            binding.btnSubmit.text = if (isConnected) "下一步" else "重新连接"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            102 -> if (BlueToothUtils.getInstance().isBluetoothEnable(this)) connectWearDevice()
            // 绑定页的结果交给启动方
            10 -> {
                // Passes on the bind screen's result code and data as they are and then closes, so
                // the caller sees the bind result directly.
                setResult(resultCode, data)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops BleMsgHandle when the screen is destroyed.
        BleMsgHandle.stop()
    }
}
