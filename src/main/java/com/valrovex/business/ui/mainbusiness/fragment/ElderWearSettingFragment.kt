/*
 * Shows the settings rows for one care object's wearable device, and each row opens its own
 * settings screen. querySettingShow drives the page: one server query decides which rows are
 * visible and whether the page shows content, an empty state or a retry state. A second query
 * fetches the first bound device, whose name prefixes every row title and whose heartTime fills
 * the update-interval label. Click handlers set in onActivityCreated read careObjectId from the
 * arguments and the cached deviceBean and deviceName, so a row opened before the device query
 * returns passes an empty name. Only the update-interval screen is started for a result, and
 * onActivityResult writes the returned interval back into deviceBean and the label.
 */
package com.valrovex.business.ui.mainbusiness.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DeviceNewEnum
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.DeviceSetTimeReqData
import com.valrovex.business.databinding.FragmentElderSettingLayoutBinding
import com.valrovex.business.module.callback.EmptyCallback
import com.valrovex.business.module.callback.NetWorkCallback
import com.valrovex.business.ui.mainbusiness.activity.message.MediacationReminderActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.DeviceLongTimeNotMoveActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.DeviceModeChangeActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.FallSensitiveSettingActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.FenceMapActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.LeaveHomeSettingActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.SetDeviceTimeActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.SetHeartAbnormalActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.SettingHeartModeActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.SettingHeartSensitiveActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.SettingWatchPressActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.SleepDeviceRemindModeActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.TemperatureMeasureActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.TimeKeeperActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.TimePressKeeperActivity
import com.valrovex.business.viewmodel.MyElderSettingViewModel

/**
 * Instances are meant to come from getInstance, which always puts careObjectId into the
 * arguments bundle. The framework restores the fragment through the no-argument constructor.
 */
class ElderWearSettingFragment constructor() : Fragment() {
    /**
     * Assigned in onCreateView, so it is only usable from that point on.
     */
    lateinit var binding: FragmentElderSettingLayoutBinding
    /**
     * Scoped to the host activity, so itemSeleted (used for the elder's name and, on the blood
     * pressure row, the device type) is whatever the activity or sibling fragments last set.
     */
    private val viewModel: MyElderSettingViewModel by activityViewModels()

    /**
     * Turns an interval in minutes into the label text. For example, 30 gives the half-hour label,
     * 120 gives the two-hour default label, and 90 gives "1小时" because the division by 60 is
     * integer division.
     */
    private fun getShowTime(minus: Int): String {
        return when {
            // Zero or negative (including the 0 default from onActivityResult) yields an empty
            // label instead of "0小时".
            minus < 1 -> ""
            minus == 30 -> {
                "半小时"
            }
            minus==120->{
                "2小时 (默认)"
            }
            else -> {
                "${minus / 60}小时"
            }
        }

    }


    /**
     * getInstance and the request and result codes used by the update-interval flow.
     */
    companion object {
        /**
         * Extra key that onActivityResult reads for the new interval in minutes.
         */
        const val INTENT_HEART_TIME = "heartTime"

        /**
         * Request code for SetDeviceTimeActivity. onActivityResult only acts when this code
         * arrives together with SET_TIME_RESULT_CODE.
         */
        const val SET_TIME_REQUEST_CODE = 456
        const val SET_TIME_RESULT_CODE = 221

        /**
         * Stores careObjectId under the same "careObjectId" key that the careObjectId getter reads
         * back, so the value survives re-creation through the arguments bundle.
         */
        fun getInstance(careObjectId: String): ElderWearSettingFragment {
            val instance = ElderWearSettingFragment()
            val bundle = Bundle()
            bundle.putString("careObjectId", careObjectId)
            instance.arguments = bundle
            return instance
        }
    }

    /**
     * Read on every access and never cached. It is empty when there are no arguments or the key is
     * missing.
     */
    val careObjectId: String
        get() = arguments?.getString("careObjectId", "") ?: ""

