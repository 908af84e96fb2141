/*
 * Shows and edits the breath-stop alarm settings of one care object, whose id arrives as the
 * "careObjectId" intent extra set by the companion starter. On start it loads the current settings
 * through the view model and fills the form: the on/off switch, the default-or-custom radio pair,
 * the duration, the allow-again choice and the re-alarm period. It also rebuilds the highlighted
 * description of the default rule. The pickers edit the custom values only while the second radio
 * is checked. The confirm button sends every value back together with the dispose id kept from the
 * load, and closes the screen on a 200 status.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.tool.utils.DuringTimeUtils
import com.valrovex.business.databinding.ActivityMattressSettingBreathStopBinding
import com.valrovex.business.viewmodel.MattressBreathStopViewModel
import java.util.regex.Pattern

// 呼吸暂停警报
class MattressSettingStopActivity : BaseActivity() {

    /**
     * Inflated in initActivity, and every listener below reads it, so nothing may touch it before
     * that method runs.
     */
    lateinit var binding: ActivityMattressSettingBreathStopBinding

    val viewModel: MattressBreathStopViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bottomblue))
    }

    /**
     * Taken from the load response and passed unchanged to setBreathStop. It stays empty if the
     * response is null or carries no id, and also if confirm is pressed before the load returns.
     */
    private var mattressDisposeId = ""

    override fun initActivity() {
        binding = ActivityMattressSettingBreathStopBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()
        // The master switch only shows or hides the two mode cards. Their radio states are kept
        // while hidden and are still sent on save.
        binding.checkOption.setOnCheckedChangeListener { b, isChecked ->
            if (isChecked) {
                binding.normalCard.visibility = VISIBLE
                binding.noLightCard.visibility = VISIBLE
            } else {
                binding.normalCard.visibility = GONE
                binding.noLightCard.visibility = GONE
            }
        }
        // Clicking a card whose radio is already on does nothing. Otherwise it turns that radio on
        // and the other off, so after any card click exactly one of the pair is checked.
        binding.normalCard.setOnClickListener(View.OnClickListener {
            if (binding.imgRadioButton.isChecked) {
                return@OnClickListener
            }
            binding.imgRadioButton.isChecked =
                !binding.imgRadioButton.isChecked
            binding.imgRadioButtonTwo.isChecked =
                !binding.imgRadioButton.isChecked

        })
        binding.noLightCard.setOnClickListener(View.OnClickListener {
            if (binding.imgRadioButtonTwo.isChecked) {
                return@OnClickListener
            }
            binding.imgRadioButtonTwo.isChecked =
                !binding.imgRadioButtonTwo.isChecked
            binding.imgRadioButton.isChecked =
                !binding.imgRadioButtonTwo.isChecked

        })


        // Like the other two pickers, this one opens only in custom mode. Option index 1 is the
        // allow entry, so picking it hides the re-alarm period and shows the allow wording, while
        // index 0 restores the period.
        binding.tvChose.clickWithTrigger {
            if (!binding.imgRadioButtonTwo.isChecked) return@clickWithTrigger

            val data: MutableList<String> = ArrayList()

            data.add("不再")
            data.add("允许")
            val pvCustomTime = OptionsPickerBuilder(
                this@MattressSettingStopActivity) { options1, option2, options3, v ->
                chooseAllowViewShow(options1 == 1)


            }.setTitleBgColor(
                ContextCompat.getColor(
                    this, R.color.white
                )
            ).setTitleColor(ContextCompat.getColor(
                this, R.color.qianblack
            )).build<String>()
            pvCustomTime.setPicker(data)
            // Preselects the entry that matches the current label text; a label not in the list
            // gives index -1.
            pvCustomTime.setSelectOptions(
                data.indexOf(binding.tvChose.text.toString())
            )
            pvCustomTime.show()
        }

        binding.tvDuringTime.setOnClickListener {


            if (!binding.imgRadioButtonTwo.isChecked) return@setOnClickListener

            val data: MutableList<String> = ArrayList()

            data.add("10分钟")
            data.add("20分钟")
            data.add("30分钟")
            data.add("60分钟")
            data.add("3小时")
            data.add("6小时")
            data.add("12小时")
            data.add("24小时")
            // The choice writes the label text directly, and on save that text is turned back into
            // a number by DuringTimeUtils.getTextTime.
            val pvCustomTime = OptionsPickerBuilder(
                this@MattressSettingStopActivity) { options1, option2, options3, v ->
                binding.tvDuringTime.text = data[options1]

            }.setTitleText("请选择持续时长").setTitleBgColor(
                ContextCompat.getColor(
                    this, R.color.white
                )
            ).setTitleColor(ContextCompat.getColor(
                this, R.color.qianblack
            )).build<String>()
            pvCustomTime.setPicker(data)
            pvCustomTime.setSelectOptions(
                data.indexOf(binding.tvDuringTime.text.toString())
            )
            pvCustomTime.show()
        }

        // Highlights whatever text the layout holds before the load. The call is repeated after
        // the text is replaced, since setText drops the earlier spans.
        textHighLight(binding.defaultRangeTv, Color.parseColor("#09A0E9"))

        DialogLoadingUtils.showLoading(context, "请稍后")
        // The observer handles the load. A null response shows a network toast, 402 sends the user
        // to login, and 200 fills the form. In every case the dispose id is stored before the
        // loading dialog is cancelled.
        viewModel.queryMattressBreathStop(intent.getStringExtra("careObjectId"))
            .observe(this) {
                if (it == null) {
                    ToastUtil.show("网络连接失败")
                }
                mattressDisposeId = it?.body?.mattressDisposeId ?: ""
                DialogLoadingUtils.cancel()
                if (it?.status == NetWorkConfig.CODE_402) {
                    ToLogin.toLogin()
                } else if (it?.status == NetWorkConfig.CODE_200) {
                    binding.checkOption.setChecked(it?.body?.isOpen == 1)
                    binding.imgRadioButton.isChecked = it?.body?.isDefault == 1
                    binding.imgRadioButtonTwo.isChecked = it?.body?.isDefault != 1
                    // defaultLimitPeriod is read as seconds and shown in minutes, so 1800 gives
                    // 30分钟; a missing value shows 0.
                    binding.defaultRangeTv.setText(
                        "长者呼吸暂停时持续 ${it?.body?.defaultTime ?: 0}秒 将自动报警\n报警处理后 ${it?.body?.defaultLimitPeriod?.div(
                            60
                        ) ?: 0}分钟 内检测到异常不再触发报警"
                    )
                    // A default limit switch of 0 replaces the period sentence with the
                    // allow-again wording.
                    if (it?.body?.defaultLimitSwitch == 0) {
                        binding.defaultRangeTv.setText(
                            "长者呼吸暂停时持续 ${it?.body?.defaultTime ?: 0}秒 将自动报警\n报警处理后检测到异常允许触发报警"
                        )
                    }

                    textHighLight(binding.defaultRangeTv, Color.parseColor("#09A0E9"))

                    binding.minTv.setText("${it?.body?.durationTime ?: 0}秒")
                    // limitSwitch 0 maps to the allow view, which matches the save rule that sends
                    // 0 when the label reads 允许.
                    chooseAllowViewShow(it?.body?.limitSwitch == 0)
                    // A missing limitPeriod falls back to 3600 before it is converted to label
                    // text.
                    binding.tvDuringTime.text =
                        DuringTimeUtils.timeTransportStr(it?.body?.limitPeriod ?: 3600)
                }
            }

        binding.minTv.setOnClickListener {
            if (!binding.imgRadioButtonTwo.isChecked) return@setOnClickListener

            val data: MutableList<String> = ArrayList()

            data.add("30秒")
            data.add("60秒")
            data.add("90秒")
            data.add("120秒")
            data.add("150秒")
            data.add("180秒")
            // Entries are whole seconds with a 秒 suffix, which the save step strips back off.
            val pvCustomTime = OptionsPickerBuilder(
                this@MattressSettingStopActivity) { options1, option2, options3, v ->
                binding.minTv.text = data[options1]


            }.setTitleText("请选择持续时长").setTitleBgColor(
                ContextCompat.getColor(
                    this, R.color.white
                )
            ).setTitleColor(ContextCompat.getColor(
                this, R.color.qianblack
            )).build<String>()
            pvCustomTime.setPicker(data)
            pvCustomTime.setSelectOptions(
                data.indexOf(binding.minTv.text.toString())
            )
            pvCustomTime.show()
        }

        binding.sureBtn.clickWithTrigger {
            DialogLoadingUtils.showLoading(context, "请稍后")
            // Arguments in order are the dispose id, the care object id, the default flag (0 when
            // the custom radio is on), the duration, the limit switch, the limit period and the
            // open flag. In default mode the duration is fixed at "60" whatever minTv shows. In
            // custom mode "90秒" becomes "90". A label that getTextTime cannot parse falls back to
            // 3600.
            viewModel.setBreathStop(
                mattressDisposeId,
                intent.getStringExtra("careObjectId") ?: "",
                if (binding.imgRadioButtonTwo.isChecked) 0 else 1,
                if (binding.imgRadioButtonTwo.isChecked) binding.minTv.text.toString()
                    .replace("秒", "") else "60",
                if (binding.tvChose.text.toString() == "允许") 0 else 1,
                try {
                    DuringTimeUtils.getTextTime(binding.tvDuringTime.text.toString())
                } catch (e: Exception) {
                    3600
                },
                if (binding.checkOption.isChecked) 1 else 0
            ).observe(this) {
                // 402 sends the user to login and 200 closes the screen. Anything else, including
                // a null response, shows the response message as a toast.
                DialogLoadingUtils.cancel()
                if (it?.status == NetWorkConfig.CODE_402) {
                    ToLogin.toLogin()
                } else if (it?.status == NetWorkConfig.CODE_200) {
                    finish()
                } else {
                    ToastUtil.show(it?.msg)
                }
            }
        }

    }

    /**
     * true gives the allow layout: the period picker and tv4 are hidden, tv5 is shown and the
     * label reads 允许. false gives the period layout with the label 不再. The callers are the picker
     * (index 1) and the load (limitSwitch 0).
     */
    private fun chooseAllowViewShow(options1: Boolean) {
        if (options1) {
            binding.tvDuringTime.visibility = GONE;
            binding.tv3.text = "检测到异常"
            binding.tv4.visibility = GONE;
            binding.tv5.visibility = VISIBLE;
            binding.tvChose.text = "允许"

        } else {
            binding.tvDuringTime.visibility = VISIBLE;
            binding.tv3.text = "内检测到异常"
            binding.tv4.visibility = VISIBLE;
            binding.tv5.visibility = GONE;
            binding.tvChose.text = "不再"
        }

    }

    /**
     * Colors each run of digits, optionally followed by 分, together with the one character after
     * it. In "持续 20秒" the match "20" colors "20秒", and in "30分钟" the match "30分" colors "30分钟".
     * The start is the first indexOf of the matched text in the whole string.
     */
    private fun textHighLight(textView: TextView, color: Int) {


        val originTitle: String = textView.text.toString()
        var spannableStringBuilder = SpannableStringBuilder(originTitle)
        //高亮显示的正则匹配
        val pattern = Pattern.compile("\\d+分?")
        val matcher = pattern.matcher(originTitle)
        while (matcher.find()) { //找到匹配的
            val colorSpan = ForegroundColorSpan(color)
            val group = matcher.group()
            val startIndex = originTitle.indexOf(group)
            spannableStringBuilder.setSpan(
                colorSpan,
                startIndex,
                startIndex + group.length + 1,
                SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        textView.text = spannableStringBuilder
    }

    override fun getlayoutId(): Int {
        return R.layout.activity_mattress_setting_heart
    }

    //初始化标题栏
    private fun initTitleBar() {
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.basecolor))
        binding.titleBar.setTitleColor(Color.WHITE)
        binding.titleBar.setTitle("呼吸暂停设置")
        // mattressType 103 picks the band wording. Any other value, including the default 0 when
        // the extra is missing, picks the pad wording.
        if (intent.getIntExtra("mattressType", 0) == 103) {
            binding.tvTips.text = "请选择心率呼吸监护带 呼吸暂停设置："
        } else {
            binding.tvTips.text = "请选择心率呼吸监护垫 呼吸暂停设置："
        }
        binding.titleBar.setLeftImageResource(R.mipmap.img_back)
        binding.titleBar.setLeftClickListener(View.OnClickListener { v: View? ->
            onBackPressed()
        })
    }

    companion object {
        /**
         * Puts the two extras this screen reads: careObjectId for the load and save calls, and
         * mattressType for the tips line.
         */
        fun startActivity(activity: Context, careObjectId: String, mattressType: Int) {
            val intent = Intent(activity, MattressSettingStopActivity::class.java)
            intent.putExtra("careObjectId", careObjectId)
            intent.putExtra("mattressType", mattressType)
            activity.startActivity(intent)
        }
    }
}
