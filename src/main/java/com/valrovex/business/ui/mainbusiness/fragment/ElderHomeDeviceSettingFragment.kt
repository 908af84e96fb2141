/*
 * Shows the device alarm settings page for one cared-for person, whose id comes from the fragment
 * arguments. It asks the shared view model which setting rows to show. From the reply it sets the
 * title, shows or hides each row, and picks the load state. Each row opens its own settings
 * screen, passing along the id and the mattress type from that reply. The view must be created and
 * the load service registered before the query runs, because the reply handler writes to both.
 */
package com.valrovex.business.ui.mainbusiness.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.DeviceSetTimeReqData
import com.valrovex.business.databinding.FragmentElderHomeSettingLayoutBinding
import com.valrovex.business.module.callback.EmptyCallback
import com.valrovex.business.module.callback.NetWorkCallback
import com.valrovex.business.ui.mainbusiness.activity.setting.MattressSettingAlwayMoveActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.MattressSettingBreathActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.MattressSettingHeartActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.MattressSettingLeaveOutTimeActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.MattressSettingStopActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.SettingBreathModeActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.SettingHeartModeActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.defineSosWord.DefineSosWordActivity
import com.valrovex.business.viewmodel.MyElderSettingViewModel

class ElderHomeDeviceSettingFragment constructor(): Fragment() {
    var bean: DeviceSetTimeReqData.BodyBean.DataBean? = null
    lateinit var binding:FragmentElderHomeSettingLayoutBinding
    lateinit var loadService: LoadService<Any>
    /**
     * Stays 0 until a status-200 reply with a body arrives, so a row tapped before then passes 0
     * to the next screen.
     */
    var mMattressType=0
    /**
     * Scoped to the host activity, so other fragments of that activity get the same view model
     * instance.
     */
    private val viewModel:MyElderSettingViewModel by activityViewModels()
    var deviceName:String=""
    /**
     * @Description 当前老人ID
     */
    val careObjectId: String
        get() {
            // Read again from the arguments on each access, and empty when there are no arguments
            // or no key.
            val bundle = arguments
            return bundle?.getString("careObjectId", "") ?: ""
        }

