/*
 * A settings screen for choosing how a device reports long periods without movement. startActivity
 * passes careObjectId, deviceName and deviceType as intent extras. initActivity inflates the
 * layout, fills in the texts and title bar, and makes the two cards a mutually exclusive radio
 * pair. It then calls queryHeartMode, which loads the current mode from SettingHeartModeViewModel
 * and checks the matching button. The confirm button sends mode 1 or 2 through setHeartMode. Both
 * replies are handled the same way: status 402 goes to login, 200 applies the result, and any
 * other status shows the server message.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.QueryHeartModeBean
import com.valrovex.business.base.tools.util.AppUtil
import com.valrovex.business.databinding.ActivityDeviceLongTimeNotMoveBinding
import com.valrovex.business.viewmodel.SettingHeartModeViewModel

class DeviceLongTimeNotMoveActivity : BaseActivity() {

    /**
     * Assigned in initActivity, so any access to the views before that throws.
     */
    lateinit var binding: ActivityDeviceLongTimeNotMoveBinding

    val viewModel by viewModels<SettingHeartModeViewModel>()

    companion object {
        fun startActivity(
            activity: Context,
            careObjectId: String,
            deviceName: String,
            deviceType: String
        ) {

            // These extra keys must match the ones read back in queryHeartMode, the confirm
            // handler and initTitleBar.
            val intent = Intent(activity, DeviceLongTimeNotMoveActivity::class.java)
            intent.putExtra("careObjectId", careObjectId)
            intent.putExtra("deviceName", deviceName)
            intent.putExtra("deviceType", deviceType)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.bottomblue)
        )
    }

    override fun initActivity() {
        binding = ActivityDeviceLongTimeNotMoveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val appName = AppUtil.getAppName()
        binding.defaultRangeTv.text =
            "设备监测到长时间不动时，第一次提醒，第二次报警到" + appName + "和24小时守护中心，当天后续监测到长时间不动只提醒不报警"
        binding.tvDefineContent.text =
            "设备监测到长时间不动时，将自动报警到" + appName + "和24小时守护中心"
        initTitleBar()

        // Tapping the card that is already selected does nothing, so one button always stays
        // checked. Otherwise the two flags swap, e.g. first false and second true becomes first
        // true and second false.
        binding.normalCard.setOnClickListener {
            val isSelect = binding.imgRadioButton.isChecked
            if (isSelect) {
                return@setOnClickListener
            }
            binding.imgRadioButton.isChecked = !isSelect
            binding.imgRadioButtonTwo.isChecked = isSelect
        }

        binding.noLightCard.setOnClickListener {
            val isSelect = binding.imgRadioButtonTwo.isChecked
            if (isSelect) {
                return@setOnClickListener
            }
            binding.imgRadioButtonTwo.isChecked = !isSelect
            binding.imgRadioButton.isChecked = isSelect
        }

        // The reply overwrites both buttons, so a choice made before the reply arrives is replaced
        // by the stored mode.
        queryHeartMode()

        binding.sureBtn.clickWithTrigger {
            DialogLoadingUtils.showLoading(context, "请稍后")
            // If neither button is checked, the mode sent is 1.
            val type = if (binding.imgRadioButtonTwo.isChecked) 2 else 1

            // Missing extras are sent as empty strings, not null.
            val careObjectId = intent.getStringExtra("careObjectId") ?: ""
            val deviceType = intent.getStringExtra("deviceType") ?: ""

            val data = viewModel.setHeartMode(
                type,
                careObjectId,
                deviceType,
            )
            // Each tap creates and observes a new LiveData tied to this activity's lifecycle. A
            // null result is treated as a network failure.
            data.observe(this) { it: BaseReqDataT<Any>? ->
                DialogLoadingUtils.cancel()
                if (it == null) {
                    ToastUtil.show("网络连接失败")
                } else {
                    if (it.status == NetWorkConfig.CODE_402) {
                        ToLogin.toLogin()
                    } else if (it.status == NetWorkConfig.CODE_200) {
                        ToastUtil.show("设置成功")
                        // The screen closes only on status 200; any other outcome keeps it open so
                        // the user can retry.
                        finish()
                    } else {
                        ToastUtil.show(it.msg)
                    }
                }

            }
        }
    }

    private fun queryHeartMode() {
        DialogLoadingUtils.showLoading(context, "请稍后")

        val careObjectId = intent.getStringExtra("careObjectId") ?: ""
        val deviceType = intent.getStringExtra("deviceType") ?: ""

        viewModel.getDeviceHeartMode(
            careObjectId,
            deviceType
        ).observe(this) { bean: QueryHeartModeBean? ->
            if (bean == null) {
                ToastUtil.show("网络连接失败")
            }
            DialogLoadingUtils.cancel()
            if (bean?.status == NetWorkConfig.CODE_402) {
                ToLogin.toLogin()
            } else if (bean?.status == NetWorkConfig.CODE_200) {
                //alarmMode 为 1 时选中 imgRadioButton，否则选中 imgRadioButtonTwo
                val isChecked = bean?.body?.alarmMode == 1
                binding.imgRadioButton.isChecked = isChecked
                binding.imgRadioButtonTwo.isChecked = !isChecked
            } else if (bean != null) {
                ToastUtil.show(bean.msg)
            }
        }
    }

    /*
    * 初始化头部导航
    * */
    private fun initTitleBar() {
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.basecolor))
        binding.titleBar.setTitleColor(Color.WHITE)
        // If the deviceName extra is missing, the string template inserts the text "null" into the
        // title and the tip.
        binding.titleBar.title =
            "${intent.getStringExtra("deviceName")}" + " 长时间不动提醒/报警设置"

        binding.tvTips.text =
            "请选择${intent.getStringExtra("deviceName")}" + " 长时间不动提醒/报警设置:"
        binding.titleBar.setLeftImageResource(R.mipmap.img_back)
        binding.titleBar.setLeftClickListener {
            onBackPressed()
        }
    }
}
