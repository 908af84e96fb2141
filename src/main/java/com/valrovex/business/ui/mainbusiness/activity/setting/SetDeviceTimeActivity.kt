/*
 * Lets the user pick the real-time monitoring update interval (heartTime, in minutes) for one care
 * device passed in through the "mesBean" extra, then saves it to the server. The device sits alone
 * in deviceList, which the adapter renders. The popup handlers, otherModeAndEighteenTip and
 * chooseTime all write the chosen minutes back into that shared list. The save button turns the
 * list into DeviceTimeSettingBean requests, observes the view model's result, and on status 200
 * returns the first entry's heartTime to the caller before finishing.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.tools.util.DeviceNewEnum
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.PopuWindowUtil
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.toNameShort
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.DeviceSetTimeReqData
import com.valrovex.business.base.bean.reqbean.DeviceTimeSettingBean
import com.valrovex.business.base.tool.utils.FirstLineHangUtils
import com.valrovex.business.base.tool.utils.OldManUtils
import com.valrovex.business.databinding.ActivitySetDeviceTimeLayoutBinding
import com.valrovex.business.ui.mainbusiness.adapter.DeviceTimeAdapter
import com.valrovex.business.ui.mainbusiness.fragment.ElderWearSettingFragment
import com.valrovex.business.viewmodel.SetDeviceTimeViewModel

/**
 * @Description:设备心跳时长设置
 */
