/*
 * Lets the user choose whether a short press of a device's SOS key gives no voice prompt or
 * announces the current time, for the care object whose id comes in the intent. initActivity
 * inflates the binding, fills in texts that depend on the device, then loads the current setting
 * through TimePressKeeperViewModel and checks one of two mutually exclusive radio buttons from it.
 * The save button sends "0" or "1" for the checked button and closes the screen on success. Both
 * requests show a loading dialog, send a 402 status to login and toast the message for any other
 * status that is not 200.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivityPressTimeKeeperBinding
import com.valrovex.business.viewmodel.TimePressKeeperViewModel

class TimePressKeeperActivity : BaseActivity() {
    /**
     * Assigned at the start of initActivity; because it is lateinit, reading it before then
     * throws.
     */
    lateinit var binding: ActivityPressTimeKeeperBinding


    val viewModel by viewModels<TimePressKeeperViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(
            this, ContextCompat.getColor(
                this,
                R.color.bottomblue
            )
        )
    }

    override fun getlayoutId(): Int {
        return R.layout.activity_sleep_device_remind_mode
    }

    override fun initActivity() {
        // The content view is set from this inflated binding, so the views used below are the ones
        // on screen.
        binding = ActivityPressTimeKeeperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()
        // Only the exact name "监护手表" gets texts that tie the behaviour to the screen being off;
        // any other name, or a missing extra, gets the generic locator texts.
        when (intent.getStringExtra("deviceName")) {
            "监护手表" -> {
                //这里针对监护手表需要特殊处理
                binding.tvDefault.text = "监护手表息屏时，短按SOS按键，亮屏时无语音播报"
                binding.tvDefine.text = "监护手表息屏时，短按SOS按键，亮屏时语音播报当前时间"
            }
            else -> {
                binding.tvDefault.text = "短按求救定位器SOS按键，无语音播报"
                binding.tvDefine.text = "短按求救定位器SOS按键，语音播报当前时间"
            }
        }

        DialogLoadingUtils.showLoading(this, "请稍后")
        // The loading dialog opened just above is dismissed inside this observer, whatever the
        // result is.
        viewModel.getTimeKeeperSetting(intent.getStringExtra("careObjectId")).observe(this) {
            if (it == null)
                ToastUtil.show("网络连接失败")
            DialogLoadingUtils.cancel()
            if (it?.status == NetWorkConfig.CODE_402) {
                ToLogin.toLogin()
            } else if (it?.status == NetWorkConfig.CODE_200) {
                // defaultMode only chooses which of image1 and image2 is visible; any value other
                // than 0, or a null body, shows image2.
                if (it?.body?.defaultMode == 0) {
                    binding.image1.visibility = View.VISIBLE
                    binding.image2.visibility = View.GONE
                } else {
                    binding.image2.visibility = View.VISIBLE
                    binding.image1.visibility = View.GONE
                }
                // configMode 0 checks the first button; any other value or a null body checks the
                // second, e.g. configMode 1 checks imgRadioButtonTwo.
                binding.imgRadioButton.isChecked = it?.body?.configMode == 0
                binding.imgRadioButtonTwo.isChecked = !(it?.body?.configMode == 0)

            } else {
                ToastUtil.show(it?.msg)
            }
        }
        // A card click acts only when its button is unchecked: it checks that button and clears
        // the other, so a second click changes nothing.
        binding.normalCard.setOnClickListener {
            if (!binding.imgRadioButton.isChecked) {
                binding.imgRadioButton.isChecked = !binding.imgRadioButton.isChecked
                binding.imgRadioButtonTwo.isChecked = !binding.imgRadioButton.isChecked
            }
        }
        // The listeners react only to a button becoming checked; clearing the other button fires
        // its listener with false, which does nothing, so the two never call each other back and
        // forth.
        binding.imgRadioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.imgRadioButton.isChecked = isChecked
                binding.imgRadioButtonTwo.isChecked = !isChecked
            }
        }
        binding.imgRadioButtonTwo.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.imgRadioButtonTwo.isChecked = isChecked
                binding.imgRadioButton.isChecked = !isChecked
            }
        }
        binding.noLightCard.setOnClickListener {
            if (!binding.imgRadioButtonTwo.isChecked) {
                binding.imgRadioButtonTwo.isChecked = !binding.imgRadioButtonTwo.isChecked
                binding.imgRadioButton.isChecked = !binding.imgRadioButtonTwo.isChecked
            }
        }

        binding.sureBtn.clickWithTrigger {
            DialogLoadingUtils.showLoading(this@TimePressKeeperActivity, "请稍后")
            // The first button maps to "0", matching configMode 0 on load, and the second maps to
            // "1".
            val s = if (binding.imgRadioButton.isChecked) "0" else "1"
            viewModel.setSleepLight(intent.getStringExtra("careObjectId"), s)
                .observe(this@TimePressKeeperActivity) {
                    DialogLoadingUtils.cancel()
                    if (it == null)
                        ToastUtil.show("网络连接失败")
                    if (it?.status == NetWorkConfig.CODE_402) {
                        ToLogin.toLogin()
                    } else if (it?.status == NetWorkConfig.CODE_200) {
                        ToastUtil.show("设置成功")
                        // The screen closes only on 200; on any other result it stays open with
                        // the same selection, so the user can try saving again.
                        finish()
                    } else {
                        ToastUtil.show(it?.msg)
                    }

                }
        }
    }

    private fun initTitleBar() {
        binding.titleBar.setBackgroundColor(getResources().getColor(R.color.basecolor))
        binding.titleBar.setTitleColor(Color.WHITE)
        // A missing deviceName extra appears as the text null in both the title and the tip.
        binding.titleBar.setTitle(intent.getStringExtra("deviceName") + " 按键报时设置")
        binding.tvTips.text = "请选择" + intent.getStringExtra("deviceName") + "  按键报时设置："
        binding.titleBar.setLeftImageResource(R.mipmap.img_back)
        binding.titleBar.setLeftClickListener {
            // The title bar's back arrow behaves like the system back action.
            onBackPressed()
        }
    }

}
