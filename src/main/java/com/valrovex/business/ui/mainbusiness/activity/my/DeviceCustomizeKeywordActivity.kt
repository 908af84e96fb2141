/*
 * Scans over Bluetooth LE for a few kinds of device, shows them in a single-choice list and, on
 * submit, connects to the chosen device and sends a command so the user can set a spoken alarm
 * keyword. The scan button leads through the Bluetooth permission request, the location-service
 * check and the Bluetooth check to startScan. A 10-second toast dialog then times out into
 * scanOver, which stops the scan, sorts and preselects a device and shows the submit button.
 * Submit runs startLearning in a coroutine, which retries a failed send itself. listData is the
 * one list shared by the scan callback, the adapter and the learning step.
 */
package com.valrovex.business.ui.mainbusiness.activity.my

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.baseui.dialog.BaseToastDialog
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
import com.valrovex.business.databinding.ActivityDeviceCustomizeKeywordBinding
import com.valrovex.business.ui.adapter.SignalAdapter
import com.valrovex.lbdevtool.util.BleMsg.BleMsgHandle
import com.orhanobut.logger.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 自定义关键词
 */
class DeviceCustomizeKeywordActivity : BaseActivity() {
    lateinit var binding: ActivityDeviceCustomizeKeywordBinding
    private var animationDrawable: AnimationDrawable? = null
    private var baseToastDialog: BaseToastDialog? = null
    private lateinit var deviceMessageAdapter: SignalAdapter
    var blueScanOver = false;//蓝牙扫描是否结束

    //设置关键词，如果失败，重试次数（超过3次停止重试）
    var tryNumber = 0;

    //总共尝试次数（超过3次提示联系售后）
    var useTry = 0


    /**
     * The adapter holds this same instance, so changes show only after a notifyDataSetChanged
     * call. Selection is stored in each bean's isSelectedState.
     */
    private val listData: MutableList<DeviceBean> = mutableListOf()

    companion object {
        // Puts the two arguments into the intent under the keys itemType and careObjectId.
        fun startActivity(context: Context, type: String, careObjectId: String) {
            val intent = Intent(context, DeviceCustomizeKeywordActivity::class.java)
            intent.putExtra("itemType", type)
            intent.putExtra("careObjectId", careObjectId)
            context.startActivity(intent)
        }
    }

