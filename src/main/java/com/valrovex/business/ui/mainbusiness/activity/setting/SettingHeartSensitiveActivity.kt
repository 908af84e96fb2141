/*
 * Lets the user choose whether heart-rate anomaly detection for one care object runs in sensitive
 * mode or not, and saves that choice. The companion helper opens the screen with the care object
 * id and device name as extras. initActivity inflates the binding, links two mutually exclusive
 * radio buttons, loads the stored mode and wires the save button. Loading and saving both observe
 * LiveData from the view model and show a loading dialog until a reply arrives. Status 402 sends
 * the user to login, 200 applies the result, and any other status toasts the server message.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivitySettingHeartSensitiveBinding
import com.valrovex.business.viewmodel.SensitiveHeartViewModel

/**
 *
 * 灵敏设置
 */
class SettingHeartSensitiveActivity : BaseActivity() {

    /**
     * Assigned only in initActivity, so initView and every listener depend on initActivity having
     * run first.
     */
    lateinit var binding: ActivitySettingHeartSensitiveBinding
    private val viewModel: SensitiveHeartViewModel by viewModels()
    var deviceName = ""


    companion object {
        const val DEVICE_TYPE = "deviceType"
        const val INTENT_CARE_OBJECT_ID_KEY = "careObjectId"

        /**
         * A null careobjectId is passed through as-is; querySetting and clickSubmitEvent then send
         * an empty string as the id.
         */
        fun startActivity(context: Context, careobjectId: String?, deviceName: String) {
            val intent = Intent(context, SettingHeartSensitiveActivity::class.java)
            intent.putExtra(INTENT_CARE_OBJECT_ID_KEY, careobjectId)
            intent.putExtra("deviceName", deviceName)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(
            this,
            resources.getColor(com.valrovex.configuration.R.color.bottomblue)
        )
        initView()
    }

    private fun initView() {
        // Falls back to the default wristband label when no deviceName extra was passed.
        deviceName = intent.getStringExtra("deviceName") ?: "定位手环"
        binding.tvTips.text = String.format("请选择%s 心率异常灵敏模式设置:", deviceName)
    }

    override fun initActivity() {
        binding = ActivitySettingHeartSensitiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()
        // Listeners are attached before the query so that the checks applied from the loaded mode
        // go through the same exclusivity logic.
        singleChoose()
        querySetting()
        binding.sureBtn.clickWithTrigger {
            // Only turning sensitive mode on asks for confirmation; turning it off saves at once.
            if (binding.imgOpenRadioButton.isChecked) {
                val builder = BaseDialog.Builder(this)
                    .setTitle("警告")
                    .setContentOne("灵敏模式仅适用于患有“冠心病、心肌病、先天性心脏病、心率失常、房颤、哮喘”等基础病的长者，是否确认保存？")
                    .setContentOneGravity(3)
                    .setNegativeButton(getString(R.string.str_cancel))
                    {
                        it.cancel()
                    }
                // The dialog is dismissed before submitting, so the loading dialog is not shown
                // beneath it.
                builder.setPositiveButton("开启") { p0, _ ->
                    p0.cancel()
                    clickSubmitEvent()
                }.create().show()
            } else {
                clickSubmitEvent()
            }
        }
    }

    private fun clickSubmitEvent() {
        DialogLoadingUtils.showLoading(this, "请稍后")
        // The mode is encoded from the close button: checked sends 0, and anything else sends 1.
        viewModel.settingSensitiveHeartSetting(
            intent.getStringExtra(INTENT_CARE_OBJECT_ID_KEY) ?: "",
            if (binding.imgCloseRadioButton.isChecked) 0 else 1
        ).observe(this) {
            DialogLoadingUtils.cancel()
            // A null reply means the request produced no response and is reported as a network
            // failure.
            if (it == null) ToastUtil.show("网络连接失败")
            when (it?.status) {
                NetWorkConfig.CODE_402 -> {
                    ToLogin.toLogin()
                }

                NetWorkConfig.CODE_200 -> {
                    // A successful save closes the screen, with no separate success message.
                    finish()
                }

                else -> {
                    ToastUtil.shortShow(it?.msg)
                }
            }
        }
    }

    private fun querySetting() {
        DialogLoadingUtils.showLoading(getContext(), "请稍后")
        viewModel.querySensitiveHeartSetting(
            intent.getStringExtra(INTENT_CARE_OBJECT_ID_KEY) ?: "",
        ).observe(this) {
            DialogLoadingUtils.cancel()
            if (it == null) {
                ToastUtil.show("网络连接失败")
                return@observe
            }
            when (it.status) {
                NetWorkConfig.CODE_402 -> {
                    ToLogin.toLogin()
                }

                NetWorkConfig.CODE_200 -> {
                    // Only mode 0 selects the close button; a missing body gives null, which is
                    // not 0, so the open button is checked.
                    binding.imgCloseRadioButton.isChecked = it.body?.sensitivityMode == 0
                    binding.imgOpenRadioButton.isChecked = it.body?.sensitivityMode != 0
                }

                else -> {
                    ToastUtil.shortShow(it.msg)
                }
            }
        }
    }

    private fun singleChoose() {
        binding.closeDevicePress.setOnClickListener {
            if (binding.imgCloseRadioButton.isChecked) {
                return@setOnClickListener
            }
            // Reached only while close is unchecked, so close becomes true and open becomes false.
            binding.imgCloseRadioButton.isChecked = !binding.imgCloseRadioButton.isChecked
            binding.imgOpenRadioButton.isChecked = !binding.imgCloseRadioButton.isChecked
        }
        // Unchecks are ignored so that clearing the other button does not start a loop; setting a
        // button to the state it already has does not fire this listener again.
        binding.imgCloseRadioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked)
                return@setOnCheckedChangeListener
            binding.imgCloseRadioButton.isChecked = isChecked
            binding.imgOpenRadioButton.isChecked = !isChecked
        }

        binding.openDevicePress.setOnClickListener {
            if (binding.imgOpenRadioButton.isChecked) {
                return@setOnClickListener
            }
            // Open is unchecked here, so close is set to false first and open is then flipped to
            // true.
            binding.imgCloseRadioButton.isChecked = binding.imgOpenRadioButton.isChecked
            binding.imgOpenRadioButton.isChecked = !binding.imgOpenRadioButton.isChecked
        }


        // Mirrors the close listener: when open becomes checked, close is cleared.
        binding.imgOpenRadioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked)
                return@setOnCheckedChangeListener
            binding.imgCloseRadioButton.isChecked = !isChecked
            binding.imgOpenRadioButton.isChecked = isChecked
        }
    }

    private fun initTitleBar() {
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.basecolor))
        binding.titleBar.setTitleColor(Color.WHITE)
        // Reads the extra directly rather than using deviceName, so the default label is not
        // applied here.
        binding.titleBar.setTitle(intent.getStringExtra("deviceName") + " 心率异常灵敏设置")
        binding.titleBar.setLeftImageResource(R.mipmap.img_back)
        binding.titleBar.setLeftClickListener {
            onBackPressed()
        }
    }


    override fun getlayoutId(): Int = R.layout.activity_setting_watch_press
}
