/*
 * Screen for switching a care object's device body-temperature measurement off or on. initActivity
 * loads the current setting through the view model and reflects it in two mutually exclusive
 * toggles. The confirm button warns with vibration and a dialog before enabling, then
 * clickSubmitEvent sends the chosen mode. Both requests show a loading dialog, send status 402 to
 * login and act on the result only for status 200.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.app.Service
import android.graphics.Color
import android.os.Bundle
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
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
import com.valrovex.business.databinding.ActivityTemperatureMeasureBinding
import com.valrovex.business.viewmodel.TemperatureMeasureViewModel

/**
 * 设备测量体温 开启/关闭设置
 */
class TemperatureMeasureActivity : BaseActivity() {
    lateinit var binding: ActivityTemperatureMeasureBinding
    val viewModel by viewModels<TemperatureMeasureViewModel>()

    /**
     * Falls back to "手表" when the launching intent carries no short name.
     */
    val deviceShortName: String
        get() = intent.getStringExtra("deviceShortName") ?: "手表"

    override fun getlayoutId(): Int {
        return R.layout.activity_sleep_device_remind_mode
    }

    private fun initTitleBar() {
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.basecolor))
        binding.titleBar.setTitleColor(Color.WHITE)
        binding.titleBar.setTitle("${intent.getStringExtra("deviceName")} 测量体温开启/关闭设置")
        binding.tvTips.text = "请选择${intent.getStringExtra("deviceName")}  测量体温开启/关闭设置："
        binding.titleBar.setLeftImageResource(R.mipmap.img_back)
        binding.titleBar.setLeftClickListener { onBackPressed() }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置状态栏颜色
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bottomblue))
    }

    override fun initActivity() {
        binding = ActivityTemperatureMeasureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()
        DialogLoadingUtils.showLoading(this, "请稍后")
        // The loading dialog shown above is dismissed in this observer whatever the result; a null
        // result also shows a network failure toast.
        viewModel.getTemperatureSetting(intent.getStringExtra("careObjectId"))
            .observe(this) {
                if (it == null) ToastUtil.show("网络连接失败")
                DialogLoadingUtils.cancel()
                if (it?.status == NetWorkConfig.CODE_402) {
                    ToLogin.toLogin()
                } else if (it?.status == NetWorkConfig.CODE_200) {
                    // configMode 0 means measurement off and checks the first toggle; any other
                    // value, including a missing body, checks the second (on) toggle.
                    binding.imgRadioButton.isChecked = it?.body?.configMode == 0
                    binding.imgRadioButtonTwo.isChecked = it?.body?.configMode != 0
                    binding.tvDefault.text = "关闭${deviceShortName}测量体温"
                    binding.tvDefine.text = "开启${deviceShortName}测量体温"
                }
            }

        // Clicking the "off" card selects the first toggle and clears the second; it does nothing
        // when the first is already selected, so the selection is never cleared by a card.
        binding.normalCard.setOnClickListener {
            if (binding.imgRadioButton.isChecked) return@setOnClickListener
            binding.imgRadioButton.isChecked = binding.imgRadioButton.isChecked.not()
            binding.imgRadioButtonTwo.isChecked = binding.imgRadioButton.isChecked.not()
        }
        // Only a change to checked is handled; the false events caused by clearing the other
        // toggle return early, which stops the two listeners from calling each other endlessly.
        binding.imgRadioButton.setOnCheckedChangeListener { p0, p1 ->
            if (p1.not()) return@setOnCheckedChangeListener
            binding.imgRadioButton.isChecked = p1
            binding.imgRadioButtonTwo.isChecked = p1.not()
        }
        binding.imgRadioButtonTwo.setOnCheckedChangeListener { p0, p1 ->
            if (p1.not()) return@setOnCheckedChangeListener
            binding.imgRadioButtonTwo.isChecked = p1
            binding.imgRadioButton.isChecked = p1.not()

        }
        binding.noLightCard.setOnClickListener {
            if (binding.imgRadioButtonTwo.isChecked) return@setOnClickListener
            binding.imgRadioButtonTwo.isChecked = binding.imgRadioButtonTwo.isChecked.not()
            binding.imgRadioButton.isChecked = binding.imgRadioButtonTwo.isChecked.not()
        }

        // Enabling (second toggle) asks for confirmation first; disabling submits straight away.
        binding.sureBtn.clickWithTrigger {
            if (binding.imgRadioButtonTwo.isChecked) {
                val vib = getSystemService(Service.VIBRATOR_SERVICE) as Vibrator
                // Pattern {0, 1000} vibrates at once for one second; repeat index -1 plays it
                // once.
                vib.vibrate(longArrayOf(0, 1000), -1)
                val builder = SpannableStringBuilder()
                val sequence: String =
                    "当前${intent.getStringExtra("deviceName")}体温监测的数据仅供参考,不能作为用药依据！请慎重选择是否开启？"
                builder.append(sequence)
                // The span covers exactly the four characters of "慎重选择", colouring only that
                // phrase red.
                val start = sequence.indexOf("慎重选择")
                builder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ff0000")),
                    start,
                    start + 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Cancel only closes the dialog; "开启" closes it and then submits.
                BaseDialog.Builder(this)
                    .setTitle(getString(R.string.str_tip))
                    .setContentOne(builder)
                    .setContentOneGravity(Gravity.LEFT)
                    .setNegativeButton(getString(R.string.str_cancel)) {
                        it.cancel()
                    }.setPositiveButton("开启") { dialog, which ->
                        dialog.cancel()
                        clickSubmitEvent()
                    }.create()
                    .show()
            } else {
                clickSubmitEvent()
            }
        }

    }

    private fun clickSubmitEvent() {
        DialogLoadingUtils.showLoading(this, "请稍后")
        // Mode "0" is sent for off and "1" for on, the same encoding the load path reads from
        // configMode.
        val config = if (binding.imgRadioButton.isChecked) "0" else "1"
        viewModel.setTemperatureSetting(intent.getStringExtra("careObjectId"), config)
            .observe(this) {
                // Loading is dismissed before the null check, so a failed request still clears the
                // dialog.
                DialogLoadingUtils.cancel()
                if (it == null) ToastUtil.show("网络连接失败")
                if (it?.status == NetWorkConfig.CODE_402) {
                    ToLogin.toLogin()
                } else if (it?.status == NetWorkConfig.CODE_200) {
                    // The screen closes only after the server reports 200; other statuses leave it
                    // open with the current choice.
                    finish()
                    ToastUtil.show("设置成功")
                }
            }
    }
}