class SetDeviceTimeActivity : BaseActivity() {
    /**
     * Assigned at the top of onCreate, before super.onCreate; as a lateinit it would throw if read
     * before that.
     */
    lateinit var binding: ActivitySetDeviceTimeLayoutBinding
    private val viewModel: SetDeviceTimeViewModel by viewModels()
    /**
     * Source of truth for the chosen intervals. Adapter positions index into it, and the save
     * button reads it as it stands at click time, so any write to heartTime here is what gets
     * sent.
     */
    internal val deviceList: MutableList<DeviceSetTimeReqData.BodyBean.DataBean> = mutableListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivitySetDeviceTimeLayoutBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, resources!!.getColor(R.color.bottomblue))
        setContentView(binding.root)
        init()
    }

    /**
     * Title, tip text and device list are all built from intent extras; when "mesBean" is absent
     * the list, the adapter and the save listener are never set up.
     */
    fun init() {
        initTitleBar()
        //改变汉字显示行数
        val tipTv = findViewById<TextView>(R.id.tipTv)
        // Deferred with post so the split runs once the TextView is attached and has a measured
        // width; the pattern matches numbered items such as a digit run followed by 、.
        tipTv.post {
            val result = FirstLineHangUtils.autoSplitText(tipTv, "\\d+?、")
            tipTv.text = result
        }
        val mesBean =
            intent.getParcelableExtra<DeviceSetTimeReqData.BodyBean.DataBean>("mesBean")
        if (mesBean != null) {
            deviceList.add(mesBean)
            val deviceRecyclerView = findViewById<RecyclerView>(R.id.deviceRecyclerView)
            deviceRecyclerView.layoutManager =
                LinearLayoutManager(this)
            // The callback receives the tapped row's position, the anchor view and the row's
            // TextView, so each popup option can update both the label and deviceList[position].
            val deviceTimeAdapter = DeviceTimeAdapter(deviceList) { position, pView, deviceType, deviceIterationNumber, tvTimeChoose ->
                val window = PopuWindowUtil.ceratePopuWindow(this, R.layout.popuwindow_choose_time, true)
                //长者康养模式
                val watchElectricityMode = OldManUtils.getWatchElectricityMode(mesBean.careObjectId)
                //展示的设备名称
                val device = DeviceNewEnum.getDisplayDeviceName(deviceType, deviceIterationNumber)
                // The 1-hour option (60 minutes) is first checked against the care-mode rule, then
                // goes through a confirmation dialog rather than being applied directly.
                window.contentView.findViewById<TextView>(R.id.timeOne).setOnClickListener {
                    window.dismiss()
                    //康养模式和设置18小时弹窗提示
                    if (otherModeAndEighteenTip(watchElectricityMode, position, mesBean, device, tvTimeChoose, 60)){
                        // Returning here leaves the change to the care-mode dialog, or drops it
                        // when that path only shows a toast.
                        return@setOnClickListener
                    }
                    //如果是【手表】并且是【健康行为监控】
                    if (deviceIterationNumber == "3" && deviceType == 0){
                        chooseTime(position, tvTimeChoose, 60, 2, deviceType, deviceIterationNumber)
                    } else {
                        //如果是【手表】或者【心率带】或者是【血压计】或者【跌倒报警器】
                        chooseTime(position, tvTimeChoose, 60, 6, deviceType)
                    }

                }
                // The 2-hour option (120 minutes) is applied without a confirmation dialog unless
                // the care-mode check intercepts it.
                window.contentView.findViewById<TextView>(R.id.timeTwo).setOnClickListener {
                    window.dismiss()
                    //康养模式和设置18小时弹窗提示
                    if (otherModeAndEighteenTip(watchElectricityMode, position, mesBean, device, tvTimeChoose, 120)){
                        return@setOnClickListener
                    }
                    tvTimeChoose.text = "2小时"
                    deviceList[position].heartTime = 2 * 60
                }
                // Same as the 2-hour option, with 240 minutes.
                window.contentView.findViewById<TextView>(R.id.timeFour).setOnClickListener {
                    window.dismiss()
                    //康养模式和设置18小时弹窗提示
                    if (otherModeAndEighteenTip(watchElectricityMode, position, mesBean, device, tvTimeChoose, 240)){
                        return@setOnClickListener
                    }
                    tvTimeChoose.text = "4小时"
                    deviceList[position].heartTime = 4 * 60
                }
                // Selecting 18 hours (1080 minutes) skips the care-mode check, which only fires
                // when leaving an existing 18-hour setting.
                window.contentView.findViewById<TextView>(R.id.time18).setOnClickListener {
                    //手表康养模式时
                    tvTimeChoose.text = "18小时"
                    deviceList[position].heartTime = 18 * 60
                    window.dismiss()
                }
                // Shows the popup below the tapped row, offset 30 pixels down.
                window.showAsDropDown(pView, 0, 30)
            }
            deviceRecyclerView.adapter = deviceTimeAdapter
            // The request is built at click time, so it holds whatever intervals the dialogs and
            // popup have confirmed so far.
            findViewById<Button>(R.id.btn_save).setOnClickListener {
                //设置
                val list: MutableList<DeviceTimeSettingBean> = mutableListOf()
                for (i in deviceList.indices) {
                    list.add(
                        DeviceTimeSettingBean(
                            deviceList[i].deviceId ?: "",
                            deviceList[i].heartTime,
                            deviceList[i].deviceType
                        )
                    )
                }
                DialogLoadingUtils.showLoading(context, "请稍后")
                // A new observer is attached on every click; the loading dialog is cancelled
                // whenever a result arrives, including null.
                viewModel.setDeviceHeartTime(list).observe(
                    this
                ) {
                    DialogLoadingUtils.cancel()
                    // A null result means the request failed; neither status branch below matches
                    // null, so only the toast is shown.
                    if (null == it) {
                        ToastUtil.show("网络连接失败")
                    }
                    // Status 402 sends the user to login; statuses other than 402 and 200 give no
                    // feedback.
                    if (it?.status == NetWorkConfig.CODE_402) {
                        ToLogin.toLogin()
                    } else if (it?.status == NetWorkConfig.CODE_200) {
                        ToastUtil.shortShow("修改成功")
                        val intent = Intent()
                        // Only the first entry is returned, which matches the single device this
                        // screen loads.
                        intent.putExtra("heartTime", deviceList[0].heartTime)
                        // The caller receives SET_TIME_RESULT_CODE and reads the new minutes from
                        // "heartTime".
                        setResult(ElderWearSettingFragment.SET_TIME_RESULT_CODE, intent)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * 康养模式和设置18小时弹窗提示
     * @param watchElectricityMode 康养模式
     * @param position  数据position
     * @param mesBean 对象实体
     * @param deviceName 展示设备名称
     * @param choosseTimeTv 要设置的tv
     * @param heardSetTime 设置的时间
     */
    internal fun otherModeAndEighteenTip(
        watchElectricityMode: String,
        position: Int,
        mesBean: DeviceSetTimeReqData.BodyBean.DataBean,
        deviceName: String,choosseTimeTv: TextView, heardSetTime: Int): Boolean{
        //如果不是模式1且当前已设置18小时
        if (watchElectricityMode != "1" && deviceList[position].heartTime == 18 * 60) {
            //康养模式--超长待机模式--弹窗提示
            if (watchElectricityMode == "2") {
                val ceratCareModeDialog =
                    BaseDialog.Builder(this).setTitle("提示")
                        .setContentOne(
                            "当前${
                                mesBean.careObjectName?.toNameShort()
                            } 长者${deviceName}为超长待机模式，修改后，${deviceName}工作时长将无法达到90天，是否确认保存？"
                        ).setContentOneGravity(Gravity.START)
                        .setNegativeButton("取消") { dialog ->
                            dialog.cancel()
                        }
                        .setPositiveButton("确定") { dialog, which ->
                            choosseTimeTv.text = getShowTime(heardSetTime)
                            deviceList[position].heartTime = heardSetTime
                            dialog.cancel()
                        }
                ceratCareModeDialog.create().show()
            } else  if (watchElectricityMode == "4") {
                //康养模式--长待机监护模式--弹窗提示
                val ceratCareModeDialog =
                    BaseDialog.Builder(this).setTitle("提示")
                        .setContentOne(
                            "当前${
                                mesBean.careObjectName?.toNameShort()
                            } 长者${deviceName}为长待机监护模式，修改后，${deviceName}工作时长将无法达到25天，是否确认保存？"
                        )
                        .setContentOneGravity(Gravity.START)
                        .setNegativeButton("取消") { dialog ->
                            dialog.cancel()
                        }
                        .setPositiveButton("确定") { dialog, which ->
                            choosseTimeTv.text = getShowTime(heardSetTime)
                            deviceList[position].heartTime = heardSetTime
                            dialog.cancel()
                        }
                ceratCareModeDialog.create().show()
            } else {
                // Any mode other than "1", "2" or "4" still returns true, so the selection is
                // discarded with only this toast.
                ToastUtil.shortShow("设备工作模式异常")
            }
            return true
        }
        // False lets the caller apply or confirm the new time normally.
        return false
    }

    /**
     * 时间选择
     * @param position 位置
     * @param choosseTimeTv 选择的tv
     * @param heardSetTime 设置的时间
     * @param workDay 工作天数
     * @param deviceType 设备类型
     * @param deviceIterationNumber 版本信息
     */
    internal fun chooseTime(
        position: Int,
        choosseTimeTv: TextView,
        heardSetTime: Int,
        workDay: Int,
        deviceType:Int,
        deviceIterationNumber :String = "0",) {
        val device = DeviceNewEnum.getDisplayDeviceName(deviceType,deviceIterationNumber)
        // An out-of-range position is ignored silently.
        if (deviceList.size > position) {
            // Re-selecting the current value shows no dialog and changes nothing. Example: a watch
            // at 120 minutes tapping 1 hour gets a 2-day warning; on 确定 the label shows "1小时" and
            // heartTime becomes 60.
            if (deviceList[position].heartTime != heardSetTime) {
                val ceratCareModeDialog = BaseDialog.Builder(this)
                    .setTitle("提示")
                    .setContentOne(
                        "保存后${
                            deviceList[position].careObjectName?.toNameShort()
                        }长者${device}佩戴使用时长将只有$workDay" +
                                "天，确定将${deviceList[position].careObjectName?.toNameShort()}长者${device}" +
                                "实时监护时间设置为${getShowTime(heardSetTime)}吗？"
                    ).setContentOneGravity(Gravity.START)
                    .setNegativeButton("取消") { dialog ->
                        dialog.cancel()
                    }
                    .setPositiveButton("确定") { dialog, which ->
                        choosseTimeTv.text = getShowTime(heardSetTime)
                        deviceList[position].heartTime = heardSetTime
                        dialog.cancel()
                    }
                ceratCareModeDialog.create().show()
            }
        }
    }

    private fun getShowTime(heardSetTime :Int):String{
        // Converts minutes to a label by whole-hour division, e.g. 240 gives "4小时"; 30 is the one
        // value given a special half-hour label.
        return if (heardSetTime == 30)"半小时"
        else (heardSetTime/60).toString() + "小时"
    }
    override fun getlayoutId(): Int {
        return R.layout.activity_set_device_time_layout
    }

    private fun initTitleBar () {
        val mesBean =
            intent.getParcelableExtra<DeviceSetTimeReqData.BodyBean.DataBean>("mesBean")
        // Title text comes from the "deviceName" extra, and the back action only finishes the
        // activity without setting a result.
        binding.titleBar.setLeftTextSize(resources.getDimension(R.dimen.sp_15))
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.bottomblue))
        binding.titleBar.setTitle(intent.getStringExtra("deviceName") + " 实时监护数据更新设置")
        binding.titleBar.setTitleColor(Color.WHITE)
        binding.titleBar.setLeftImageResource(R.mipmap.back)
        binding.titleBar.setLeftClickListener {
            finish()
        }
    }

    override fun initActivity() {

    }



}
