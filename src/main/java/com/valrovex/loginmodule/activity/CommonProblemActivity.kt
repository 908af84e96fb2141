/*
 * Shows the usage-notice screen at route /login/needKnow, with a confirm area that is made visible
 * when the launching intent carries isFromLogin set to true. onCreate colors the status bar,
 * inflates the binding, sets up the title bar and then wires the checkbox and confirm button. The
 * confirm button stays disabled until the checkbox is checked. Pressing it stores two true flags
 * through UserUtils, posts the login-finish event that LoginAndRegisterActivity listens for, and
 * routes to the main screen or the add-elder screen depending on a stored first-open flag. The
 * base class's loading and toast hooks do nothing here.
 */
package com.valrovex.loginmodule.activity

import android.os.Bundle
import android.content.Context
import android.graphics.Color
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.DeviceNameConstant
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.normal.EventBusFinishBean
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.loginmodule.R
import com.valrovex.loginmodule.databinding.ActivityChangjianwentiBinding
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.EventBus

@Route(path = "/login/needKnow")
class CommonProblemActivity : BaseActivity() {
    lateinit var binding: ActivityChangjianwentiBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(
            this, ContextCompat.getColor(
                context, R.color.bottomblue
            )
        )

        binding = ActivityChangjianwentiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.deviceBean = DeviceNameConstant
        initTitleBar()
        initEvent()
    }

    private fun initEvent() {
        // Start disabled, because the checkbox listener below is the only place that enables it,
        // so confirming needs the box to be checked first.
        binding.btnConfirmLogin.isEnabled = false
        binding.checkboxRed.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.btnConfirmLogin.setBackgroundResource(R.drawable.button_enable)
                binding.btnConfirmLogin.isEnabled = true
            } else {
                binding.btnConfirmLogin.setBackgroundResource(R.drawable.button_unable)
                binding.btnConfirmLogin.isEnabled = false
            }
        }
        binding.btnConfirmLogin.clickWithTrigger {
            UserUtils.putStatue("LOGIN_SUCCESS", true)
            UserUtils.putStatue("isCheckUsageNotice", true)
            // The pair 235/236 is exactly what LoginAndRegisterActivity.receiveEvent checks, so
            // the login screen still sitting behind this one finishes itself.
            EventBus.getDefault().post(
                EventBusFinishBean(
                    LoginAndRegisterActivity.EventBusRequestRequestLogin,
                    LoginAndRegisterActivity.EventBusRequestResultLogin
                )
            )
            // When the flag is true the main screen opens, and in every other case the add-elder
            // screen opens. Both branches finish this activity, so pressing back does not return
            // to the notice.
            if (UserUtils.getKeyStatue("isFristopen_oldManGuide")){
                toRealMainActiviy()
            }else{
                ARouter.getInstance().build("/nyhaadr/addElder").navigation()
                finish()
            }

        }

    }
    private fun toRealMainActiviy() {
        ARouter.getInstance().build("/nyhaadr/mainActivity").navigation()
        finish()
    }

    /**
     * The ContextCompat.getColor calls in this class use this context, so they resolve colors
     * against this activity.
     */
    override fun getContext(): Context {
        return this
    }

    private fun initTitleBar() {
        binding.titlebar.setBackgroundColor(ContextCompat.getColor(context, R.color.bottomblue))
        // This is the default title when the screen is opened from the help centre. It is replaced
        // below when the screen is opened from login, which also reveals the confirm area.
        binding.titlebar.setTitle("我的-帮助中心-使用须知")
        if (intent.getBooleanExtra("isFromLogin", false)) {
            binding.titlebar.setTitle("使用须知")
            binding.llLogin.visibility = View.VISIBLE
        }
        binding.titlebar.setTitleColor(Color.WHITE)
        binding.titlebar.setLeftImageResource(R.mipmap.img_back)
        binding.titlebar.setLeftClickListener { finish() }
    }

    override fun initActivity() {}


    override fun showLoading(
        context: Context,
        message: String,
        isVertical: Boolean,
        canCleable: Boolean
    ) {
    }

    override fun hideLoading() {
    }

    override fun showToast(message: String) {}
}
