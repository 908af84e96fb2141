/*
 * Lets the user switch a wearable device's night sleep mode on or off, and saves the choice
 * through one of two back ends. initData decides the path. If the intent carries no "apiInfo",
 * quest first fetches an OptionInfo into curOptionInfo. refresh then loads the current state,
 * either through the generic guardian-setting calls (commonConfig, which also fills curCommonInfo)
 * or through the device sleep-mode calls (querySetting). Both paths set the two mutually exclusive
 * radio buttons. clickSubmitEvent reads those buttons and posts the matching request, choosing the
 * path the same way refresh does.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.githang.statusbar.StatusBarCompat
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.mysetting.GuardianSettingBean
import com.valrovex.business.base.bean.reqbean.mysetting.OptionInfo
import com.valrovex.business.base.bean.reqbean.mysetting.SettingBean
import com.valrovex.business.databinding.ActivitySettingNightSleepBinding
import com.valrovex.business.module.callback.NetWorkCallback
import com.valrovex.business.viewmodel.DeviceSleepModeViewModel
import com.valrovex.business.viewmodel.MyElderSettingViewModel
import kotlinx.coroutines.launch

/**
 * 设备夜间休眠
 */
class SettingDeviceNightSleepActivity : BaseActivity() {

    /**
     * Intent extra keys; "deviceName", "showPhone" and "apiInfo" are written as bare literals
     * elsewhere in this class.
     */
    companion object {
        //跳转携带的参数
        const val INTENT_CARE_OBJECT_ID_KEY = "careObjectId"

        const val DEVICE_TYPE = "deviceType"

        fun startActivity(
            context: Context,
            careObjectId: String?,
            deviceName: String,
            showPhone: Boolean,
            apiInfo: OptionInfo?
        ) {
            val intent = Intent(context, SettingDeviceNightSleepActivity::class.java)
            intent.putExtra(INTENT_CARE_OBJECT_ID_KEY, careObjectId)
            intent.putExtra("deviceName", deviceName)
            intent.putExtra("showPhone", showPhone)
            if (apiInfo != null) {
                // The extra is only added when non-null, so its absence is what makes initData
                // fetch the option info from the server instead.
                intent.putExtra("apiInfo", apiInfo)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Drives the device-specific sleep-mode query and save, keyed by the care object id extra.
     */
    val viewModel: DeviceSleepModeViewModel by viewModels()
    /**
     * Drives the generic guardian-setting calls and the option-info fetch.
     */
    val configViewModel: MyElderSettingViewModel by viewModels()

    var deviceName: String = ""

    /**
     * Wraps groupContent: showCallback swaps in the retry view, and showSuccess restores the
     * content.
     */
    lateinit var register: LoadService<Any>

    lateinit var binding: ActivitySettingNightSleepBinding

    /**
     * Body of the last successful commonConfig load; clickSubmitEvent takes the showType key from
     * its careConfig, so a submit before it loads stops with a toast.
     */
    var curCommonInfo: GuardianSettingBean? = null
    /**
     * Set only by quest and used only when the intent has no "apiInfo"; it may stay null if the
     * response lacks sleepModeSwitchConfigShow.
     */
    var curOptionInfo: OptionInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(
            this@SettingDeviceNightSleepActivity,
            resources.getColor(com.valrovex.configuration.R.color.bottomblue)
        )
        // initView writes to binding, so it depends on initActivity having inflated it before this
        // point.
        initView()
    }

    /**
     * 初始化UI样式
     */
    private fun initView() {
        // Falls back to a default name when the extra is missing; the title bar reads the raw
        // extra instead.
        deviceName = intent.getStringExtra("deviceName") ?: "定位手环"
        binding.tvTips.text = String.format("请选择%s 夜间休眠模式:", deviceName)
        // The sentence about calls being disabled during sleep is included unless showPhone is
        // explicitly false, because the default is true.
        binding.tvTipsTwo.text =
            "${if (intent.getBooleanExtra("showPhone", true)) "为增加工作时长，开启夜间休眠模式后，睡眠期间将关闭通话功能；" else ""}若${deviceName}产生报警，将自动退出夜间休眠模式"
    }

    override fun initActivity() {
        binding = ActivitySettingNightSleepBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //注册网络不佳
        register = LoadSir.getDefault().register(binding.groupContent)
        // The retry button reruns initData, repeating the whole fetch chain including quest when
        // needed.
        register.setCallBack(NetWorkCallback::class.java) { _, view ->
            view.findViewById<Button>(R.id.btn_refresh).clickWithTrigger {
                //再次触发网络连接
                initData()
            }
        }
        initTitleBar()
        // Listeners are attached before initData, so the programmatic isChecked updates from the
        // load also pass through them and keep the pair exclusive.
        singleChoose()
        //提交保存设备状态
        binding.sureBtn.clickWithTrigger {
            clickSubmitEvent()
        }
        initData()
    }

    /**
     * 提交保存设备状态
     */
    private fun clickSubmitEvent() {
        // Close checked maps to 1 and open to 0, the same mapping the load methods use in reverse
        // ("1" or configMode 1 checks the close button).
        val configMode = if (binding.imgCloseRadioButton.isChecked) 1 else 0
        val info = intent.getParcelableExtra<Parcelable>("apiInfo") as? OptionInfo

        if (curOptionInfo == null && info == null) {
            ToastUtil.show("未获取相关数据，请返回重试！")
            return
        }

        // The intent extra takes precedence over the fetched curOptionInfo, matching refresh.
        val optionInfo = info ?: curOptionInfo ?: return

        if (optionInfo.isCommonApi()) {
            // A missing pageType or a blank objectId ends the submit silently, with no toast and
            // no loading dialog.
            val pageType = optionInfo.pageType ?: return
            val objectId = optionInfo.objectId ?: return
            if (objectId.isNullOrBlank()) {
                return
            }
            val settingBeans = arrayListOf<SettingBean>()

            // The value is sent under the showType of the first careConfig entry whose showType is
            // "223" or "222". If there is none, the inline run returns from clickSubmitEvent
            // itself before the loading dialog appears.
            settingBeans.add(
                SettingBean(
                    configMode.toString(),
                    curCommonInfo?.careConfig?.firstOrNull { it.showType == "223" || it.showType == "222" }?.showType
                        ?: run {
                        ToastUtil.show("未获取相关数据，请返回重试！")
                        return
                    }
                )
            )
            DialogLoadingUtils.showLoading(this, "请稍后")
            // Every outcome cancels the dialog first. Status 402 sends the user to login, 200
            // closes the page, and anything else shows the server message.
            configViewModel.postGuardianSetting(objectId, pageType.toString(), settingBeans).observe(this) {
                DialogLoadingUtils.cancel()
                if (it == null) {
                    ToastUtil.show("网络连接失败")
                }
                when (it?.status) {
                    NetWorkConfig.CODE_402 -> {
                        ToLogin.toLogin()
                    }
                    NetWorkConfig.CODE_200 -> {
                        finish()
                    }
                    else -> {
                        ToastUtil.shortShow(it?.msg)
                    }
                }
            }
        } else {
            DialogLoadingUtils.showLoading(this, "请稍后")
            // The non-generic path ignores OptionInfo ids and uses the careObjectId extra, with an
            // empty string when it is absent.
            viewModel.settingSensitiveHeartSetting(
                intent.getStringExtra(INTENT_CARE_OBJECT_ID_KEY) ?: "", configMode
            ).observe(this) {
                DialogLoadingUtils.cancel()
                if (it == null) {
                    ToastUtil.show("网络连接失败")
                }
                when (it?.status) {
                    NetWorkConfig.CODE_402 -> {
                        ToLogin.toLogin()
                    }
                    NetWorkConfig.CODE_200 -> {
                        finish()
                    }
                    else -> {
                        ToastUtil.shortShow(it?.msg)
                    }
                }
            }
        }

    }


    /**
     * 从服務端加載數據
     */
    fun initData() {
        // The same check is repeated in refresh and clickSubmitEvent, so all three agree on where
        // the option info comes from.
        val info = intent.getParcelableExtra<Parcelable>("apiInfo") as? OptionInfo
        if (info == null) {
            quest()
        } else {
            refresh()
        }
    }

    /**
     * 请求页面所需数据
     */
    private fun quest() {
        val objectId = intent.getStringExtra(INTENT_CARE_OBJECT_ID_KEY)
        // Without a care object id there is nothing to query, so the page stays empty apart from
        // the toast.
        if (objectId.isNullOrEmpty()) {
            ToastUtil.show("未获取长者信息，请返回重试！")
            return
        }
        DialogLoadingUtils.showLoading(this, "请稍后")
        try {
            lifecycleScope.launch {
                // Each emission cancels the loading dialog. Only status 200 stores the option info
                // and continues to refresh; any other status shows the retry view.
                configViewModel.queryWearDevicesShowOptions(objectId).collect {
                    DialogLoadingUtils.cancel()
                    if (it?.status == NetWorkConfig.CODE_200) {
                        // If sleepModeSwitchConfigShow is null, refresh finds no info and returns
                        // without loading anything.
                        curOptionInfo = it?.body?.sleepModeSwitchConfigShow
                        refresh()
                    } else {
                        register.showCallback(NetWorkCallback::class.java)
                        ToastUtil.show("页面加载所需数据请求失败！")
                    }
                }
            }
        } catch (ex: Exception) {
            register.showCallback(NetWorkCallback::class.java)
            DialogLoadingUtils.cancel()
        }
    }

    /**
     * 刷新页面数据
     */
    fun refresh() {
        // The chain resolves the intent extra first, then curOptionInfo, and returns silently when
        // both are null.
        val info =
            intent.getParcelableExtra<Parcelable>("apiInfo") as? OptionInfo ?: curOptionInfo ?: return
        if (info.isCommonApi()) {
            val pageType = info.pageType ?: return
            val objectId = info.objectId ?: return
            // A blank objectId skips loading, so the radio buttons keep their layout defaults.
            if (!objectId.isNullOrBlank()) {
                commonConfig(objectId, pageType.toString())
            }
        } else {
            querySetting()
        }
    }

    /**
     * 通用接口
     */
    private fun commonConfig(objectId: String, pageType: String) {
        DialogLoadingUtils.showLoading(this, "请稍后")
        configViewModel.requestGuardianSetting(
            objectId, pageType
        ).observe(this@SettingDeviceNightSleepActivity) {
            if (it == null) {
                ToastUtil.show("网络连接失败")
            }
            DialogLoadingUtils.cancel()
            when (it?.status) {
                NetWorkConfig.CODE_402 -> {
                    ToLogin.toLogin()
                }
                NetWorkConfig.CODE_200 -> {
                    register.showSuccess()
                    curCommonInfo = it?.body
                    // The current value and the default value are both taken from the first entry
                    // with showType "223" or "222", from careConfig and defaultCareConfig
                    // respectively.
                    val value = (it?.body?.careConfig?.firstOrNull {
                        it.showType == "223" || it.showType == "222"
                    })?.showParam
                    val defaultValue = (it?.body?.defaultCareConfig?.firstOrNull {
                        it.showType == "223" || it.showType == "222"
                    })?.showParam
                    // Only the exact string "1" checks the close button. For example, "0", an
                    // empty string or a missing entry all leave the open button checked.
                    binding.imgCloseRadioButton.isChecked = "1" == (value)
                    binding.imgOpenRadioButton.isChecked = "1" != (value)
                    // The default marker sits next to the close option only when the default value
                    // is "1"; otherwise it sits next to the open option.
                    if (defaultValue == "1") {
                        binding.imageDefaultOne.visibility = View.VISIBLE
                        binding.imageDefaultTwo.visibility = View.GONE
                    } else {
                        binding.imageDefaultOne.visibility = View.GONE
                        binding.imageDefaultTwo.visibility = View.VISIBLE
                    }
                }
                else -> {
                    register.showCallback(NetWorkCallback::class.java)
                    ToastUtil.show(it?.msg)
                }
            }
        }
    }


    /**
     *  查询夜间休眠模式设置
     */
    private fun querySetting() {
        // This path reads numeric configMode and defaultMode fields instead of the string
        // showParam used by commonConfig.
        DialogLoadingUtils.showLoading(context, "请稍后")
        viewModel.querySleepSetting(
            intent.getStringExtra(INTENT_CARE_OBJECT_ID_KEY) ?: ""
        ).observe(this@SettingDeviceNightSleepActivity) {
            DialogLoadingUtils.cancel()
            // A null response shows the retry view and stops, so the status handling below always
            // has a response.
            if (it == null) {
                register.showCallback(NetWorkCallback::class.java)
                ToastUtil.show("网络连接失败")
                return@observe
            }
            when (it.status) {
                NetWorkConfig.CODE_402 -> {
                    //重新登录
                    ToLogin.toLogin()
                }
                // Status 201 closes the page and shows the server message instead of showing the
                // form.
                NetWorkConfig.CODE_201 -> {
                    finish()
                    ToastUtil.shortShow(it.msg)
                }
                NetWorkConfig.CODE_200 -> {
                    register.showSuccess()
                    // A null body also leaves the open button checked, because null != 1.
                    binding.imgCloseRadioButton.isChecked = it.body?.configMode == 1
                    binding.imgOpenRadioButton.isChecked = it.body?.configMode != 1
                    if (it.body?.defaultMode == 1) {
                        binding.imageDefaultOne.visibility = View.VISIBLE
                        binding.imageDefaultTwo.visibility = View.GONE
                    } else {
                        binding.imageDefaultOne.visibility = View.GONE
                        binding.imageDefaultTwo.visibility = View.VISIBLE
                    }
                }
                else -> {
                    register.showCallback(NetWorkCallback::class.java)
                    ToastUtil.shortShow(it.msg)
                }
            }

        }

    }

    /**
     * 单选事件
     */
    private fun singleChoose() {
        // Tapping the close row only acts when close is unchecked: close is set to true, then open
        // is set to the inverse, which is false.
        binding.closeDevicePress.setOnClickListener {
            if (binding.imgCloseRadioButton.isChecked) {
                return@setOnClickListener
            } else {
                binding.imgCloseRadioButton.isChecked = !binding.imgCloseRadioButton.isChecked
                binding.imgOpenRadioButton.isChecked = !binding.imgCloseRadioButton.isChecked
            }
        }
        // Enforces exclusivity for any change that checks close, including the programmatic ones
        // from the load methods; unchecking is ignored so the pair never ends with both off
        // through this listener.
        binding.imgCloseRadioButton.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                binding.imgCloseRadioButton.isChecked = true
                binding.imgOpenRadioButton.isChecked = false
            } else {
                return@setOnCheckedChangeListener
            }
        }

        // Open is unchecked at this point, so close is set to false and open is then set to true.
        binding.openDevicePress.setOnClickListener {
            if (binding.imgOpenRadioButton.isChecked) {
                return@setOnClickListener
            } else {
                binding.imgCloseRadioButton.isChecked = binding.imgOpenRadioButton.isChecked
                binding.imgOpenRadioButton.isChecked = !binding.imgOpenRadioButton.isChecked
            }
        }
        // Mirror of the close listener: checking open always forces close off.
        binding.imgOpenRadioButton.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                binding.imgCloseRadioButton.isChecked = false
                binding.imgOpenRadioButton.isChecked = true
            } else {
                return@setOnCheckedChangeListener
            }
        }
    }

    /**
     * 标题栏
     */
    private fun initTitleBar() {
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.basecolor))
        binding.titleBar.setTitleColor(Color.WHITE)
        // The title uses the raw "deviceName" extra rather than the defaulted deviceName field.
        binding.titleBar.setTitle("${intent.getStringExtra("deviceName")} 夜间休眠模式设置")
        binding.titleBar.setLeftImageResource(R.mipmap.img_back)
        binding.titleBar.setLeftClickListener {
            onBackPressed()
        }
    }

    override fun getlayoutId(): Int {
        return R.layout.activity_setting_watch_press
    }

}
