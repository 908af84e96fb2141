/*
 * Shows battery-replacement steps for one device. A caller opens it through
 * startReplaceBatteryActivity with a device type code and a title. onCreate then sets up the title
 * bar from the title extra, and init fills the card title, picture and second step from the type.
 * The display name from DeviceNewEnum appears in both the card title and the first step.
 */
package com.valrovex.business.ui.mainbusiness.activity.message

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.tools.util.DeviceNewEnum
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivityReplaceBatteryBinding

/**
 * @Description 如何更换电池（电池电量不足提示）
 */
class ReplaceBatteryActivity : BaseActivity() {
    lateinit var binding: ActivityReplaceBatteryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityReplaceBatteryBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initTitleBar()
        init()
    }

    private fun initTitleBar() {
        binding.titlebar.setBackgroundColor(resources.getColor(R.color.bottomblue))
        binding.titlebar.setTitle(intent.getStringExtra(TITLE) ?: "")
        binding.titlebar.setTitleColor(Color.WHITE)
        binding.titlebar.setLeftImageResource(R.mipmap.back)
        binding.titlebar.setLeftClickListener { finish() }
    }

    /**
     * 按设备类型显示设备图片和更换步骤
     */
    private fun init() {
        // A missing extra reads as 0. That matches no branch of the when below, so the layout's
        // own picture and second-step text stay as they are.
        val deviceType = intent.getIntExtra(DEVICE_TYPE, 0)
        val deviceName = DeviceNewEnum.getDisplayDeviceName(deviceType, null)
        binding.cardTitle.text = "更换" + deviceName + "电池"
        // The codes fall into three groups by picture and check: a beacon-tip picture with a
        // blinking-light check, a button picture with a beep check, and a probe picture with a
        // blinking-light check. Any other code leaves both views unchanged.
        when (deviceType) {
            20, 21, 22, 23, 24, 25, 26, 63 -> {
                binding.imageOne.setImageResource(R.mipmap.beacon_tip)
                binding.tvDetailTwo.text = "装好电池后，若指示灯闪烁说明设备正常；仍无闪烁请联系厂家。"
            }
            40, 41, 42, 62 -> {
                binding.imageOne.setImageResource(R.mipmap.img_sos_button)
                binding.tvDetailTwo.text = "装好电池后按下按钮，若有滴滴提示声说明设备正常；仍无提示声请联系厂家。"
            }
            60, 61 -> {
                binding.imageOne.setImageResource(R.mipmap.img_device_offline_probe)
                binding.tvDetailTwo.text = "装好电池后，若指示灯闪烁说明设备正常；仍无闪烁请联系厂家。"
            }
        }
        binding.tvDetailOne.text = "打开" + deviceName + "后盖，取出旧电池，按正负极方向装入新电池，盖好后盖。"
    }

    override fun initActivity() {
    }

    companion object {
        private const val DEVICE_TYPE = "deviceType"
        private const val TITLE = "title"

        /**
         * The extra keys are private, so callers set the type and title through this method. The
         * title also fills the title bar.
         */
        fun startReplaceBatteryActivity(context: Context, deviceType: Int, title: String) {
            context.startActivity(
                Intent(context, ReplaceBatteryActivity::class.java)
                    .putExtra(DEVICE_TYPE, deviceType)
                    .putExtra(TITLE, title)
            )
        }
    }
}
