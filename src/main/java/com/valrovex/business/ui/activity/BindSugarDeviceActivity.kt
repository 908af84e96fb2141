/*
 * Scans over Bluetooth for glucose meters, lets the user pick one and binds it to the elder given
 * by careObjectId through FamilyViewModel.bindSugar. A tap on the scan image runs checkAndScan,
 * which checks for Bluetooth support and permission, then either starts startScan or asks for
 * Bluetooth to be turned on and continues in onActivityResult. startScan refills listData from the
 * scan listener. It ends the scan through scanOver, either on the dialog's timeout or on the first
 * result that holds a near device. scanOver binds at once when one device is left; otherwise it
 * shows the submit button so clickSave can send the selected deviceMessage.
 */
package com.valrovex.business.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.baseui.dialog.BaseToastDialog
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.AcpUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.DeviceBean
import com.valrovex.business.base.tools.util.BlueToothUtils
import com.valrovex.business.databinding.ActivityBindSugarDeviceBinding
import com.valrovex.business.ui.adapter.SignalAdapter
import com.valrovex.business.viewmodel.FamilyViewModel

/**
 * 血糖仪蓝牙扫描绑定，绑定成功以 resultCode 11 返回（刷新长者设备）
 */
class BindSugarDeviceActivity : BaseActivity() {

    lateinit var binding: ActivityBindSugarDeviceBinding

    private val familyViewModel by viewModels<FamilyViewModel>()

    private var careObjectId: String? = null
    /**
     * Device sent by clickSave. It is set in three places: by a tap in the list, by each scan
     * result to the strongest device, and by scanOver when only one device is left.
     */
    private var deviceMessage: DeviceBean? = null
    /**
     * The same list instance is handed to SignalAdapter, so clearing or refilling it and then
     * calling notifyDataSetChanged is how the list on screen changes.
     */
    private val listData: MutableList<DeviceBean> = mutableListOf()
    private lateinit var deviceMessageAdapter: SignalAdapter
    private var baseToastDialog: BaseToastDialog? = null
    /**
     * Set by the first scan result that holds a near device, so later results in the same scan
     * neither vibrate nor end the scan again; startScan clears it for each new scan.
     */
    private var blueScanOver = false

    companion object {
        /**
         * 血糖仪扫描时的设备类型
         */
        private const val SUGAR_DEVICE_TYPE = 101012

        /**
         * Opens the screen for a result with request code 10; a successful bind finishes it with
         * result code 11. careObjectName only feeds the title.
         */
        fun actionStart(context: Activity, careObjectId: String, careObjectName: String) {
            val intent = Intent(context, BindSugarDeviceActivity::class.java)
            intent.putExtra("careObjectId", careObjectId)
            intent.putExtra("careObjectName", careObjectName)
            context.startActivityForResult(intent, 10)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bottomblue))
        binding = ActivityBindSugarDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        careObjectId = intent.getStringExtra("careObjectId")

