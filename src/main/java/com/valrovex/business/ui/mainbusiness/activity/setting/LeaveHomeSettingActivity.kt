/*
 * Loads and saves one care object's leave/return-home mode. initActivity inflates the binding,
 * sets the title from the "deviceName" extra, shows a loading dialog and queries the setting for
 * the "careObjectId" extra. The reply checks one of two mutually exclusive boxes and stores the
 * device and remind counts. The confirm button compares the chosen mode with the loaded one and
 * either submits at once or asks first in a dialog. submitFun sends the mode and closes the screen
 * on a 200 status, and a 402 status in either reply sends the user to login.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivityLevaveHomeSettingBinding
import com.valrovex.business.viewmodel.LeaveHomeSettingViewModel

/**
 * 离家/回家设置
 */
class LeaveHomeSettingActivity : BaseActivity() {

    val viewModel by viewModels<LeaveHomeSettingViewModel>()
    lateinit var binding: ActivityLevaveHomeSettingBinding
    /**
     * Mode as loaded from the server, 0 or 1. It stays 1 until the query returns, and the confirm
     * button compares against it to detect a change.
     */
    private var serviceCheck = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mColor = ContextCompat.getColor(this, R.color.bottomblue)
        StatusBarCompat.setStatusBarColor(this, mColor)
    }

    /**
     * Both counts default to 1 until the query fills them. Their comparison picks the default
     * image and decides whether switching to mode 1 skips the dialog.
     */
    private var deviceNumber = 1 // 设备数量
    private var remindNumber = 1 // 最少提醒设备数量

    @SuppressLint("SetTextI18n")
    override fun initActivity() {
        binding = ActivityLevaveHomeSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTipsTwo.text =
            "信标类设备含：定位信标、活动探测器、求救按钮、活动探测求救器、温湿度显示器、跌倒报警器"
        initTitleBar()

        DialogLoadingUtils.showLoading(this, "请稍后")
        viewModel.queryLeaveHomeSetting(intent.getStringExtra("careObjectId")).observe(this) {
            // A null reply shows a toast, but the loading dialog is still cancelled, and the
            // status checks below both fail because the status is null.
            if (it == null) {
                ToastUtil.show("网络连接失败")
            }
            DialogLoadingUtils.cancel()
            if (it?.status == NetWorkConfig.CODE_402) {
                ToLogin.toLogin()
            } else if (it?.status == NetWorkConfig.CODE_200) {
                // Any configMode other than 0, including a missing body, maps to mode 1. For
                // example, configMode 2 gives serviceCheck 1 and checks the second box.
                serviceCheck = if (it?.body?.configMode == 0) 0 else 1
                binding.imgRadioButton.isChecked = it?.body?.configMode == 0
                binding.imgRadioButtonTwo.isChecked = it?.body?.configMode != 0

                // Example: deviceCount 3 and remindNumber 2 show imageDefaultTwo, while 2 and 2
                // show imageDefaultOne.
                deviceNumber = it?.body?.deviceCount ?: 1
                remindNumber = it?.body?.remindNumber ?: 1
                if (deviceNumber > remindNumber) {
                    binding.imageDefaultTwo.visibility = View.VISIBLE
                    binding.imageDefaultOne.visibility = View.GONE
                } else {
                    binding.imageDefaultTwo.visibility = View.GONE
                    binding.imageDefaultOne.visibility = View.VISIBLE
                }

                // The address line is set only when the address is non-empty; otherwise the
                // layout's text stays.
                if (!it?.body?.address.isNullOrEmpty()) {
                    binding.elderAddress.text = "长者当前所在家庭：" + it?.body?.address
                }
            }
        }

        // Tapping a card acts only when its box is not already checked, so a repeat tap changes
        // nothing.
        binding.normalCard.setOnClickListener {
            val isTrue = binding.imgRadioButton.isChecked
            if (isTrue) return@setOnClickListener
            binding.imgRadioButton.isChecked = !isTrue
            binding.imgRadioButtonTwo.isChecked = isTrue
        }
        // Unchecks are ignored so that clearing the partner box does not trigger another round of
        // changes. Only a newly checked box clears its partner.
        binding.imgRadioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) return@setOnCheckedChangeListener
            binding.imgRadioButton.isChecked = isChecked
            binding.imgRadioButtonTwo.isChecked = !isChecked
        }

        binding.imgRadioButtonTwo.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) return@setOnCheckedChangeListener
            binding.imgRadioButton.isChecked = !isChecked
            binding.imgRadioButtonTwo.isChecked = isChecked
        }

        binding.noLightCard.setOnClickListener {
            val isTrue = binding.imgRadioButtonTwo.isChecked
            if (isTrue) return@setOnClickListener
            binding.imgRadioButton.isChecked = isTrue
            binding.imgRadioButtonTwo.isChecked = !isTrue
        }

        binding.sureBtn.clickWithTrigger {
            // A checked first box means mode 0; otherwise the mode is 1.
            val currentCheck = if (binding.imgRadioButton.isChecked) 0 else 1
            if (currentCheck != serviceCheck) {
                // Mode 0 uses the plain tip, and mode 1 formats remindNumber and a fixed device
                // label into its tip.
                var tipstr = if (currentCheck == 0) {
                    getString(R.string.str_not_get_leave_home_tips)
                } else {
                    getString(R.string.str_get_leave_home_tips, remindNumber, "监护手表")
                }
                // Example: loaded mode 0, chosen mode 1, deviceNumber 3, remindNumber 2 submits at
                // once. With deviceNumber 2, the dialog is shown first, and only its positive
                // button submits.
                if (deviceNumber > remindNumber && currentCheck == 1) {
                    submitFun(currentCheck)
                } else {
                    val baseDialog = BaseDialog.Builder(this)
                        .setTitle(getString(R.string.str_tip))
                        .setContentOne(tipstr).setContentOneGravity(Gravity.LEFT)
                        .setNegativeButton(getString(R.string.str_cancel)) { it.cancel() }
                        .setPositiveButton(getString(R.string.str_sure)) { _, _ ->
                            submitFun(currentCheck)
                        }.create()
                    baseDialog.show()

                }

            } else {
                // An unchanged mode is resubmitted without any dialog.
                submitFun(currentCheck)
            }
        }
    }

    /**
     * 提交设置
     */
    private fun submitFun(currentCheck: Int) {
        // The loading dialog stays up until the reply arrives. On any status other than 200 or 402
        // the screen stays open for another try.
        DialogLoadingUtils.showLoading(getContext(), "请稍后")
        viewModel.setLeaveHomeSetting(
            intent.getStringExtra("careObjectId"), currentCheck
        ).observe(this) {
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
    }

    override fun getlayoutId() = R.layout.activity_levave_home_setting

    private fun initTitleBar() {
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.basecolor))
        binding.titleBar.setTitleColor(Color.WHITE)
        binding.titleBar.setTitle(intent.getStringExtra("deviceName") + " 离家/回家设置")
        binding.titleBar.setLeftImageResource(R.mipmap.img_back)
        binding.titleBar.setLeftClickListener { onBackPressed() }
    }

    companion object {
        /**
         * Puts in both extras that this screen reads. careObjectId may be null and is passed
         * unchanged to both requests.
         */
        fun startActivity(context: Context, careObjectId: String?, deviceName: String) {

            val intent = Intent(context, LeaveHomeSettingActivity::class.java)
            intent.putExtra("careObjectId", careObjectId)
            intent.putExtra("deviceName", deviceName)
            context.startActivity(intent)
        }
    }

}
