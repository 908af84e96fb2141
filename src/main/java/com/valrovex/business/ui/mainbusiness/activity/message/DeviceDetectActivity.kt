/*
 * Shows a screen that tells the user how to check whether a particular offline device still works,
 * picked by the "deviceName" intent extra. onCreate inflates the ActivityReplaceBatteryBinding
 * layout, colours the status bar, sets up the title bar, attaches the view and then calls init.
 * init fills in one illustration and two step texts for the named device. A few device branches
 * also read the "deviceIterationNumber" string extra or the "deviceType" int extra to choose
 * between two variants.
 */
package com.valrovex.business.ui.mainbusiness.activity.message

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivityReplaceBatteryBinding

/**
 * @Description 如何检测离线设备
 */
class DeviceDetectActivity : BaseActivity() {
    /**
     * Assigned at the start of onCreate; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityReplaceBatteryBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate, so the views already exist when initTitleBar and init
        // use them, even though they are not yet attached by setContentView.
        binding = ActivityReplaceBatteryBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.bottomblue))
        //初始化标题栏
        initTitleBar()
        setContentView(binding.root)

        init()
    }

    private fun init() {
        // Kotlin string concatenation turns a missing extra into the literal text "null" after the
        // prefix, and the title bar in initTitleBar does the same.
        binding.cardTitle.text = "检测" + intent.getStringExtra("deviceName")
        // There is no else branch, so a null or unknown device name keeps the layout's default
        // image and step texts, and only the card title is set.
        when (intent.getStringExtra("deviceName")) {
            "活动探测求救器" -> {
                binding.imageOne.setImageResource(R.mipmap.img_device_offline_life_probe)

                binding.tvDetailOne.text = "若无滴滴提示声，更换电池后再试；若仍无滴滴提示声，请联系厂家。"
                binding.tvDetailTwo.text = "若有滴滴提示声说明设备正常。"
            }
            "跌倒报警器" -> {
                // The iteration number is compared as a String, so only the exact text "0" picks
                // this variant. Any other value, or a missing extra (null), falls to the else
                // branch.
                if (intent.getStringExtra("deviceIterationNumber") == "0") {
                    binding.imageOne.setImageResource(R.mipmap.img_device_offline_fall_device)

                    binding.tvDetailOne.text =
                            "若无“正在报警”提示声、指示灯不亮，请检查220V电源插头和设备供电接口是否插紧；若仍无语音提示、指示灯不亮，请联系厂家。"
                    binding.tvDetailTwo.text = "若有“正在报警”提示声，且红色指示灯常亮，说明设备正常。"
                } else {
                    binding.imageOne.setImageResource(R.mipmap.img_device_offline_fall_roof_device)

                    binding.tvDetailOne.text =
                            "请检查设备上的红色指示灯，若指示灯不亮，请检查220V电源插头和设备供电接口是否插紧；若插紧后指示灯仍不亮，请联系厂家。"
                    binding.tvDetailTwo.text = "若设备红色指示灯常亮，请将设备重新插电，若指示灯仍常亮，请联系厂家。"
                }
            }
            "水浸探测器" -> {
                // getIntExtra returns the default 0 when the extra is absent, so a missing
                // deviceType uses the else branch just like any value other than 8.
                if (intent.getIntExtra("deviceType",0) == 8) {
                    binding.imageOne.setImageResource(R.mipmap.img_device_offline_floor_water2)

                    binding.tvDetailOne.text = "短按侧面按键，设备长”滴“一声，同时红、绿、黄灯闪缩一次，说明设备正常"
                    binding.tvDetailTwo.text = "若无红灯闪烁，请联系厂家"
                }else{
                    binding.imageOne.setImageResource(R.mipmap.img_device_offline_floor_water)

                    binding.tvDetailOne.text = "若指示灯无闪烁，更换电池后再试，仍无闪烁请联系厂家。若指示灯闪烁请查看第2步。"
                    binding.tvDetailTwo.text = "在“我的-设备安装、绑定、人员信息录入-设备绑定”中找到水浸探测器重新绑定，若不能绑定，请联系厂家。若能绑定说明设备正常。"
                }
            }
            "燃气探测器" -> {
                binding.imageOne.setImageResource(R.mipmap.img_device_offline_gas)

                binding.tvDetailOne.text = "短按正面按键，设备发出“滴、滴、滴”声，说明设备正常。"
                binding.tvDetailTwo.text = "若无“滴、滴、滴”声，请联系厂家。"
            }
            "烟雾探测器" -> {
                binding.imageOne.setImageResource(R.mipmap.img_device_offline_smoke)

                binding.tvDetailOne.text = "长按顶面按键，设备发出“滴、滴、滴”声，说明设备正常。"
                binding.tvDetailTwo.text = "若无“滴、滴、滴”声，请联系厂家。"
            }
            "活动探测对讲器" -> {
                binding.imageOne.setImageResource(R.mipmap.img_device_offline_life_phone_probe)
                // The default image set just above is replaced only when the iteration string is
                // exactly "7". The step texts are the same in both cases.
                if (intent.getStringExtra("deviceIterationNumber") == "7") {
                    binding.imageOne.setImageResource(R.mipmap.img_device_offline_life_phone_probe_seven)
                }
                binding.tvDetailOne.text =
                        "若无“正在报警”提示声、指示灯不亮，请检查220V电源插头和设备供电接口是否插紧；若仍无语音提示、指示灯不亮，请联系厂家。"
                binding.tvDetailTwo.text = "若有“正在报警”提示声，且红色指示灯常亮，说明设备正常。"
            }
            "求救按钮" -> {
                binding.imageOne.setImageResource(R.mipmap.img_sos_button)

                binding.tvDetailOne.text = "若无滴滴提示声，更换电池后再试；若仍无滴滴提示声，请联系厂家。"
                binding.tvDetailTwo.text = "若有滴滴提示声说明设备正常。"
            }
            "无线对讲分机"->{
                binding.imageOne.setImageResource(R.mipmap.img_device_offline_fall_device)
                binding.tvDetailOne.text =
                    "若无“正在报警”提示声、指示灯不亮，请检查220V电源插头和设备供电接口是否插紧；若仍无语音提示、指示灯不亮，请联系厂家。"
                binding.tvDetailTwo.text = "若有“正在报警”提示声，且红色指示灯常亮，说明设备正常。"
            }
            "温湿度显示器" -> {
                binding.imageOne.setImageResource(R.mipmap.img_device_offline_tem)

                binding.tvDetailOne.text =
                        "检查温湿度显示器屏幕是否有数字显示，若有则说明设备正常，若无更换电池后再试，若仍无数字显示，请联系厂家。"
                // This is the only branch that changes visibility: it hides the second step's
                // label and detail because the check needs one step. Every other branch relies on
                // the layout leaving them visible.
                binding.tvTwo.visibility = View.GONE
                binding.tvDetailTwo.visibility = View.GONE
            }

            "定位信标" -> {
                binding.imageOne.setImageResource(R.mipmap.beacon_tip)

                binding.tvDetailOne.text =
                        "若指示灯无闪烁，更换电池后再试，仍无闪烁请联系厂家。若指示灯闪烁请查看第2步。"
                binding.tvDetailTwo.text =
                        "在“我的-设备安装、绑定、人员信息录入-设备绑定”中找到客厅定位信标重新绑定，若不能绑定，请联系厂家。若能绑定说明设备正常。"
            }
            "活动探测器" -> {
                binding.imageOne.setImageResource(R.mipmap.img_device_offline_probe)

                binding.tvDetailOne.text = "若指示灯无闪烁，更换电池后再试，仍无闪烁请联系厂家。若指示灯闪烁请查看第2步。"
                binding.tvDetailTwo.text = "在“我的-设备安装、绑定、人员信息录入-设备绑定”中找到主通道活动探测器重新绑定，若不能绑定，请联系厂家。"
            }
            "智能门磁" -> {
                binding.imageOne.setImageResource(R.mipmap.img_device_offline_gate)

                binding.tvDetailOne.text = "短按侧面按键，设备长”滴“一声，同时红、绿、黄灯闪缩一次，说明设备正常"
                binding.tvDetailTwo.text = "若无红灯闪烁，请联系厂家"

            }
            "心率呼吸监护垫"->{
                // Same default-0 rule as the earlier deviceType check: only an explicit 104
                // selects the first variant, and anything else, including a missing extra, gets
                // the second.
                if (intent.getIntExtra("deviceType",0) == 104){
                    binding.imageOne.setImageResource(R.mipmap.img_device_offline_bed_4g)
                    binding.tvDetailOne.text = "请检查220V电源插头和设备供电接口是否插紧;若联网指示灯仍不亮，请联系厂家。"
                    binding.tvDetailTwo.text = "若联网指示灯亮，但是是红灯常亮，请检查“控制盒”后的SIM卡是否插紧或检查SIM是否欠费！"
                }else{
                    binding.imageOne.setImageResource(R.mipmap.img_device_offline_bed)
                    binding.tvDetailOne.text = "请检查220V电源插头和设备供电接口是否插紧；若电源指示灯仍不亮，请联系厂家。"
                    binding.tvDetailTwo.text = "若电源指示灯亮，WiFi指示灯不亮，请利用来邦养老App重新绑定，第二天在来邦养老App上查看心率呼吸监护垫的分析报告，若有说明设备正常，若无请联系厂家。"
                }
            }


        }
    }

    /**
     * Runs before setContentView, so it styles views that are not yet on screen. The title repeats
     * the deviceName extra after a fixed prefix.
     */
    private fun initTitleBar() {
        binding.titlebar.setLeftTextSize(resources.getDimension(R.dimen.sp_15))
        binding.titlebar.setBackgroundColor(resources.getColor(R.color.bottomblue))
        binding.titlebar.title = "如何检测" + intent.getStringExtra("deviceName")
        binding.titlebar.setTitleColor(Color.WHITE)
        binding.titlebar.setLeftImageResource(R.mipmap.back)
        // The left button only finishes this activity and returns to the previous screen.
        binding.titlebar.setLeftClickListener { finish() }
    }

    /**
     * Left empty because all setup happens in onCreate and init.
     */
    override fun initActivity() {
    }
}
