/*
 * Shows and changes how a care object's device lights its screen during sleep. The activity reads
 * "careObjectId" from the intent, asks the view model for the current mode, and reflects it in two
 * radio buttons that click handlers keep mutually exclusive. The confirm button sends the chosen
 * mode back for the same id, and the activity closes once the server accepts it. In both requests
 * a 402 status sends the user to login.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivitySleepDeviceRemindModeBinding
import com.valrovex.business.viewmodel.SleeepRemaindViewModel

/**
 * 睡眠期间提示模式设置
 */
class SleepDeviceRemindModeActivity : BaseActivity() {
    lateinit var binding: ActivitySleepDeviceRemindModeBinding

    val viewModel: SleeepRemaindViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bottomblue))
    }

    override fun initActivity() {
        binding = ActivitySleepDeviceRemindModeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()
        // The loading dialog opened here is closed inside the observer for every outcome,
        // including a null result.
        DialogLoadingUtils.showLoading(this, "请稍后")
        viewModel.getSleepLight(intent.getStringExtra("careObjectId"))
            .observe(this, Observer {
                // A null result only produces a toast; the status checks below then match nothing,
                // because it?.status is null.
                if (it == null) {
                    ToastUtil.show("网络连接失败")
                }
                DialogLoadingUtils.cancel()
                if (it?.status == NetWorkConfig.CODE_402) {
                    ToLogin.toLogin()
                } else if (it?.status == NetWorkConfig.CODE_200) {
                    // Mode 0 checks the first button, and any other value checks the second,
                    // including a missing body. For example, sleepLightMode 2 makes null == 0
                    // false for the first button, so the second one is checked.
                    binding.imgRadioButton.isChecked = it?.body?.sleepLightMode == 0
                    binding.imgRadioButtonTwo.isChecked = !(it?.body?.sleepLightMode == 0)
                }
            })

        // Tapping the card that is already selected is ignored; otherwise the selection moves to
        // the first button.
        binding.normalCard.setOnClickListener {
            val checked = binding.imgRadioButton.isChecked
            if (checked) {
                return@setOnClickListener
            }
            binding.imgRadioButton.isChecked = !checked
            binding.imgRadioButtonTwo.isChecked = checked
        }

        // These listeners act only when a button becomes checked, so unchecking its partner does
        // not start a chain of calls back and forth. Setting a button to the state it already has
        // does not notify its listener.
        binding.imgRadioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) return@setOnCheckedChangeListener
            binding.imgRadioButton.isChecked = isChecked
            binding.imgRadioButtonTwo.isChecked = !isChecked
        }
        binding.imgRadioButtonTwo.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) return@setOnCheckedChangeListener
            binding.imgRadioButtonTwo.isChecked = isChecked
            binding.imgRadioButton.isChecked = !isChecked
        }


        binding.noLightCard.setOnClickListener {
            val checked = binding.imgRadioButtonTwo.isChecked
            if (checked) {
                return@setOnClickListener
            }
            binding.imgRadioButtonTwo.isChecked = !checked
            binding.imgRadioButton.isChecked = checked
        }

        binding.sureBtn.clickWithTrigger {
            DialogLoadingUtils.showLoading(this, "请稍后")
            // The mode is sent as the string "0" when the first button is checked and "1"
            // otherwise, which matches the 0-or-other split used when loading.
            viewModel.setSleepLight(
                intent.getStringExtra("careObjectId"),
                if (binding.imgRadioButton.isChecked) "0" else "1"
            ).observe(this, Observer {
                DialogLoadingUtils.cancel()
                if (it == null) {
                    ToastUtil.show("网络连接失败")
                }
                // Only a 200 status closes the screen; any other non-null status leaves it open
                // without a message.
                if (it?.status == NetWorkConfig.CODE_402) {
                    ToLogin.toLogin()
                } else if (it?.status == NetWorkConfig.CODE_200) {
                    finish()
                }
            })
        }
    }

    override fun getlayoutId(): Int {
        return R.layout.activity_sleep_device_remind_mode
    }

    private fun initTitleBar() {
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.basecolor))
        binding.titleBar.setTitleColor(Color.WHITE)
        // When the deviceName extra is missing, toString() on the null value puts the text "null"
        // into the title and the tip.
        binding.titleBar.title =intent.getStringExtra("deviceName").toString() + " 睡眠期间亮屏设置"

        binding.tvTips.text="请选择" + intent.getStringExtra("deviceName").toString() + "  睡眠期间抬腕亮屏设置："
        binding.titleBar.setLeftImageResource(R.mipmap.img_back)
        binding.titleBar.setLeftClickListener {
            onBackPressed()
        }
    }
}
