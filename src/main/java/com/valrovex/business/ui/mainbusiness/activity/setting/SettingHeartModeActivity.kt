/*
 * Lets the user choose one of two heart-rate-abnormality modes for a care object's device and
 * saves the choice. On setup it loads the current mode through the view model into two radio
 * buttons that act as a pair. The content is wrapped in a load-state service, whose network-error
 * view has a refresh button that runs the query again. The confirm button turns the checked button
 * into alarm mode 1 or 2 and sends it with the careObjectId and deviceType extras. Both requests
 * share the loading dialog and send the user to login on status 402.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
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
import com.valrovex.business.base.bean.reqbean.QueryHeartModeBean
import com.valrovex.business.base.tools.util.AppUtil
import com.valrovex.business.databinding.ActivitySettingHeartModeBinding
import com.valrovex.business.module.callback.NetWorkCallback
import com.valrovex.business.viewmodel.SettingHeartModeViewModel

/**
 * Description: 设置 心率异常 一次提醒 二次报警
 */
class SettingHeartModeActivity : BaseActivity() {

    /**
     * Scoped to this activity, so the query and the save go through one view model instance.
     */
    val viewModel by viewModels<SettingHeartModeViewModel>()

    lateinit var binding: ActivitySettingHeartModeBinding
    /**
     * Wraps groupContent. It is assigned in initActivity before the first queryHeartMode, because
     * that query's observer shows the success or error state through it.
     */
    lateinit var register: LoadService<Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bottomblue))
    }

    /**
     * Binds the layout and fills in the two descriptions. It then pairs the cards, registers the
     * load-state wrapper and starts the first query, before wiring the save button.
     */
    override fun initActivity() {
        binding = ActivitySettingHeartModeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val appName = AppUtil.getAppName()
        binding.defaultRangeTv.text = "设备实时监测心率，第一次异常提醒，第二次异常报警到"+appName+"和24小时守护中心，当天后续监测到异常只提醒不报警"
        binding.tvDefineContent.text = "设备实时监测心率，监测到异常将自动报警到"+appName+"和24小时守护中心"
        initTitleBar()
        binding.normalCard.setOnClickListener {
            // Tapping the card that is already selected does nothing. Otherwise this button
            // becomes checked and the other is set to the opposite, so after any tap exactly one
            // is checked.
            if (binding.imgRadioButton.isChecked) return@setOnClickListener
            binding.imgRadioButton.isChecked = !binding.imgRadioButton.isChecked
            binding.imgRadioButtonTwo.isChecked = !binding.imgRadioButton.isChecked
        }
        binding.noLightCard.setOnClickListener {
            // Same as the first card, with the roles of the two buttons swapped.
            if (binding.imgRadioButtonTwo.isChecked) return@setOnClickListener
            binding.imgRadioButtonTwo.isChecked = !binding.imgRadioButtonTwo.isChecked
            binding.imgRadioButton.isChecked = !binding.imgRadioButtonTwo.isChecked
        }
        register = LoadSir.getDefault().register(binding.groupContent)
        // The error view's refresh button runs queryHeartMode again, which observes a fresh
        // result.
        register.setCallBack(NetWorkCallback::class.java) { context, view ->
            view.findViewById<View>(R.id.btn_refresh).clickWithTrigger {
                queryHeartMode()
            }
        }
        queryHeartMode()

        binding.sureBtn.clickWithTrigger {
            DialogLoadingUtils.showLoading(context, "请稍后")
            // Mode 2 when the second button is checked, otherwise 1, so with neither checked it
            // sends 1.
            val alarmMode = if (binding.imgRadioButtonTwo.isChecked) {
                2
            } else {
                1
            }
            // Missing extras are sent as empty strings rather than null.
            val careObjectId =  intent.getStringExtra("careObjectId") ?:""
            val deviceType =  intent.getStringExtra("deviceType")?:""
            viewModel.setHeartMode(
                alarmMode,
                careObjectId,
                deviceType
            )
                .observe(this) {
                    DialogLoadingUtils.cancel()
                    // A null result counts as a failed connection. The loading dialog has already
                    // been closed above.
                    if (it == null) {
                        ToastUtil.show("网络连接失败")
                        return@observe
                    }
                    when (it.status) {
                        // On 402 the user is sent to login and this screen stays open.
                        NetWorkConfig.CODE_402 -> {
                            ToLogin.toLogin()
                        }

                        NetWorkConfig.CODE_200 -> {
                            ToastUtil.show("设置成功")
                            // The screen closes only on 200. Any other status shows the server
                            // message and keeps the selection, so the user can try again.
                            finish()
                        }

                        else -> {
                            ToastUtil.show(it.msg)
                        }
                    }
                }
        }
    }

    private fun queryHeartMode() {
        DialogLoadingUtils.showLoading(context, "请稍后")
        val careObjectId =  intent.getStringExtra("careObjectId") ?:""
        val deviceType =  intent.getStringExtra("deviceType")?:""
        viewModel.getDeviceHeartMode(
            careObjectId,
            deviceType
        )
            .observe(this) {
                if (it == null) {
                    register.showCallback(NetWorkCallback::class.java)
                    ToastUtil.show("网络连接失败")
                }
                // The dialog is closed for every result, including null.
                DialogLoadingUtils.cancel()
                // A null result has a null status and falls into the else branch, which skips it, so
                // the network-error view stays in place until refresh succeeds.
                when (it?.status) {
                    NetWorkConfig.CODE_402 -> {
                        ToLogin.toLogin()
                    }

                    NetWorkConfig.CODE_200 -> {
                        register.showSuccess()
                        // Only alarmMode 1 checks the first button; any other value, or a missing
                        // body, checks the second. For example, alarmMode 2 gives one = false, so
                        // the second button is checked.
                        val one = it?.body?.alarmMode == 1
                        binding.imgRadioButton.isChecked = one
                        binding.imgRadioButtonTwo.isChecked = !one

                    }

                    else -> {
                        if (it != null) {
                            // A non-null result with any status other than 200 or 402 shows the
                            // error view and the server message.
                            register.showCallback(NetWorkCallback::class.java)
                            ToastUtil.show(it.msg)
                        }
                    }
                }
            }


    }

    override fun getlayoutId(): Int {
        return R.layout.activity_setting_heart_mode
    }

    private fun initTitleBar() {
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.basecolor))
        binding.titleBar.setTitleColor(Color.WHITE)
        binding.titleBar.setTitle(intent.getStringExtra("deviceName") + " 心率异常报警/提醒设置")
        binding.tvTips.text = "请选择${intent.getStringExtra("deviceName")} 心率异常报警/提醒设置："
        val mattressType =intent.getIntExtra("mattressType",0)
        // mattressType replaces the deviceName-based texts: 103 gets one fixed device wording and
        // any other non-zero value gets another. 0, the default, keeps deviceName.
        if(mattressType == 103){
            binding.titleBar.setTitle("心率呼吸监护带 心率异常报警/提醒设置")
            binding.tvTips.text = "请选择心率呼吸监护带 心率异常报警/提醒设置："
        }else if (mattressType != 0){
            binding.titleBar.setTitle("心率呼吸监护垫 心率异常报警/提醒设置")
            binding.tvTips.text = "请选择心率呼吸监护垫 心率异常报警/提醒设置："
        }
        binding.titleBar.setLeftImageResource(R.mipmap.img_back)
        binding.titleBar.setLeftClickListener { onBackPressed() }
    }

    companion object {
        /**
         * Puts in the four extras this activity reads. The keys must match those read in
         * initActivity, queryHeartMode and initTitleBar.
         */
        fun startActivity(activity: Context, careObjectId: String, deviceName: String, deviceType: String, mattressType : Int = 0) {
            activity.startActivity(
                Intent(activity, SettingHeartModeActivity::class.java).apply {
                    putExtra("careObjectId", careObjectId)
                    putExtra("deviceName", deviceName)
                    putExtra("deviceType", deviceType)
                    putExtra("mattressType", mattressType)
                },
            )
        }
    }
}
