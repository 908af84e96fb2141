/*
 * Lets a user view and edit the heart-rate alarm settings of one care object's mattress device,
 * then saves them through MattressHeartRangeViewModel. initActivity wires up the views and loads
 * the current settings with getHeartRange, filling the views from the reply. The confirm button
 * reads the same views back and sends them with setHeartRange. Two cards act as a radio pair that
 * chooses default or custom mode, and every picker opens only in custom mode. Range bounds,
 * defaults and mattressDisposeId come from the load reply, so saving before the reply arrives
 * sends the hard-coded fallbacks.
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
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.ViewUtils
import com.valrovex.business.R
import com.valrovex.business.base.tool.utils.DuringTimeUtils
import com.valrovex.business.databinding.ActivityMattressSettingHeartBinding
import com.valrovex.business.viewmodel.MattressHeartRangeViewModel
import com.orhanobut.logger.Logger

class MattressSettingHeartActivity : BaseActivity() {

    lateinit var binding: ActivityMattressSettingHeartBinding
    /**
     * Read from the launch intent on every access and 0 when absent; initTitleBar only compares it
     * with 103.
     */
    private val mattressType: Int
        get() = intent.getIntExtra("mattressType", 0)

    val viewModel: MattressHeartRangeViewModel by viewModels()
    /**
     * Filled from the load reply, and empty when the reply or its body is missing; it is passed
     * unchanged to setHeartRange.
     */
    private var mattressDisposeId: String = ""

    companion object {
        /**
         * These two extras are all this screen reads from its intent: careObjectId is sent with
         * both the load and the save, and mattressType picks the tips text.
         */
        fun startActivity(activity: Context, careObjectId: String, mattressType: Int) {
            val intent = Intent(activity, MattressSettingHeartActivity::class.java)
            intent.putExtra("careObjectId", careObjectId)
            intent.putExtra("mattressType", mattressType)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tints the status bar only after the base class has run its onCreate.
        StatusBarCompat.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.bottomblue)
        )
    }

    override fun initActivity() {
        binding = ActivityMattressSettingHeartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()
        //持续时长
        binding.tvDuringTime.setOnClickListener {
            // The duration picker opens only in custom mode; a chosen label such as "5分钟" is
            // parsed by the save as 5 * 60 = 300 seconds.
            if (binding.imgRadioButtonTwo.isChecked) {
                val options1Items = listOf(
                    "1分钟", "2分钟", "3分钟", "4分钟", "5分钟",
                    "6分钟"
                )
                val pickerView = OptionsPickerBuilder(
                    this
                ) { options1: Int, _, _, _ ->
                    binding.tvDuringTime.text = options1Items[options1]
                }.setTitleText("请选择持续时长")
                    .setTitleBgColor(
                        ContextCompat.getColor(
                            this, R.color.white
                        )
                    )
                    .setTitleColor(
                        ContextCompat.getColor(
                            this,
                            R.color.qianblack
                        )
                    )
                    .build<String>()
                pickerView.setPicker(options1Items)
                // Preselects the entry equal to the current label; a label not in the list gives
                // index -1.
                pickerView.setSelectOptions(
                    options1Items.indexOf(
                        binding.tvDuringTime.text.toString()
                    )
                )
                pickerView.show()
            }
        }
        binding.tvAllow.clickWithTrigger {
            // Index 1 of the two options means allow; chooseAllowViewShow then writes the matching
            // label into tvAllow, which is the text the save compares against.
            if (binding.imgRadioButtonTwo.isChecked) {
                val options1Items = listOf(
                    "不再", "允许"
                )
                val pickerView = OptionsPickerBuilder(
                    this
                ) { options1: Int, _, _, _ ->
                    chooseAllowViewShow(options1 == 1)
                }.setTitleBgColor(
                    ContextCompat.getColor(
                        this, R.color.white
                    )
                )
                    .setTitleColor(
                        ContextCompat.getColor(
                            this,
                            R.color.qianblack
                        )
                    )
                    .build<String>()
                pickerView.setPicker(options1Items)
                pickerView.setSelectOptions(
                    options1Items.indexOf(
                        binding.tvAllow.text.toString()
                    )
                )
                pickerView.show()
            }
        }
        //限制时长
        binding.timeBet.setOnClickListener {
            // Limit-period picker; its label is converted to seconds by
            // DuringTimeUtils.getTextTime at save time.
            if (binding.imgRadioButtonTwo.isChecked) {
                val options1Items = listOf(
                    "10分钟", "20分钟", "30分钟", "60分钟",
                    "3小时", "6小时", "12小时", "24小时"
                )
                val pickerView = OptionsPickerBuilder(
                    this
                ) { options1: Int, _, _, _ ->
                    binding.timeBet.text = options1Items[options1]
                }.setTitleText("请选择持续时长")
                    .setTitleBgColor(
                        ContextCompat.getColor(
                            this, R.color.white
                        )
                    )
                    .setTitleColor(
                        ContextCompat.getColor(
                            this,
                            R.color.qianblack
                        )
                    )
                    .build<String>()
                pickerView.setPicker(options1Items)
                pickerView.setSelectOptions(
                    options1Items.indexOf(
                        binding.timeBet.text.toString()
                    )
                )
                pickerView.show()
            }
        }
        // Together with noLightCard this forms a radio pair: tapping the card that is already
        // checked returns at once, otherwise its button is checked and the other button unchecked.
        binding.normalCard.setOnClickListener {
            val check = binding.imgRadioButton.isChecked
            if (check) {
                return@setOnClickListener
            }
            binding.imgRadioButton.isChecked = !check
            binding.imgRadioButtonTwo.isChecked = check
        }
        binding.noLightCard.setOnClickListener {
            val check = binding.imgRadioButtonTwo.isChecked
            if (check) {
                return@setOnClickListener
            }
            binding.imgRadioButtonTwo.isChecked = !check
            binding.imgRadioButton.isChecked = check
        }
        // Highlights the numbers in the layout's initial text; the call is repeated after the
        // reply replaces that text.
        ViewUtils.numberTextHighLight(
            binding.defaultRangeTv,
            Color.parseColor("#09A0E9")
        )

        // Picker bounds and save fallbacks. The listeners below capture these locals, so pickers
        // and save see whatever the load reply writes into them, or these starting values until it
        // arrives.
        var min = 1
        var max = 255
        var defaultMin = 50
        var defaultMax = 120
        DialogLoadingUtils.showLoading(this, "请稍后")
        viewModel.getHeartRange(
            intent.getStringExtra("careObjectId")
        ).observe(this) {
            // A null reply only shows a toast; the status checks below then match neither code, so
            // the views keep their layout values.
            if (it == null) {
                ToastUtil.show("网络连接失败")
            }
            mattressDisposeId = it?.body?.mattressDisposeId ?: ""
            DialogLoadingUtils.cancel()
            // Status 402 sends the user to login; only status 200 fills the views.
            if (it?.status == NetWorkConfig.CODE_402) {
                ToLogin.toLogin()
            } else if (it?.status == NetWorkConfig.CODE_200) {
                // An isDefault of 1 selects the default-mode card, and any other value selects the
                // custom card.
                val isDefault = it?.body?.isDefault == 1
                binding.imgRadioButton.isChecked = isDefault
                binding.imgRadioButtonTwo.isChecked = !isDefault
                min = it?.body?.minHeartSetRate ?: 1
                max = it?.body?.maxHeartSetRate ?: 255
                // A missing default lowest rate falls back to 43, while a missing highest rate
                // keeps 120.
                defaultMin = it?.body?.defaultLowestHeartRate ?: 43
                defaultMax = it?.body?.defaultHighestHeartRate ?: defaultMax
                // Durations arrive in seconds and are shown as whole minutes: a missing
                // defaultDuration uses 9 * 20 = 180, shown as 3分钟, and a defaultLimitPeriod of
                // 3600 shows as 60分钟.
                binding.defaultRangeTv.text = "长者心率每分钟小于 " +
                        "${it?.body?.defaultLowestHeartRate} 或大于 " +
                        "${it?.body?.defaultHighestHeartRate} " +
                        "为异常\n范围，持续 " +
                        "${(it?.body?.defaultDuration ?: (9 * 20)) / 60}分钟 " +
                        "则触发报警\n报警处理后 " +
                        "${(it?.body?.defaultLimitPeriod ?: 0) / 60}分钟 内检测到异常不再触发报警"
                // A defaultLimitSwitch of 0 means alarms are allowed again after handling, so the
                // sentence about the limit period is replaced.
                if (it?.body?.defaultLimitSwitch == 0) {
                    binding.defaultRangeTv.text = "长者心率每分钟小于 " +
                            "${it?.body?.defaultLowestHeartRate} 或大于 " +
                            "${it?.body?.defaultHighestHeartRate} " +
                            "为异常\n范围，持续 " +
                            "${(it?.body?.defaultDuration ?: (9 * 20)) / 60}分钟 " +
                            "则触发报警\n报警处理后检测到异常允许触发报警"
                }
                ViewUtils.numberTextHighLight(
                    binding.defaultRangeTv,
                    Color.parseColor("#09A0E9")
                )
                binding.minTv.text = it?.body?.lowestHeartRate.toString()
                binding.maxTv.text = it?.body?.highestHeartRate.toString()
                // A limitSwitch of 0 is the allow state, the same mapping the save uses when it
                // turns the tvAllow label back into 0 or 1.
                chooseAllowViewShow(it?.body?.limitSwitch == 0)
                // A missing limitPeriod falls back to 3600 seconds, the same as the save.
                binding.timeBet.text =
                    DuringTimeUtils.timeTransportStr(
                        it?.body?.limitPeriod ?: 3600
                    )
                // Integer division drops leftover seconds: 300 shows as 5分钟 and 90 as 1分钟.
                binding.tvDuringTime.text =
                    "${(it?.body?.duration ?: (9 * 20)) / 60}分钟"
            }
        }
        binding.minTv.setOnClickListener {
            if (binding.imgRadioButtonTwo.isChecked) {
                // One entry per whole rate from min to max inclusive; for example, 1..255 gives
                // 255 entries with "1" at index 0.
                val options1Items = (min..max).map { it.toString() }.toList()
                val pickerView = OptionsPickerBuilder(
                    this
                ) { options1: Int, _, _, _ ->
                    try {
                        // A value above the current maximum is refused with a toast and the old
                        // label kept; a non-numeric max label throws and is only logged.
                        if (options1Items[options1].toInt() > binding.maxTv.text.toString().toInt()
                        ) {
                            ToastUtil.show("心率不能大于最大值")
                            return@OptionsPickerBuilder
                        }
                        binding.minTv.text = options1Items[options1]
                    } catch (ex: Exception) {
                        Logger.e("${ex.message}")
                    }
                }.setTitleText("请选择心率最小值")
                    .setTitleBgColor(
                        ContextCompat.getColor(
                            this, R.color.white
                        )
                    )
                    .setTitleColor(
                        ContextCompat.getColor(
                            this,
                            R.color.qianblack
                        )
                    )
                    .build<String>()
                pickerView.setPicker(options1Items)
                pickerView.setSelectOptions(
                    options1Items.indexOf(
                        binding.minTv.text.toString()
                    )
                )
                pickerView.show()
            }
        }
        binding.maxTv.setOnClickListener {
            if (binding.imgRadioButtonTwo.isChecked) {
                // Built from the same captured bounds as the minimum picker, so both lists match.
                val options1Items = (min..max).map { it.toString() }.toList()
                val pickerView = OptionsPickerBuilder(
                    this
                ) { options1: Int, _, _, _ ->
                    try {
                        // Mirrors the minimum check: a value below the current minimum is refused
                        // with a toast.
                        if (options1Items[options1].toInt() < binding.minTv.text.toString().toInt()
                        ) {
                            ToastUtil.show("心率不能小于最小值")
                            return@OptionsPickerBuilder
                        }
                        binding.maxTv.text = options1Items[options1]
                    } catch (ex: Exception) {
                        Logger.e("${ex.message}")
                    }
                }.setTitleText("请选择心率最大值")
                    .setTitleBgColor(
                        ContextCompat.getColor(
                            this, R.color.white
                        )
                    )
                    .setTitleColor(
                        ContextCompat.getColor(
                            this,
                            R.color.qianblack
                        )
                    )
                    .build<String>()
                pickerView.setPicker(options1Items)
                pickerView.setSelectOptions(
                    options1Items.indexOf(
                        binding.maxTv.text.toString()
                    )
                )
                pickerView.show()
            }
        }
        binding.sureBtn.clickWithTrigger {
            DialogLoadingUtils.showLoading(this, "请稍后")
            // These are the fallbacks for labels that cannot be parsed: the defaults from the
            // load, 3600 seconds for the limit period and 180 seconds for the duration.
            var minValue = defaultMin
            var maxValue = defaultMax
            // lowType is 0 in custom mode and 1 in default mode, the reverse of the isDefault
            // value read at load.
            val lowType = if (binding.imgRadioButtonTwo.isChecked) 0 else 1
            var time1 = (30 * 60 * 2)
            var time2 = (60 * 3)
            // The steps run in order, so an exception at one step leaves that value and every
            // later one at its fallback; for example, if getTextTime throws, time2 stays 180 even
            // when the duration label is valid.
            try {
                minValue = binding.minTv.text.toString().toIntOrNull() ?: minValue
                maxValue = binding.maxTv.text.toString().toIntOrNull() ?: maxValue
                time1 = DuringTimeUtils.getTextTime(binding.timeBet.text.toString())
                time2 = binding.tvDuringTime.text.toString()
                    .replace("分钟", "").toInt() * 60;
            } catch (ex: Exception) {
            }
            // Any label other than "允许" is sent as 1.
            val limitSwitch = if (binding.tvAllow.text.toString() == "允许") 0 else 1
            viewModel.setHeartRange(
                intent.getStringExtra("careObjectId"),
                minValue, maxValue,
                lowType, mattressDisposeId, limitSwitch, time1, time2
            ).observe(this) { bean: BaseReqDataT<Any>? ->
                DialogLoadingUtils.cancel()
                // The loading dialog is cancelled before every outcome; only status 200 closes the
                // screen, and other statuses show the server's message.
                if (bean == null) {
                    ToastUtil.show("网络连接失败")
                    return@observe
                }
                if (bean.status == NetWorkConfig.CODE_402) {
                    // 跳转登录界面
                    ToLogin.toLogin()
                } else if (bean.status == NetWorkConfig.CODE_200) {
                    finish()
                } else {
                    ToastUtil.show(bean.msg)
                }
            }

        }
    }

    /**
     * Switches between the allow layout, which hides timeBet and tv8, and the limit layout, which
     * shows them; it also sets the tvAllow label that the allow picker preselects and the save
     * reads.
     */
    private fun chooseAllowViewShow(isAllow: Boolean) {
        if (isAllow) {
            binding.timeBet.visibility = View.GONE
            binding.tv6.text = "检测到异常"
            binding.tv8.visibility = View.GONE
            binding.tv7.visibility = View.VISIBLE
            binding.tvAllow.text = "允许"
        } else {
            binding.timeBet.visibility = View.VISIBLE
            binding.tv6.text = "内检测到异常"
            binding.tv8.visibility = View.VISIBLE
            binding.tv7.visibility = View.GONE
            binding.tvAllow.text = "不再"
        }
    }

    /**
     * Returns the layout resource to BaseActivity; initActivity sets the content from the view
     * binding instead.
     */
    override fun getlayoutId(): Int {
        return R.layout.activity_mattress_setting_heart
    }

    /**
     * 初始化标题栏
     */
    private fun initTitleBar() {
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.basecolor))
        binding.titleBar.setTitleColor(Color.WHITE)
        binding.titleBar.setTitle("心率异常范围设置")
        // A mattressType of 103 gets the 监护带 wording, and any other value gets the 监护垫 wording.
        if (mattressType == 103) {
            binding.tvTips.text = "请选择心率呼吸监护带 心率异常范围设置："
        } else {
            binding.tvTips.text = "请选择心率呼吸监护垫 心率异常范围设置："
        }
        binding.titleBar.setLeftImageResource(R.mipmap.img_back)
        binding.titleBar.setLeftClickListener {
            onBackPressed()
        }
    }

}
