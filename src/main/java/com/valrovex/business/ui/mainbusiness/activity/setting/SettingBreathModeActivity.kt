/*
 * Lets the user pick one of two breathing-alarm modes for a care object and device, showing the
 * current mode and saving the new choice. The companion starter puts the careObjectId, deviceType
 * and mattressType extras on the intent, and the screen reads them back for both requests and the
 * tip text. initActivity builds the views and makes the two cards act as one radio pair. It must
 * register the LoadSir service before calling queryHeartMode, because the query observer uses it
 * to switch between the content and the retry page. For both the query and the save, status 402
 * sends the user to login, 200 is handled as success, and any other status shows the server
 * message.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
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
import com.valrovex.business.base.tools.util.AppUtil
import com.valrovex.business.databinding.ActivitySettingBreathModeBinding
import com.valrovex.business.module.callback.NetWorkCallback
import com.valrovex.business.viewmodel.SettingHeartModeViewModel

/**
 * 设置心呼吸模式页面
 */
class SettingBreathModeActivity : BaseActivity() {

    /**
     * Both requests return LiveData that is observed with this activity as owner.
     */
    val viewModel: SettingHeartModeViewModel by viewModels()
    lateinit var binding: ActivitySettingBreathModeBinding
    /**
     * Wraps groupContent so it can be swapped for the NetWorkCallback retry page and back with
     * showSuccess.
     */
    lateinit var register: LoadService<Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,R.color.bottomblue))
    }

    override fun initActivity() {
        binding = ActivitySettingBreathModeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val appName = AppUtil.getAppName()
        // The app name is inserted at runtime into both mode descriptions.
        binding.defaultRangeTv.text = "设备实时监测呼吸，第一次异常提醒，第二次异常报警到${appName}和24小时守护中心，当天后续监测到异常只提醒不报警"
        binding.tvDefineContent.text = "设备实时监测呼吸，监测到异常将自动报警到${appName}和24小时守护中心"

        //标题栏
        initTitleBar()

        // Tapping a card checks its button and unchecks the other. Tapping the card that is
        // already checked returns early, so it cannot be unchecked by a tap.
        binding.normalCard.setOnClickListener {
            val value = binding.imgRadioButton.isChecked
            if (value) {
                return@setOnClickListener
            }
            binding.imgRadioButton.isChecked = !value
            binding.imgRadioButtonTwo.isChecked = value
        }
        binding.noLightCard.setOnClickListener {
            val value = binding.imgRadioButtonTwo.isChecked
            if (value) {
                return@setOnClickListener
            }
            binding.imgRadioButtonTwo.isChecked = !value
            binding.imgRadioButton.isChecked = value
        }


        //注册网络状态
        register = LoadSir.getDefault().register(binding.groupContent)
        // The retry button on the no-network page reruns the same query.
        register.setCallBack(NetWorkCallback::class.java) { _, v ->
            //无网络
            v.findViewById<Button>(R.id.btn_refresh).clickWithTrigger {
                //重新加载
                queryHeartMode()
            }
        }
        queryHeartMode()
        //设置心呼吸模式
        binding.sureBtn.clickWithTrigger {
            DialogLoadingUtils.showLoading(context, "请稍后")
            // Mode 1 is sent unless the second button is checked, so if neither button is checked,
            // 1 is still sent.
            var alarmMode = 1
            if (binding.imgRadioButtonTwo.isChecked) {
                alarmMode = 2
            }
            // Missing extras are sent as empty strings rather than null.
            viewModel.setHeartMode(
                alarmMode, intent.getStringExtra("careObjectId") ?: "",
                intent.getStringExtra("deviceType") ?: ""
            ).observe(this) {
                // The dialog is closed for every emitted result before the status is checked.
                DialogLoadingUtils.cancel()
                when (it?.status) {
                    NetWorkConfig.CODE_402 -> {
                        ToLogin.toLogin()
                    }
                    NetWorkConfig.CODE_200 -> {
                        ToastUtil.show("设置成功")
                        // The screen closes only on success, and any other status leaves it open
                        // so the user can try again.
                        finish()
                    }
                    else -> {
                        // The message comes from the result; it is read with a safe call, so a
                        // null result gives null here.
                        ToastUtil.show(it?.msg)
                    }
                }
            }
        }
    }


    /**
     * 获取心呼吸模式
     */
    fun queryHeartMode() {
        // The loading dialog is shown on each call, including retries from the error page.
        DialogLoadingUtils.showLoading(context, "请稍后")
        viewModel.getDeviceHeartMode(
            intent.getStringExtra("careObjectId") ?: "", intent.getStringExtra(
                "deviceType") ?: ""
        ).observe(this) {
            // A null result means the request failed, so the retry page is shown. There is no
            // return here: the null status then falls to the else branch below, which skips it, and
            // the loading dialog is still cancelled.
            if (it == null) {
                register.showCallback(NetWorkCallback::class.java)
                ToastUtil.show("网络连接失败")
            }
            DialogLoadingUtils.cancel()
            when (it?.status) {
                NetWorkConfig.CODE_402 -> {
                    ToLogin.toLogin()
                }
                NetWorkConfig.CODE_200 -> {
                    register.showSuccess()
                    // Only alarmMode 1 checks the first button. Any other value, or a missing
                    // body, checks the second; for example, 2 or null selects the second card.
                    val alarmMode = it?.body?.alarmMode == 1
                    binding.imgRadioButton.isChecked = alarmMode
                    binding.imgRadioButtonTwo.isChecked = !alarmMode
                }
                else -> {
                    if (it != null) {
                        // A non-null result with an unknown status replaces the content with the
                        // retry page and shows its message.
                        register.showCallback(NetWorkCallback::class.java)
                        ToastUtil.show(it.msg)
                    }
                }
            }
        }
    }

    override fun getlayoutId(): Int {
        return R.layout.activity_mattress_setting_heart
    }

    /**
     * 初始化标题
     */
    private fun initTitleBar() {
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.basecolor))
        binding.titleBar.setTitleColor(Color.WHITE)
        binding.titleBar.setTitle("呼吸异常报警/提醒设置")
        // The value 103 picks the first tip text. Any other value, including the default 0 when
        // the extra is absent, picks the second.
        val mattressType = intent.getIntExtra("mattressType", 0)
        if (mattressType == 103) {
            binding.tvTips.text = "请选择心率呼吸监护带 呼吸异常报警/提醒设置："
        } else {
            binding.tvTips.text = "请选择心率呼吸监护垫 呼吸异常报警/提醒设置："
        }
        binding.titleBar.setLeftImageResource(R.mipmap.img_back)
        binding.titleBar.setLeftClickListener { onBackPressed() }
    }

    companion object {
        /**
         * Puts the three extras this screen reads, under the same keys, and starts it from the
         * given context.
         */
        fun startActivity(activity: Context, careObjectId: String, deviceType: String, mattressType: Int) {
            val intent = Intent(activity, SettingBreathModeActivity::class.java)
            intent.putExtra("careObjectId", careObjectId)
            intent.putExtra("deviceType", deviceType)
            intent.putExtra("mattressType", mattressType)
            activity.startActivity(intent)
        }
    }
}