    /**
     * Re-registered in onActivityCreated. Observers and click handlers read this field when they
     * run, so they act on the most recent registration.
     */
    lateinit var loadService: LoadService<Any>

    /**
     * Null until getDeviceInfo returns a non-empty list. The update-interval row refuses to open
     * while it is null.
     */
    var deviceBean: DeviceSetTimeReqData.BodyBean.DataBean? = null
    /**
     * Stays empty until the device query succeeds, and also when the display name is the
     * unknown-device label.
     */
    var deviceName = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentElderSettingLayoutBinding.inflate(inflater, container, false)
        // Wraps llContent so the load service can swap it for the retry or empty layouts. The
        // returned loadLayout, not the binding root, becomes the fragment's view.
        loadService = LoadSir.getDefault().register(binding.llContent)
        // The retry button on the network-error layout reruns both queries.
        loadService.setCallBack(NetWorkCallback::class.java) { _, view ->
            view.findViewById<View>(R.id.btn_refresh).clickWithTrigger {
                querySettingShow()
            }
        }
        return loadService.loadLayout
    }

    /**
     * Starts two independent queries for careObjectId, each observed with the view lifecycle so
     * their results are dropped once the view is destroyed.
     */
    fun querySettingShow() {
        // Both observers cancel this dialog, so it closes when the first of the two responds.
        DialogLoadingUtils.showLoading(requireActivity(), "请稍后")
        viewModel.queryShowOptions(careObjectId).observe(viewLifecycleOwner) {
            DialogLoadingUtils.cancel()
            // A null response is treated as a network failure: the page shows the retry layout and
            // a toast.
            if (it == null) {
                loadService.showCallback(NetWorkCallback::class.java)
                ToastUtil.show("网络连接失败")
                return@observe
            }
            when (it.status) {
                NetWorkConfig.CODE_200 -> {
                    // Counts the visible rows. For example, if only heartTimeShow and workModeShow
                    // are 1, result ends at 2 and the content is shown. If no flag is 1, the empty
                    // layout is shown.
                    var result = 0
                    val body = it.body
                    if (null != body) {
                        // Each flag shows its row only when it equals exactly 1. Any other value,
                        // including 0, hides the row.
                        if (body.heartTimeShow == 1) {
                            result++
                            binding.llDeviceTimeSet.visibility = View.VISIBLE
                        } else {
                            binding.llDeviceTimeSet.visibility = View.GONE
                        }
                        if (body.medicineConfigShow == 1) {
                            result++
                            binding.llMedicineReminder.visibility = View.VISIBLE

                        } else {
                            binding.llMedicineReminder.visibility = View.GONE
                        }
                        if (body.sleepLightConfigShow == 1) {
                            result++
                            binding.llSleepRemind.visibility = View.VISIBLE

                        } else {
                            binding.llSleepRemind.visibility = View.GONE
                        }
                        if (body.chimeTimeConfigShow == 1) {
                            result++
                            binding.llPressTimekeeper.visibility = View.VISIBLE

                        } else {
                            binding.llPressTimekeeper.visibility = View.GONE
                        }
                        if (body.chimeModeShow == 1) {
                            result++
                            binding.lltimekeeper.visibility = View.VISIBLE

                        } else {
                            binding.lltimekeeper.visibility = View.GONE
                        }
                        if (body.electronicFenceConfigShow == 1) {
                            result++
                            binding.llFenceMapSetting.visibility = View.VISIBLE

                        } else {
                            binding.llFenceMapSetting.visibility = View.GONE
                        }
                        if (body.heartRateConfigShow == 1) {
                            result++
                            binding.llHeartAbnormal.visibility = View.VISIBLE

                        } else {
                            binding.llHeartAbnormal.visibility = View.GONE
                        }
                        if (body.measureBloodPressureConfigShow == 1) {
                            result++
                            binding.llSettingWatchPress.visibility = View.VISIBLE

                        } else {
                            binding.llSettingWatchPress.visibility = View.GONE
                        }
                        if (body.temperatureConfigShow == 1) {
                            result++
                            binding.llSettingWatchTemperature.visibility = View.VISIBLE

                        } else {
                            binding.llSettingWatchTemperature.visibility = View.GONE
                        }
                        if (body.goHomeConfigShow == 1) {
                            result++
                            binding.llSettingLeaveHome.visibility = View.VISIBLE

                        } else {
                            binding.llSettingLeaveHome.visibility = View.GONE
                        }
                        if (body.positionerFallAlarmSensitivityConfigShow == 1) {
                            result++
                            binding.llSettingFallSensitive.visibility = View.VISIBLE

                        } else {
                            binding.llSettingFallSensitive.visibility = View.GONE
                        }
                        if (body.wearableDeviceHeartRateAbnormalAlarmModeShow == 1) {
                            result++
                            binding.llHeartAbnormal1.visibility = View.VISIBLE

                        } else {
                            binding.llHeartAbnormal1.visibility = View.GONE
                        }
                        if (body.sensitivityModeShow == 1) {
                            result++
                            binding.llHeartSensitive.visibility = View.VISIBLE

                        } else {
                            binding.llHeartSensitive.visibility = View.GONE
                        }
                        if (body.longTimeFixedlyAlarmModeShow == 1) {
                            result++
                            binding.llLongTimeSetting.visibility = View.VISIBLE

                        } else {
                            binding.llLongTimeSetting.visibility = View.GONE
                        }
                        if (body.workModeShow == 1) {
                            result++
                            binding.llDeviceWorkModeSettting.visibility = View.VISIBLE

                        } else {
                            binding.llDeviceWorkModeSettting.visibility = View.GONE
                        }
                        // When status is 200 but the body is null, neither branch runs and the
                        // load state is left as it was.
                        if (result == 0) {
                            loadService.showCallback(EmptyCallback::class.java)
                        } else {
                            loadService.showSuccess()
                        }
                    }
                }
                // Status 402 hands off to the login flow without changing the load state.
                NetWorkConfig.CODE_402 -> {
                    ToLogin.toLogin()
                }
                else -> {
                    // Any other status shows the retry layout and the server's message.
                    loadService.showCallback(NetWorkCallback::class.java)
                    ToastUtil.shortShow(it.msg)
                }
            }
        }
        // Unlike the options query, a null response or a non-200, non-402 status here is silently
        // ignored, leaving the titles and deviceBean unchanged.
        viewModel.getDeviceInfo(careObjectId).observe(viewLifecycleOwner) {
            DialogLoadingUtils.cancel()
            when (it?.status) {
                NetWorkConfig.CODE_200 -> {
                    val body = it.body
                    if (null != body) {
                        val data = body.data
                        // Only the first device in the list is used. An empty list leaves
                        // deviceBean null, so the update-interval row keeps showing its not-bound
                        // toast.
                        if (null != data && data.isNotEmpty()) {
                            deviceBean = data[0]
                            // A null deviceType is passed to the name lookup as 0.
                            val deviceType = deviceBean?.deviceType ?: 0
                            deviceName = DeviceNewEnum.getDisplayDeviceName(
                                deviceType,
                                deviceBean?.deviceIterationNumber
                            )
                            // Blanking the unknown-device label makes each title start with a
                            // space followed by only the setting text.
                            if (deviceName == "未知设备")
                                deviceName = ""
                            // Every row title is rebuilt with the device name as its prefix.
                            binding.title2.text = "$deviceName 实时监护数据更新设置"
                            binding.tvMedicineReminder.text =
                                "$deviceName 吃药提醒设置"
                            binding.tvSleepRemind.text = "$deviceName 睡眠期间亮屏设置"
                            binding.tvPresstimekeeper.text = "$deviceName 按键报时设置"
                            binding.tvtimekeeper.text = "$deviceName 整点报时设置"
                            binding.tvFallSensitive.text = "$deviceName 跌倒报警灵敏度设置"
                            binding.tvHeartAbnormal.text = "$deviceName 心率异常范围设置"
                            binding.tvHeartSensitive.text = "$deviceName 心率异常灵敏设置"
                            binding.tvHeartRemind.text = "$deviceName 心率异常报警/提醒设置"
                            binding.tvDeviceWorkModeSetting.text =
                                "$deviceName 工作模式设置"
                            binding.tvBloodMeasure.text = "$deviceName 测量血压开启/关闭设置"
                            binding.tvTemperature.text = "$deviceName 测量体温开启/关闭设置"
                            binding.tvLongTime.text = "$deviceName 长时间不动提醒/报警设置"
                            binding.tvLeaveHome.text = "$deviceName 离家/回家动态设置"
                            // deviceBean was assigned just above from a non-null list element, so
                            // the !! cannot fail here.
                            binding.tvSettingDeviceTime.text =
                                "当前更新时间：" + getShowTime(deviceBean!!.heartTime)
                        }
                    }
                }
                NetWorkConfig.CODE_402 -> {
                    ToLogin.toLogin()
                }
            }
        }
    }


    /**
     * querySettingShow runs before loadService is registered again. Its observers read the field
     * only when they fire, so by then they use the new registration set up below.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        querySettingShow()
        // Registers llContent a second time and replaces the loadService from onCreateView, then
        // restores the retry callback on the new instance.
        loadService = LoadSir.getDefault().register(binding.llContent)
        loadService.setCallBack(NetWorkCallback::class.java) { _, view ->
            view.findViewById<View>(R.id.btn_refresh).clickWithTrigger {
                //重新连接
                querySettingShow()
            }
        }
        // Sets the empty-state text, telling the user that no wearable device is bound to the
        // elder yet, which matches result == 0 above.
        loadService.setCallBack(EmptyCallback::class.java) { _, view ->
            view.findViewById<TextView>(R.id.show_text).text = "长者未绑定 穿戴设备\n请先绑定穿戴设备"
        }
        // clickWithTrigger is used for every row. This row is the only one that refuses to open
        // while deviceBean is null.
        binding.llDeviceTimeSet.clickWithTrigger {
            if (null == deviceBean) {
                ToastUtil.show("长者尚未绑定设备")
                return@clickWithTrigger
            }
            val intent = Intent(activity, SetDeviceTimeActivity::class.java)
            intent.putExtra("careObjectId", careObjectId)
            // The cast picks the Parcelable overload of putExtra, so the cached device bean is
            // passed as a parcel.
            intent.putExtra("mesBean", deviceBean as Parcelable?)
            intent.putExtra("deviceName", deviceName)
            // Started for a result so that onActivityResult can pick up the new interval.
            startActivityForResult(intent, SET_TIME_REQUEST_CODE)
        }
        binding.llMedicineReminder.clickWithTrigger {
            val intent = Intent(activity, MediacationReminderActivity::class.java)
            intent.putExtra(
                "paramsKeyCareObjectId",
                careObjectId
            )
            // The elder name comes from the activity-scoped itemSeleted and may be null if nothing
            // has been selected yet.
            intent.putExtra(
                "paramsKeyCareObjectName",
                viewModel.itemSeleted.value?.name
            )
            intent.putExtra("deviceName", deviceName)
            startActivity(intent)
        }

        binding.llFenceMapSetting.clickWithTrigger {
            FenceMapActivity.startFenceActivity(requireActivity(), careObjectId)
        }
        binding.llSettingWatchTemperature.clickWithTrigger {
            // deviceType comes from the cached bean, so it is null before the device query returns
            // and falls to the else branch.
            val deviceType = deviceBean?.deviceType
            // The short name depends on the device type: 3 gives the band name, 1 gives the SOS
            // locator name, and anything else, including null, gives the watch name.
            val shortName: String = when (deviceType) {
                3 -> "手环"
                1 -> "求救定位器"
                else -> "手表"
            }
            val intent = Intent(activity, TemperatureMeasureActivity::class.java)
            intent.putExtra(
                "careObjectId",
                careObjectId
            )
            intent.putExtra("deviceName", deviceName)
            intent.putExtra("deviceShortName", shortName)
            startActivity(intent)
        }
        binding.llPressTimekeeper.clickWithTrigger {
            val intent = Intent(activity, TimePressKeeperActivity::class.java)
            intent.putExtra("careObjectId", careObjectId)
            intent.putExtra("deviceName", deviceName)
            startActivity(intent)
        }
        binding.lltimekeeper.clickWithTrigger {
            val intent = Intent(activity, TimeKeeperActivity::class.java)
            intent.putExtra("careObjectId", careObjectId)
            intent.putExtra("deviceName", deviceName)
            startActivity(intent)
        }

        binding.llSleepRemind.clickWithTrigger {
            val intent = Intent(activity, SleepDeviceRemindModeActivity::class.java)
            intent.putExtra("careObjectId", careObjectId)
            intent.putExtra(
                "elderName",
                viewModel.itemSeleted.value?.name
            )
            intent.putExtra("deviceName", deviceName)
            startActivity(intent)
        }
        binding.llHeartAbnormal.clickWithTrigger {
            SetHeartAbnormalActivity.startActivity(requireContext(), careObjectId, deviceName)
        }
        // The type and iteration number default to 0 and an empty string when the device query has
        // not filled deviceBean.
        binding.llDeviceWorkModeSettting.clickWithTrigger {
            DeviceModeChangeActivity.startActivity(
                requireContext(),
                careObjectId,
                deviceName,
                deviceBean?.deviceType ?: 0,
                deviceBean?.deviceIterationNumber ?: ""
            )
        }

        //手环心率异常报警
        binding.llHeartAbnormal1.clickWithTrigger {
            // Passes the literal mode "1". The long-time-not-moving row below passes "2".
            SettingHeartModeActivity.startActivity(requireContext(), careObjectId, deviceName, "1")
        }
        binding.llHeartSensitive.clickWithTrigger {
            SettingHeartSensitiveActivity.startActivity(requireContext(), careObjectId, deviceName)
        }
        binding.llSettingWatchPress.clickWithTrigger {
            // The device type here comes from the activity-scoped itemSeleted rather than from
            // deviceBean, defaulting to 0.
            SettingWatchPressActivity.startActivity(requireContext(), careObjectId, viewModel.itemSeleted.value?.deviceType ?: 0,deviceName)
        }
        binding.llLongTimeSetting.clickWithTrigger {
            DeviceLongTimeNotMoveActivity.startActivity(requireContext(), careObjectId, deviceName, "2")
        }
        binding.llSettingLeaveHome.clickWithTrigger {
            LeaveHomeSettingActivity.startActivity(requireContext(), careObjectId, deviceName)
        }
        binding.llSettingFallSensitive.clickWithTrigger {
            FallSensitiveSettingActivity.startActivity(requireContext(), careObjectId, deviceName)
        }
    }


    /**
     * Handles only the update-interval screen, whose request and result codes must both match.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SET_TIME_REQUEST_CODE && resultCode == SET_TIME_RESULT_CODE) {
            // The interval defaults to 0 when the extra is absent, which getShowTime shows as an
            // empty label. The !! assumes the result always carries an Intent.
            val heartTime = data!!.getIntExtra(INTENT_HEART_TIME, 0)
            // Updating the cached bean means the next launch of SetDeviceTimeActivity receives the
            // new interval. If the bean is still null, only the label changes.
            deviceBean?.heartTime = heartTime
            binding.tvSettingDeviceTime.text = "当前更新时间：" + getShowTime(heartTime)
        }
    }

}
