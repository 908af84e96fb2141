/*
 * Loads and edits the breathing-rate alarm settings of one care object, identified by the
 * careObjectId extra. On start it fetches the current settings through the view model, fills the
 * cards, texts and pickers, and keeps the range bounds and defaults in locals that later clicks
 * read. Two cards act as a radio pair, and the pickers only open while the second card is checked.
 * Saving parses the shown texts back into numbers and posts them together with the dispose id from
 * the load, then closes the screen on status 200.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.ViewUtils
import com.valrovex.business.R
import com.valrovex.business.base.tool.utils.DuringTimeUtils
import com.valrovex.business.databinding.ActivityMattressSettingBreathBinding
import com.valrovex.business.viewmodel.MattressBreathRangeViewModel
import com.orhanobut.logger.Logger

class MattressSettingBreathActivity : BaseActivity() {

    /**
     * Assigned in initActivity, so any member that touches it before then throws.
     */
    lateinit var binding: ActivityMattressSettingBreathBinding

    val viewModel by viewModels<MattressBreathRangeViewModel>()

    override fun getlayoutId(): Int = R.layout.activity_mattress_setting_heart


    companion object {
        /**
         * 启动该页面的入口
         * @param careObjectId String 照护对象ID
         */
        fun startActivity(activity: Context, careObjectId: String,mattressType: Int) {
            activity.startActivity(Intent(activity, MattressSettingBreathActivity::class.java).apply {
                putExtra("careObjectId", careObjectId)
                putExtra("mattressType",mattressType)
            })
        }
    }

    /**
     * Stays empty until the load answers; a save sent before that posts the empty id.
     */
    private var mattressDisposeId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bottomblue))
    }

    /**
     * Listeners registered here close over the locals declared further down, so values the load
     * observer writes later are seen by every click that follows.
     */
    override fun initActivity() {

        binding = ActivityMattressSettingBreathBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initTitleBar()

        // Tapping the card that is already checked changes nothing; tapping the other one swaps
        // both checks, so the pair keeps exactly one checked once the load has set one.
        binding.normalCard.setOnClickListener {
            val oldValue = binding.imgRadioButton.isChecked
            if (!oldValue) {
                binding.imgRadioButton.setChecked(!oldValue)
                binding.imgRadioButtonTwo.setChecked(oldValue)
            }

        }


        binding.noLightCard.setOnClickListener {
            val oldValue = binding.imgRadioButtonTwo.isChecked
            if (!oldValue) {
                binding.imgRadioButtonTwo.setChecked(!oldValue)
                binding.imgRadioButton.setChecked(oldValue)
            }

        }

        binding.tvDuringTime.setOnClickListener {
            // While the first card is checked the picker does not open, so the shown value is left
            // unchanged.
            if (!binding.imgRadioButtonTwo.isChecked) {
                return@setOnClickListener
            }

            val timeStrList = listOf("1分钟", "2分钟", "3分钟", "4分钟", "5分钟", "6分钟")
            val timeDuringPicker: OptionsPickerView<String> =
                OptionsPickerBuilder(this, OnOptionsSelectListener { option1, option2, option3, v ->
                    binding.tvDuringTime.setText(timeStrList[option1])
                })
                    .setTitleText("请选择持续时长")
                    .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
                    .setTitleColor(ContextCompat.getColor(this, R.color.qianblack))
                    .build()

            timeDuringPicker.setPicker(timeStrList)
            // indexOf gives -1 when the current text is not one of the entries, and that -1 is
            // passed to the picker unchanged.
            timeDuringPicker.setSelectOptions(timeStrList.indexOf(binding.tvDuringTime.getText().toString()))
            timeDuringPicker.show()
        }



        binding.tvAllow.clickWithTrigger {
            if (!binding.imgRadioButtonTwo.isChecked) {
                return@clickWithTrigger
            }
            // Index 1 is "允许", so option1 == 1 means allow; chooseAllowViewShow then writes
            // tvAllow, which the save handler reads.
            val allowList = listOf("不再", "允许")
            val allowPicker: OptionsPickerView<String> =
                OptionsPickerBuilder(this, OnOptionsSelectListener { option1, option2, option3, v ->
                    chooseAllowViewShow(option1 == 1)
                })
                    .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
                    .setTitleColor(ContextCompat.getColor(this, R.color.qianblack))
                    .build()

            allowPicker.setPicker(allowList)
            allowPicker.setSelectOptions(allowList.indexOf(binding.tvAllow.getText().toString()))
            allowPicker.show()
        }

        binding.timeBet.setOnClickListener {
            if (!binding.imgRadioButtonTwo.isChecked) {
                return@setOnClickListener
            }
            val timeStrList = listOf(
                "10分钟",
                "20分钟", "30分钟", "60分钟", "3小时", "6小时", "12小时", "24小时"
            )
            val timeBetPicker: OptionsPickerView<String> =
                OptionsPickerBuilder(this, OnOptionsSelectListener { option1, option2, option3, v ->
                    binding.timeBet.setText(timeStrList[option1])
                })
                    .setTitleText("请选择持续时长")
                    .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
                    .setTitleColor(ContextCompat.getColor(this, R.color.qianblack))
                    .build()

            timeBetPicker.setPicker(timeStrList)
            timeBetPicker.setSelectOptions(timeStrList.indexOf(binding.timeBet.getText().toString()))
            timeBetPicker.show()
        }


        ViewUtils.numberTextHighLight(
            binding.defaultRangeTv,
            Color.parseColor("#09A0E9")
        )
        //初始化默认值
        var heartRangeMin = 1
        var heartRangeMax = 255

        var heartMinDefault = 10
        var heartMaxDefault = 30

        DialogLoadingUtils.showLoading(getContext(), "请稍后")
        viewModel.getBreathRange(intent.getStringExtra("careObjectId")).observe(this) {
            // A null response only shows a toast; the null-safe chain that follows then clears
            // mattressDisposeId and neither status branch runs.
            if (it == null) {
                ToastUtil.show("网络连接失败")
            }
            mattressDisposeId = it?.body?.mattressDisposeId ?: ""
            DialogLoadingUtils.cancel()
            if (it?.status == NetWorkConfig.CODE_402) {
                ToLogin.toLogin()
            } else if (it?.status == NetWorkConfig.CODE_200) {
                // isDefault == 1 checks the first card and any other value checks the second.
                binding.imgRadioButton.setChecked(it.body?.isDefault == 1)
                binding.imgRadioButtonTwo.setChecked(it.body?.isDefault != 1)
                heartRangeMin = it.body?.minBreathSetRate ?: 1
                heartRangeMax = it.body?.maxBreathSetRate ?: 255

                heartMinDefault = it.body?.defaultLowestBreathRate ?: 10
                heartMaxDefault = it.body?.defaultHighestBreathRate ?: heartMaxDefault

                // Durations come in seconds and are shown in minutes: a missing defaultDuration
                // gives 180 / 60 = 3, and a defaultLimitPeriod of 3600 gives 60.
                binding.defaultRangeTv.setText(
                    "长者呼吸每分钟低于 ${it.body?.defaultLowestBreathRate} 或高于 ${it.body?.defaultHighestBreathRate} 为异常\n范围，持续 ${(it.body?.defaultDuration ?: 180) / 60}分钟 则触发报警\n报警处理后 ${
                        (it.body?.defaultLimitPeriod ?: 0) / 60
                    }分钟 内检测到异常不再触发报警"
                )
                // A switch value of 0 replaces the text with the variant that has no interval.
                if (it?.body?.defaultLimitSwitch == 0) {
                    binding.defaultRangeTv.setText(
                        "长者呼吸每分钟低于 ${it.body?.defaultLowestBreathRate} 或高于 ${it.body?.defaultHighestBreathRate} 为异常\n范围，持续 ${(it.body?.defaultDuration ?: 180) / 60}分钟 则触发报警\n报警处理后检测到异常允许触发报警"
                    )
                }
                // Runs again because the text was replaced after the first highlight call.
                ViewUtils.numberTextHighLight(
                    binding.defaultRangeTv,
                    Color.parseColor("#09A0E9")
                )


                // On a null body this shows the text "null", which the save handler's toIntOrNull
                // turns back into the default.
                binding.minTv.setText(it.body?.lowestBreathRate.toString())
                binding.maxTv.setText(it.body?.highestBreathRate.toString())

                // limitSwitch 0 shows "允许", and the save handler maps "允许" back to 0, so an
                // unchanged value goes back as it was loaded.
                chooseAllowViewShow(it?.body?.limitSwitch == 0)
                // Falls back to 3600 seconds when no limit period came back.
                val timeStr = DuringTimeUtils.timeTransportStr(it?.body?.limitPeriod ?: 3600)
                binding?.timeBet?.setText(timeStr)

                val duringTime = it?.body?.duration ?: 180
                // 180 seconds shows as "3分钟", which is one of the picker entries, so the picker
                // can preselect it.
                binding.tvDuringTime.setText("${duringTime / 60}分钟")
            }
        }
        binding.minTv.setOnClickListener {
            if (!binding.imgRadioButtonTwo.isChecked) {
                return@setOnClickListener
            }
            val min = heartRangeMin
            val max = heartRangeMax
            // Holds one entry per value from min to max, with index i standing for i + min; for
            // 1..255 that is 255 entries, "1" through "255".
            val heartRangeList =
                Array<String>(max - min + 1, init = { i -> (i + min).toString() })
            val breathPicker: OptionsPickerView<String> =
                OptionsPickerBuilder(this, OnOptionsSelectListener { option1, option2, option3, v ->
                    try {
                        val select = heartRangeList[option1].toInt()
                        // If maxTv does not parse, for example "null", toInt throws, the error is
                        // logged and the selection is dropped.
                        if ((select) > binding.maxTv.getText().toString().toInt()) {
                            ToastUtil.show("呼吸不能大于最大值")
                        } else {
                            binding.minTv.setText(heartRangeList[option1])
                        }
                    } catch (e: Exception) {
                        Logger.e(e.message.toString())
                    }
                })
                    .setTitleText("请选择呼吸最小值")
                    .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
                    .setTitleColor(ContextCompat.getColor(this, R.color.qianblack))
                    .build()

            breathPicker.setPicker(heartRangeList.asList())
            breathPicker.setSelectOptions(heartRangeList.asList().indexOf(binding.minTv.getText().toString()))
            breathPicker.show()
        }

        binding.maxTv.setOnClickListener {
            if (!binding.imgRadioButtonTwo.isChecked) {
                return@setOnClickListener
            }
            val min = heartRangeMin
            val max = heartRangeMax
            val heartRangeList =
                Array<String>(max - min + 1, init = { i -> (i + min).toString() })
            val breathPicker: OptionsPickerView<String> =
                OptionsPickerBuilder(this, OnOptionsSelectListener { option1, option2, option3, v ->
                    try {
                        val select = heartRangeList[option1].toInt()
                        // Same rule from the other side: a maximum below the shown minimum is
                        // refused, and unparsable text is caught and logged.
                        if (select < binding.minTv.getText().toString().toInt()) {
                            ToastUtil.show("呼吸不能小于最小值")
                        } else {
                            binding.maxTv.setText(heartRangeList[option1])
                        }
                    } catch (e: Exception) {
                        Logger.e(e.message.toString())
                    }
                })
                    .setTitleText("请选择呼吸最大值")
                    .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
                    .setTitleColor(ContextCompat.getColor(this, R.color.qianblack))
                    .build()

            breathPicker.setPicker(heartRangeList.asList())
            breathPicker.setSelectOptions(heartRangeList.asList().indexOf(binding.maxTv.getText().toString()))
            breathPicker.show()
        }

        binding.sureBtn.clickWithTrigger {
            DialogLoadingUtils.showLoading(getContext(), "请稍后")
            // These start from the load's defaults, or from 10 and 30 if the load never answered.
            var minV = heartMinDefault
            var maxV = heartMaxDefault
            // True when the first card is checked, and it is sent as 1.
            var onOff = !binding.imgRadioButtonTwo.isChecked
            var limitPeriod = 3600
            var duration = 180
            // Min and max each fall back to their own default when unparsable. For the later
            // fields, if one throws, it and every field after it keep the defaults set above.
            try {
                minV = binding.minTv.getText().toString().toIntOrNull() ?: minV
                maxV = binding.maxTv.getText().toString().toIntOrNull() ?: maxV
                limitPeriod = DuringTimeUtils.getTextTime(binding.timeBet.getText().toString())
                // Minute text becomes seconds, e.g. "5分钟" gives 5 * 60 = 300.
                duration = (binding!!.tvDuringTime.getText().toString()
                    .replace("分钟", "")
                    .toInt()) * 60
            } catch (e: Exception) {
                // 解析失败时保留默认值
            }

            // Any text other than "允许" counts as the limit switch on and is sent as 1.
            val limitSwitch = binding.tvAllow.getText().toString() != "允许"
            val observable = viewModel.setBreathRange(
                intent.getStringExtra("careObjectId"),
                minV,
                maxV,
                if (onOff) 1 else 0,
                mattressDisposeId,
                if (limitSwitch) 1 else 0,
                limitPeriod,
                duration
            )
            // Each click adds a new observer on the LiveData it returns.
            observable.observe(this) {
                DialogLoadingUtils.cancel()
                if (it == null) {
                    ToastUtil.show("网络连接失败")
                }
                if (it?.status == NetWorkConfig.CODE_402) {
                    ToLogin.toLogin()
                } else if (it?.status == NetWorkConfig.CODE_200) {
                    finish()
                } else {
                    // Any status other than 402 or 200 shows the server message.
                    ToastUtil.show(it?.msg)
                }
            }
        }
    }


    /**
     * Switches between the two alarm-repeat layouts. Allow hides the interval picker and tv8 and
     * shows tv7; the other case shows the interval and tv8 and hides tv7. Both cases also set the
     * text that the save handler turns into limitSwitch.
     */
    private fun chooseAllowViewShow(allow: Boolean) {
        if (allow) {
            binding.timeBet.visibility = View.GONE
            binding.tv6.text = "检测到异常"
            binding.tv8.visibility = View.GONE
            binding.tv7.visibility = View.VISIBLE
            binding.tvAllow.setText("允许")
        } else {
            binding.timeBet.visibility = View.VISIBLE
            binding.tv6.text = "内检测到异常"
            binding.tv8.visibility = View.VISIBLE
            binding.tv7.visibility = View.GONE
            binding.tvAllow.setText("不再")
        }
    }

    private fun initTitleBar() {
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.basecolor))
        binding.titleBar.setTitleColor(Color.WHITE)
        binding.titleBar.setTitle("呼吸异常范围设置")

        // Only the value 103 selects the first tip; a missing extra defaults to 0 and gets the
        // second.
        if (intent.getIntExtra("mattressType",0)==103){
            binding.tvTips.text="请选择心率呼吸监护带 呼吸异常范围设置："
        }else{
            binding.tvTips.text="请选择心率呼吸监护垫 呼吸异常范围设置："
        }

        binding.titleBar.setLeftImageResource(R.mipmap.img_back)
        binding.titleBar.setLeftClickListener {
            onBackPressed()
        }
    }
}