    override fun initActivity() {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceCustomizeKeywordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarCompat.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.bottomblue)
        );
        binding.headDevic.tvPowerTitle.visibility = View.GONE//隐藏电量
        initEvent()
        // Builds the adapter that startScan and scanOver later refresh; scanning can only start
        // from the click set up by initEvent.
        initRV()

    }

    private fun initRV() {
        // Single choice: marks only the tapped position as selected, clears every other item and
        // then redraws the whole list.
        deviceMessageAdapter = SignalAdapter(this, listData, "101010"){position, mutableList, listAdapter ->
            mutableList.forEachIndexed { index, deviceBean ->
                deviceBean.isSelectedState = position == index
            }
            listAdapter.notifyDataSetChanged()
        }
        binding.rvDeviceData.adapter = deviceMessageAdapter
    }

    private fun initEvent() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.imgStartScan.clickWithTrigger {
            //检查权限
            AcpUtil.requestBlueToothAuth(this) {
                // Runs only after the permission request calls back, and then checks location
                // before Bluetooth.
                getLocationService()
            }

        }

        binding.btnSubmit.clickWithTrigger {
           startDeviceStudy()
        }
    }

    private fun startDeviceStudy() {
        // A selected device is required. Learning then starts only if the device has flagVoice set
        // or does not support the external module; for example, flagVoice false with
        // supportExternalModule true shows the refusal toast.
        val tempFoot = listData.firstOrNull { it.isSelectedState }
        if (tempFoot == null) {
            ToastUtil.show("请先选择设备")
        }else if(listData.isNotEmpty()){
            val firstOrNull = listData.firstOrNull();
            if (firstOrNull != null){
                val selectData = listData.firstOrNull{ it.isSelectedState == true }
                if(selectData != null){
                    val data = listData.first { it.isSelectedState }
                    if (data.flagVoice||!(data.supportExternalModule)){

                        DialogLoadingUtils.showLoading(this,"请稍后")
                        lifecycleScope.launch {
                            startLearning(data)
                            // Runs only after startLearning returns, including all of its retries,
                            // so useTry counts whole submits.
                            useTry++
                        }
                    }else{
                        ToastUtil.show("该设备不支持自定义关键词报警！")
                    }

                }

            }
        }else {
            ToastUtil.shortShow("请点击“查找”按钮并选择信号最强的设备")
        }
    }


    //开始学习
    suspend fun startLearning(deviceBean: DeviceBean) {
        // Nullable: a null result from sendSosVoiceKey also ends the retry loop (null != false)
        // but takes the failure branch, because only true counts as success.
        var learnToYou: Boolean? = false
        // Only deviceType 2 or 5 goes on. Type 2 is sent to sysConnect as code 0x33 and type 5 as
        // 5, and a missing iteration number is sent as "0".
        if (deviceBean.deviceType?.toIntOrNull() == 2 || deviceBean.deviceType?.toIntOrNull() == 5) {
            //开始启动连接
            BleMsgHandle.sysConnect(
                this,
                deviceBean.mac ?: "",
                if (deviceBean.deviceType!!.toInt() == 2) 0x33 else deviceBean.deviceType!!.toInt(),
                deviceBean.deviceIterationNumber ?: "0"
            )
            learnToYou = BleMsgHandle.sendSosVoiceKey(this)
            if (tryNumber >= 3 || learnToYou != false){
                tryNumber = 0
                Logger.d("设置结束${learnToYou}" )
                if (learnToYou == true) {
                    ToastUtil.show("请开始设置唤话报警关键词")
                    // On success the loading dialog is always closed. Except for type "51" with
                    // iteration "7", the screen waits 300 ms and then closes.
                    if (deviceBean.deviceType == "51" && deviceBean.deviceIterationNumber == "7"){
                        DialogLoadingUtils.cancel()
                    }else{
                        delay(300)
                        DialogLoadingUtils.cancel()
                        finish()
                    }
                } else  {
                    DialogLoadingUtils.cancel()
                    if (useTry >= 3){
                        ToastUtil.show("设备自定义关键词失败，可能是软件版本或设备异常导致，请联系售后！")
                    }else{
                        ToastUtil.show("设备自定义关键词失败，请重试！")
                    }

                }

            }else{
                // Waits 2 s and calls itself again with the same device. Recursion stops once
                // tryNumber reaches 3.
                delay(2000)
                tryNumber++
                startLearning(deviceBean)
            }
        }
    }




    private val REQUEST_CODE_OPEN_LOCATION = 101
    private val REQUEST_ENABLE_BT = 102

    /**
     * With location off, the dialog only offers the system location settings (request code 101);
     * Bluetooth is checked only when location is already on.
     */
    internal fun getLocationService() {
        val isOpen1 = DeviceUtils.isLocationEnabled(this)
        if (!isOpen1) {
            BaseDialog.Builder(this)
                .setTitle(getString(R.string.device_prompt))
                .setContentOne("该功能需要开启定位服务")
                .setContentOneGravity(Gravity.CENTER)
                .setNegativeButton("取消") {
                    it.dismiss()
                }
                .setPositiveButton("开启", listener = { dialog, _ ->
                    dialog.dismiss()
                    startActivityForResult(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        REQUEST_CODE_OPEN_LOCATION
                    )
                })
                .create()
                .show()
        } else {
            //蓝牙是否开启
            getBleService()

        }
    }

    /**
     * 检查手机蓝牙
     */
    private fun getBleService() {
        // No BLE support stops here. If Bluetooth is off, openBle is asked to enable it with
        // request code 102; if it is on, scanning starts.
        if (!BlueToothUtils.getInstance().isBluetoothValid(this)) {
            //本地不支持BLE 蓝牙
            ToastUtil.show("您的设备不支持蓝牙")
            return
        }
        //判断蓝牙有没有开启
        if (BlueToothUtils.getInstance().isBluetoothEnable(this)) {
            //开启了，开始扫描
            startScan()
        } else {
            //没开启，去强制开启
            BlueToothUtils.getInstance().openBle(this, REQUEST_ENABLE_BT)
        }
    }


    /**
     * 开始扫描
     */
    private fun startScan() {
        // Clears old results and redraws before scanning, so a new scan never shows the previous
        // devices.
        listData.clear()
        deviceMessageAdapter.notifyDataSetChanged()
        binding.imgStartScan.clearAnimation()
        animationDrawable = resources.getDrawable(R.drawable.scan_animation) as AnimationDrawable
        binding.imgStartScan.setImageDrawable(animationDrawable)
        animationDrawable?.start()
        blueScanOver = false
        // Type 0 with a 10 000 ms timeout: when the dialog times out it calls scanOver, which is
        // the only way a scan ends in this screen.
        createToastDialog("正在扫描", 10000, 0)
//        开始扫描
        val filterPairList = listOf(
            Pair(5, "2"),
            Pair(5, "0"),
            Pair(0x33, "7"),
            Pair(0x33, "6")
        )
        // Each callback replaces the whole list with the filtered set. Nothing is redrawn here, so
        // the results appear when scanOver refreshes the adapter.
        BlueToothUtils.getInstance().scanMultiple(filterPairList!!) {
            // 获取过滤后的设备列表
            listData.clear()
            listData.addAll(it)

        }
    }




    //创建加载框， time 是自动隐藏时间 ，时间不为0自动隐藏，type = 0 是扫描提示，自动隐藏要调用回调 1是加载提示
    private fun createToastDialog(title: String, time: Long, type: Int) {
        val baseToastDialogBuild = BaseToastDialog.Builder(this, type).setTitle(title)
        // When time is non-zero the dialog hides itself and reports the timeout. Only type 0, the
        // scan prompt, ends the scan; with time 0 no listener is attached.
        baseToastDialog = if (time != 0L) {
            baseToastDialogBuild.setSecond(time).setListern(object : BaseToastDialog.BaseToastListern {
                override fun timeOut(toastType: Int) {
                    if (toastType == 0) {
                        scanOver()
                    }
                }
                override fun timeSecond() {
                }
            }).create()
        } else {
            baseToastDialogBuild.create()
        }
        if (!isDestroyed)
            baseToastDialog?.show()
    }

    private fun scanOver() {
        BlueToothUtils.getInstance().stopScan(this)
        animationDrawable?.stop()
        binding.imgStartScan.setImageResource(R.mipmap.scan_animation5)
        // 按 rssi 降序排序（信号强度从大到小）

        if (listData.size > 1){
            // Strongest signal first: for example, rssi -40 sorts before -70.
            listData.sortByDescending { it.rssi }
        }
        for (data in listData){
            data.isSelectedState = false
        }

        // Preselects the strongest device unless it is type "5" with iteration "0". In that case
        // nothing is selected and the user must choose a device.
        listData.firstOrNull()?.also {
            if (!(it.deviceType == "5" && it.deviceIterationNumber == "0")){
                it.isSelectedState = true
            }
        }
        deviceMessageAdapter.notifyDataSetChanged()

        cancelToastDialog()
        // A new scan gives a fresh count of attempts for the contact-support message.
        useTry = 0
        if (listData.size == 0) {
            scanEmpty()
        } else {
            // The submit button is shown only when the scan found at least one device.
            binding.btnSubmit.visibility = View.VISIBLE
        }
    }


    private fun scanEmpty() {
        ToastUtil.show("未查找到相关设备！")
    }


    private fun cancelToastDialog() {
        baseToastDialog?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops BleMsgHandle, the scan and the scan animation when the screen is destroyed. The
        // scan dialog dismisses itself and stops its timer on the same destroy.
        BleMsgHandle.stop()
        BlueToothUtils.getInstance().stopScan(this)
        animationDrawable?.stop()
    }

}