        binding.tvCenterTitle.text = "${intent.getStringExtra("careObjectName") ?: ""}血糖仪绑定"
        binding.tvTitleBar.setNavigationOnClickListener { finish() }
        val tip = SpannableStringBuilder("请将手机尽量靠近 血糖仪，点击以下“绑定”按钮")
        // Colors characters 9 to 11 of the tip red, the three characters after the space; the end
        // index 12 is exclusive.
        tip.setSpan(ForegroundColorSpan(Color.parseColor("#FF0000")), 9, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tvBindTip.text = tip

        binding.rvDeviceData.layoutManager = LinearLayoutManager(this)
        // The tap callback marks only the tapped row as selected and makes that row the device to
        // bind.
        deviceMessageAdapter =
            SignalAdapter(this, listData, SUGAR_DEVICE_TYPE.toString()) { position, list, adapter ->
                deviceMessage = list[position]
                for (i in list.indices) {
                    list[i].isSelectedState = position == i
                }
                adapter.notifyDataSetChanged()
            }
        binding.rvDeviceData.adapter = deviceMessageAdapter
        binding.imgStartScan.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.scan_animation) as AnimationDrawable
        )
        binding.imgStartScan.clickWithTrigger {
            checkAndScan()
        }
        binding.btnSubmit.visibility = View.GONE
    }

    override fun initActivity() {
    }

    /**
     * Stops with a toast when the phone has no Bluetooth; otherwise requests permission and, once
     * it is granted, either scans or asks for Bluetooth to be turned on.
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
                // Request code 102 comes back through onActivityResult, which starts the scan if
                // Bluetooth is on by then.
                blueToothUtils.openBle(this, 102)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102 && BlueToothUtils.getInstance().isBluetoothEnable(this)) {
            startScan()
        }
    }

    private fun startScan() {
        if (baseToastDialog == null) {
            // The dialog is built once and reused across scans; its 10-second timeout ends the
            // scan through scanOver.
            baseToastDialog = BaseToastDialog.Builder(this, 0)
                .setTitle("正在扫描")
                .setSecond(10 * 1000L)
                .setListern(object : BaseToastDialog.BaseToastListern {
                    override fun timeOut(toastType: Int) {
                        scanOver()
                    }

                    override fun timeSecond() {
                    }
                })
                .create()
        }
        // Cancelling first closes a dialog still open from an earlier scan before it is shown
        // again.
        baseToastDialog?.cancel()
        baseToastDialog?.show()
        listData.clear()
        deviceMessageAdapter.notifyDataSetChanged()
        val drawable = ContextCompat.getDrawable(this, R.drawable.scan_animation) as AnimationDrawable
        binding.imgStartScan.setImageDrawable(drawable)
        drawable.start()
        blueScanOver = false
        BlueToothUtils.getInstance().scan(SUGAR_DEVICE_TYPE, SUGAR_DEVICE_TYPE, null)
        // Each callback delivers a whole result list, which replaces listData rather than being
        // added to it.
        BlueToothUtils.getInstance().setScanListern(object : BlueToothUtils.ScanListern {
            override fun scanResult(mData: List<DeviceBean>) {
                listData.clear()
                listData.addAll(mData)
                // Sorts by rssi from high to low; for 80, 60 and 90 the order becomes 90, 80, 60,
                // and the 90 device is preselected.
                listData.sortWith { o1, o2 -> o2.rssi - o1.rssi }
                listData.forEachIndexed { index, bean ->
                    bean.isSelectedState = index == 0
                }
                // The list is sorted, so this device is also the first of the near list below, and
                // the selection stays valid when the list is cut down.
                deviceMessage = listData.firstOrNull()
                // Devices with rssi of at least 75 count as near; for 90, 80 and 60 the list is
                // cut to 90 and 80 and the scan ends at once.
                val near = listData.filter { it.rssi >= 75 }
                if (near.isNotEmpty() && !blueScanOver) {
                    blueScanOver = true
                    (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(longArrayOf(0, 500), -1)
                    listData.clear()
                    listData.addAll(near)
                    scanOver()
                }
            }
        })
    }

    /**
     * Runs on timeout or on a near result. It stops scanning, shows the still scan image, closes
     * the dialog and shows the results.
     */
    private fun scanOver() {
        BlueToothUtils.getInstance().stopScan(this)
        binding.imgStartScan.clearAnimation()
        // Replacing the animated drawable with a still image is what ends the visible scan
        // animation.
        binding.imgStartScan.setImageResource(R.mipmap.scan_animation5)
        baseToastDialog?.cancel()
        deviceMessageAdapter.notifyDataSetChanged()
        // When no device is found, only a notice is shown and the submit button stays hidden.
        if (listData.isEmpty()) {
            BaseDialog.Builder(this)
                .setTitle(resources.getString(R.string.device_prompt))
                .setContentOne("未检测到血糖仪，请确认血糖仪已开机并靠近手机！")
                .setPositiveButton("我知道了") { dialog, _ ->
                    dialog.dismiss()
                }
                .create().show()
            return
        }
        // With a single device the bind starts at once; the submit button is still shown, so the
        // user can send it again if that request fails.
        if (listData.size == 1) {
            deviceMessage = listData[0]
            clickSave()
        }
        binding.btnSubmit.visibility = View.VISIBLE
        binding.btnSubmit.clickWithTrigger {
            clickSave()
        }
    }

    /**
     * Sends the selected device, serialized with Gson, together with careObjectId; with nothing
     * selected it only shows a toast.
     */
    private fun clickSave() {
        val bean = deviceMessage
        if (bean == null) {
            ToastUtil.shortShow("请选择一个设备")
            return
        }
        DialogLoadingUtils.showLoading(this, "请稍后")
        familyViewModel.bindSugar(careObjectId, Gson().toJson(bean)).observe(this) {
            DialogLoadingUtils.cancel()
            if (it == null) return@observe
            when (it.status) {
                NetWorkConfig.CODE_200 -> {
                    ToastUtil.shortShow("绑定成功")
                    setResult(11)
                    finish()
                }

                // Status 402 sends the user to login; any other status shows the server message.
                NetWorkConfig.CODE_402 -> ToLogin.toLogin()
                else -> ToastUtil.shortShow(it.msg)
            }
        }
    }

    /**
     * Stops the scan and drops the listener, so no scan result reaches this activity after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        BlueToothUtils.getInstance().stopScan(this)
        BlueToothUtils.getInstance().setScanListern(null)
        baseToastDialog?.cancel()
    }
}