    private fun querySettingShow() {
        DialogLoadingUtils.showLoading(requireActivity(), "请稍后")
        // The reply is watched with the view lifecycle owner, so updates stop once the view is
        // destroyed. Each call, including the retry button, registers another observer.
        viewModel.queryShowOptions(careObjectId).observe(viewLifecycleOwner) { bean ->
            DialogLoadingUtils.cancel()
            var showNum = 0 //是否显示的个数
            // A null reply is treated as a connection failure and shows the network callback with
            // its retry button.
            if (bean == null) {
                ToastUtil.show("网络连接失败")
                loadService.showCallback(NetWorkCallback::class.java)
            } else if (bean.status == NetWorkConfig.CODE_402) {
                ToLogin.toLogin()
            } else if (bean.status == NetWorkConfig.CODE_200) {
                // If the body is null, no row, title or load state changes, apart from the loading
                // dialog already being cancelled.
                bean.body?.let {
                    mMattressType=it.mattressType
                    // Only type 103 gets the first title text. Any other type, including 0, gets
                    // the second.
                    if (it.mattressType==103) {//心跳呼吸带
                        binding.tvDeviceTitle.text="心率呼吸监护带设置"
                    }else {
                        binding.tvDeviceTitle.text="心率呼吸监护垫设置"
                    }
                    binding.tvDeviceTitle.visibility = View.VISIBLE
                    // Each flag below shows its row only when it equals exactly 1, and every shown
                    // row adds one to showNum.
                    if (it.mattressHeartRateConfigShow==1) {//心率异常
                        binding.llHeartWrong.visibility=View.VISIBLE
                        showNum++
                    }else {
                        binding.llHeartWrong.visibility=View.GONE
                    }
                    if (it.mattressBreathRateConfigShow==1) {//呼吸异常
                        binding.llBreakWrong.visibility=View.VISIBLE
                        showNum++
                    }else {
                        binding.llBreakWrong.visibility=View.GONE
                    }
                    if (it.fixedDeviceHeartRateAbnormalAlarmModeShow==1) {//心率提醒
                        binding.llHeartRemind.visibility=View.VISIBLE
                        showNum++
                    }else {
                        binding.llHeartRemind.visibility=View.GONE
                    }
                    if (it.breatheAbnormalAlarmModeShow==1) {//呼吸提醒
                        binding.llBreakRemind.visibility=View.VISIBLE
                        showNum++
                    }else {
                        binding.llBreakRemind.visibility=View.GONE
                    }
                    if (it.mattressBreathPauseAlarmConfigShow==1) {//呼吸中断
                        binding.llBreathBreak.visibility=View.VISIBLE
                        showNum++
                    }else {
                        binding.llBreathBreak.visibility=View.GONE
                    }
                    if (it.mattressObedAlnomalAlarmConfigShow==1) {//离床超时报警
                        binding.leaveBedOutTimeSetting.visibility=View.VISIBLE
                        showNum++
                    }else {
                        binding.leaveBedOutTimeSetting.visibility=View.GONE
                    }
                    if (it.mattressBodyfrequentReminderConfigShow==1) {//体动过于频繁
                        binding.llAlwaysMove.visibility=View.VISIBLE
                        showNum++
                    }else {
                        binding.llAlwaysMove.visibility=View.GONE
                    }
                    // The custom SOS row is not counted in showNum. It shows or hides its own
                    // second title together with the row.
                    if (it.shoutCustomAlarmConfigShow==1) {//自定义SOS
                        binding.llDefineSos.visibility=View.VISIBLE
                        binding.tvDeviceTitle2.visibility=View.VISIBLE
                    }else {
                        binding.llDefineSos.visibility=View.GONE
                        binding.tvDeviceTitle2.visibility=View.GONE
                    }
                    // With none of the seven counted rows shown, the first title is hidden even
                    // though it was made visible above.
                    if (showNum==0){
                        binding.tvDeviceTitle.visibility=View.GONE
                    }
                    // For example, if all seven flags are 0 and the SOS flag is 1, the sum is 1,
                    // so the SOS row shows with success. If all are 0, the empty callback replaces
                    // the content.
                    if (showNum+it.shoutCustomAlarmConfigShow==0){
                        loadService.showCallback(EmptyCallback::class.java)
                    }else{
                        loadService.showSuccess()
                    }
                }
            } else {
                loadService.showCallback(NetWorkCallback::class.java)
                ToastUtil.shortShow(bean.msg)
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentElderHomeSettingLayoutBinding.inflate(inflater, container, false)
        // Registering the content container lets LoadSir swap the network and empty callbacks over
        // it. It must run before querySettingShow, since loadService is lateinit.
        loadService = LoadSir.getDefault().register(binding.llContent)
        loadService.setCallBack(
            NetWorkCallback::class.java
        ) { c, v ->
            val btnRefresh = v.findViewById<Button>(R.id.btn_refresh)
            // Retry sends the same query again, which re-shows the loading dialog.
            btnRefresh.clickWithTrigger {
                querySettingShow()
            }
        }
        loadService.setCallBack(
            EmptyCallback::class.java
        ) { context, view ->
            val showText = view.findViewById<TextView>(R.id.show_text)
            // The empty state text is set each time that callback's view is attached.
            showText.text = "请先绑定心率监护垫/活动探测对讲器/跌倒报警器"
        }
        // The LoadSir wrapper is returned instead of the binding root, so the callbacks can cover
        // the content.
        return loadService.loadLayout
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The query is only started here. The listeners below read mMattressType at click time, so
        // they pick up the value from the reply once it arrives.
        querySettingShow()//获取当前显示的选项

        binding.llHeartWrong.clickWithTrigger {
            //心率心跳异常告警
            MattressSettingHeartActivity.startActivity(requireActivity(), careObjectId,mMattressType)
        }
        // The "4" and "3" passed to the mode screens are fixed arguments, and this fragment does
        // not vary them.
        binding.llHeartRemind.clickWithTrigger {
            //心率运动提醒告警
            SettingHeartModeActivity.startActivity(
                requireActivity(),
                careObjectId, "", "4",mMattressType
            )
        }
        binding.llBreakWrong.clickWithTrigger {
            //呼吸异常告警
            MattressSettingBreathActivity.startActivity(requireActivity(), careObjectId,mMattressType)
        }
        binding.llBreakRemind.clickWithTrigger {
            //呼吸运动提醒
            SettingBreathModeActivity.startActivity(
                requireActivity(),
                careObjectId, "3",mMattressType
            )
        }
        // Unlike the other rows, the SOS screen gets neither the id nor the mattress type.
        binding.llDefineSos.clickWithTrigger {
            //自定义SOS
            DefineSosWordActivity.startActivity(requireActivity())
        }
        binding.llBreathBreak.clickWithTrigger {
            //呼吸中断
            MattressSettingStopActivity.startActivity(requireActivity(), careObjectId,mMattressType)
        }
        binding.leaveBedOutTimeSetting.clickWithTrigger {
            //设置离床时间
            MattressSettingLeaveOutTimeActivity.startActivity(requireActivity(), careObjectId,mMattressType)
        }
        binding.llAlwaysMove.clickWithTrigger {
            //体动过于频繁
            MattressSettingAlwayMoveActivity.startActivity(requireActivity(), careObjectId,mMattressType)
        }
    }
    /**
     * Build new instances through getInstance so that careObjectId is stored in the arguments,
     * which the platform restores when the fragment is recreated.
     */
    companion object {
        /**
         * Fragment实例
         */
        fun getInstance(careObjectId: String): ElderHomeDeviceSettingFragment {
            val fragment = ElderHomeDeviceSettingFragment()
            val bundle = Bundle()
            bundle.putString("careObjectId", careObjectId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
