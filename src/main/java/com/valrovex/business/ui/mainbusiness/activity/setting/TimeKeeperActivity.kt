/*
 * Shows and saves an hourly time-announcement setting for the care object whose id arrives in the
 * "careObjectId" intent extra. initActivity inflates the binding, fetches the current setting
 * through TimeKeeperViewModel and checks one of two radio buttons. Click and check-change
 * listeners keep exactly one of the buttons checked. The confirm button sends the chosen mode back
 * through the view model and closes the screen once the server answers with status 200.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.annotation.SuppressLint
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
import com.valrovex.business.databinding.ActivityTimeKeeperBinding
import com.valrovex.business.viewmodel.TimeKeeperViewModel

class TimeKeeperActivity : BaseActivity() {
    /**
     * Assigned in initActivity; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var  binding:ActivityTimeKeeperBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bottomblue))
    }
    private val viewModel: TimeKeeperViewModel by viewModels()

    @SuppressLint("SetTextI18n")
    override fun initActivity() {
        binding = ActivityTimeKeeperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()
        DialogLoadingUtils.showLoading(this,"请稍后")
        // The loading dialog shown just above is cancelled inside this observer on every emission,
        // null included. The extra is passed on as-is, even when it is null.
        viewModel.getTimeKeeperSetting(intent.getStringExtra("careObjectId")).observe(
            this, androidx.lifecycle.Observer { bean ->
                if (bean == null) {
                    ToastUtil.show("网络连接失败")
                }
                DialogLoadingUtils.cancel()
                // A 402 status opens login and a 200 status fills the views. Any other status, or
                // a null bean after its toast, leaves the views unchanged.
                if (bean?.status == NetWorkConfig.CODE_402) {
                    ToLogin.toLogin()
                } else if (bean?.status == NetWorkConfig.CODE_200) {
                    // A chimeMode of 0 checks the first button, and any other value, for example
                    // 1, checks the second, so the two never end up checked together.
                    binding.imgRadioButton.isChecked = bean?.body?.chimeMode == 0
                    binding.imgRadioButtonTwo.isChecked = bean?.body?.chimeMode != 0
                    binding.tvDefault.text = "在早${bean?.body?.startTime}点到晚${bean?.body?.showEndTime}点，整点不播报时间"
                    binding.tvDefine.text = "在早${bean?.body?.startTime}点到晚${bean?.body?.showEndTime}点，整点播报时间"
                }
            }
        )


        // Clicking the already selected card does nothing. Otherwise the first button becomes
        // checked and the second is cleared.
        binding.normalCard.setOnClickListener {
            if (binding.imgRadioButton.isChecked) {
                return@setOnClickListener
            } else {
                binding.imgRadioButton.isChecked = binding.imgRadioButton.isChecked.not()
                binding.imgRadioButtonTwo.isChecked = binding.imgRadioButton.isChecked.not()
            }
        }
        // Only a change to checked acts here. Clearing the other button fires its own listener
        // with p1 false, which returns at once, so the two listeners never loop.
        binding.imgRadioButton.setOnCheckedChangeListener { p0, p1 ->
            if (p1.not()) {
                return@setOnCheckedChangeListener
            } else {
                binding.imgRadioButton.isChecked = p1
                binding.imgRadioButtonTwo.isChecked = p1.not()
            }
        }
        binding.imgRadioButtonTwo.setOnCheckedChangeListener { p0, p1 ->
            if (p1.not()) {
                return@setOnCheckedChangeListener
            } else {
                binding.imgRadioButtonTwo.isChecked = p1
                binding.imgRadioButton.isChecked = p1.not()
            }
        }
        binding.noLightCard.setOnClickListener {
            if (binding.imgRadioButtonTwo.isChecked) {
                return@setOnClickListener
            } else {
                binding.imgRadioButtonTwo.isChecked = binding.imgRadioButtonTwo.isChecked.not()
                binding.imgRadioButton.isChecked = binding.imgRadioButtonTwo.isChecked.not()
            }
        }
        binding.sureBtn.clickWithTrigger {
            DialogLoadingUtils.showLoading(this,"请稍后")
            // "0" for the first button and "1" otherwise mirrors the chimeMode 0 test used when
            // the setting is loaded.
            val type = if (binding.imgRadioButton.isChecked) {
                "0"
            } else {
                "1"
            }
            val data = viewModel.setSleepLight(intent.getStringExtra("careObjectId"), type)
            // Each tap starts a new request and attaches a new observer to its result. Only a 200
            // reply finishes the activity; other replies just close the dialog.
            data.observe(
                this,
                Observer {
                    DialogLoadingUtils.cancel()
                    if (it == null) {
                        ToastUtil.show("网络连接失败")
                    }
                    if (it?.status == NetWorkConfig.CODE_402) {
                        ToLogin.toLogin()
                    } else if (it?.status == NetWorkConfig.CODE_200) {
                        finish()
                    }
                }
            )
        }
    }
    override fun getlayoutId(): Int = R.layout.activity_sleep_device_remind_mode
    private fun initTitleBar() {
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.basecolor))
        // -0x1 is the int 0xFFFFFFFF, which Android reads as opaque white.
        binding.titleBar.setTitleColor(-0x1)
        binding.titleBar.title = "${intent.getStringExtra("deviceName")} 整点报时设置"
        binding.tvTips.text = "请选择${intent.getStringExtra("deviceName")}  整点报时设置："
        binding.titleBar.setLeftImageResource(R.mipmap.img_back)
        // The title bar's back arrow behaves like the system back action.
        binding.titleBar.setLeftClickListener { onBackPressed() }
    }
}
