/*
 * Lets staff turn the out-of-bed timeout alarm for one care object's mattress on or off, and
 * choose between a fixed default window and a custom one. initActivity wires the views first and
 * then asks the view model for the stored setting. The reply fills the switch, the mode radios,
 * the time fields and mattressDisposeId. The confirm button reads those same views back and sends
 * them through setMattressLoneTime. The activity closes when the server answers with status 200.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivityMattressLeaveLongTimeBinding
import com.valrovex.business.viewmodel.MattressOutTimeViewModel
import java.text.SimpleDateFormat

class MattressSettingLeaveOutTimeActivity : BaseActivity() {
  companion object {
    /**
     * The extras written here are read back by initActivity and initTitleBar under the same keys,
     * so any renaming has to happen in both places.
     */
    fun startActivity(
      activity: Context,
      careObjectId: String,
      mattressType: Int,
    ) {
      val intent = Intent(activity, MattressSettingLeaveOutTimeActivity::class.java)
      intent.putExtra("careObjectId", careObjectId)
      intent.putExtra("mattressType", mattressType)
      activity.startActivity(intent)
    }
  }

  lateinit var binding: ActivityMattressLeaveLongTimeBinding
  val viewModel: MattressOutTimeViewModel by viewModels()
  /**
   * Holds the id of the stored setting from the load reply so the save request can refer to it; it
   * stays empty until that reply arrives with status 200.
   */
  private var mattressDisposeId = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bottomblue))
  }

  /**
   * Only views and the toggle between the two cards are set up before the request, so anything
   * tapped before the reply arrives works on the layout's default values.
   */
  override fun initActivity() {

    binding = ActivityMattressLeaveLongTimeBinding.inflate(layoutInflater)
    setContentView(binding.root)
    initTitleBar()

    // Tapping the card that is already selected does nothing, and tapping the other card checks it
    // and clears this one, so exactly one of the two radios is checked after any click.
    binding.normalCard.setOnClickListener {
      if (binding.imgRadioButton.isChecked) {

      } else {
        binding.imgRadioButton.isChecked = !binding.imgRadioButton.isChecked
        binding.imgRadioButtonTwo.isChecked = !binding.imgRadioButton.isChecked
      }
    }

    binding.noLightCard.setOnClickListener {
      if (binding.imgRadioButtonTwo.isChecked) {

      } else {
        binding.imgRadioButtonTwo.isChecked = !binding.imgRadioButtonTwo.isChecked
        binding.imgRadioButton.isChecked = !binding.imgRadioButtonTwo.isChecked
      }
    }

    binding.defaultRangeTv.drawHightLightColorText(
      binding.defaultRangeTv.text.toString(),
      "#09A0E9",
    )

    // The switch shows both mode cards when on and hides them when off; tvDefault is hidden in
    // both states.
    binding.checkOption.setOnCheckedChangeListener { buttonView, isChecked ->
      if (isChecked) {
        binding.normalCard.visibility = View.VISIBLE
        binding.tvDefault.visibility = View.GONE
        binding.noLightCard.visibility = View.VISIBLE
      } else {
        binding.normalCard.visibility = View.GONE
        binding.tvDefault.visibility = View.GONE
        binding.noLightCard.visibility = View.GONE
      }
    }

    DialogLoadingUtils.showLoading(context, "请稍后")

    // The observer closes the dialog opened just above. A null reply means the network failed,
    // status 402 sends the user to login, and other statuses show the server message.
    viewModel
      .getLongTimeSetting(intent.getStringExtra("careObjectId"))
      .observe(this) {
        DialogLoadingUtils.cancel()
        if (it == null) {
          ToastUtil.show("网络连接失败")
        } else if (it.status == NetWorkConfig.CODE_402) {
          ToLogin.toLogin()
        } else if (it.status == NetWorkConfig.CODE_200) {
          // Durations arrive in seconds and are shown in minutes; for example, defaultTime 1800
          // shows as 30 and durationTime 600 shows as 10分钟.
          binding.checkOption.isChecked = it?.body?.isOpen() == 1
          if (it?.body?.isOpen() == 1) {
            binding.normalCard.visibility = View.VISIBLE
            binding.tvDefault.visibility = View.GONE
            binding.noLightCard.visibility = View.VISIBLE
          } else {
            binding.normalCard.visibility = View.GONE
            binding.tvDefault.visibility = View.GONE
            binding.noLightCard.visibility = View.GONE
          }
          var sign: Boolean = it?.body?.isDefault() == 1
          // Mode comes from isDefault, where 1 selects the default card and any other value
          // selects the custom card.
          mattressDisposeId = it?.body?.mattressDisposeId ?: ""
          binding.imgRadioButton.isChecked = sign
          binding.imgRadioButtonTwo.isChecked = !sign

          binding.defaultRangeTv.text =
            "长者在 ${it?.body?.defaultStartTime}" +
              "-" +
              "${it?.body?.defaultEndTime} 离床超过 ${(it?.body?.defaultTime ?: 0) / 60}分钟 将\n自动报警"

          binding.defaultRangeTv.drawHightLightColorText(
            binding.defaultRangeTv.text.toString(),
            "#09A0E9",
          )

          binding.minTv.text = it?.body?.startTime.toString()
          binding.maxTv.text = it?.body?.endTime.toString()
          // This label must end with 分钟 because the save handler strips that suffix and parses the
          // rest as an integer.
          binding.chooseTime.text = "${(it?.body?.durationTime ?: 0) / 60}分钟"
        } else {
          ToastUtil.show(it?.msg)
        }
      }

    // The time pickers open only in custom mode and write HH:mm, which is the format the save
    // request sends for the window.
    binding.minTv.setOnClickListener {
      if (binding.imgRadioButtonTwo.isChecked) {
        TimePickerBuilder(
          this@MattressSettingLeaveOutTimeActivity,
        ) { date, v -> binding.minTv.text = SimpleDateFormat("HH:mm").format(date.time) }
          .setType(booleanArrayOf(false, false, false, true, true, false))
          .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
          .setTitleColor(ContextCompat.getColor(this, R.color.qianblack))
          .build()
          .show()
      }
    }

    binding.maxTv.setOnClickListener {
      if (binding.imgRadioButtonTwo.isChecked) {
        TimePickerBuilder(
          this@MattressSettingLeaveOutTimeActivity,
        ) { date, v -> binding.maxTv.text = SimpleDateFormat("HH:mm").format(date.time) }
          .setType(booleanArrayOf(false, false, false, true, true, false))
          .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
          .setTitleColor(ContextCompat.getColor(this, R.color.qianblack))
          .build()
          .show()
      }
    }

    // The chosen text, such as "20分钟", is stored directly on the label; it is later saved as 20 ×
    // 60 = 1200 seconds.
    binding.chooseTime.setOnClickListener {
      if (binding.imgRadioButtonTwo.isChecked) {
        var items: MutableList<String> = mutableListOf("10分钟", "20分钟", "30分钟", "60分钟")

        val pvOptions =
          OptionsPickerBuilder(this@MattressSettingLeaveOutTimeActivity) { options1, option2, options3, v ->
            binding.chooseTime.text = items[options1]
          }.setTitleText("请选择超时时间")
            .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
            .setTitleColor(ContextCompat.getColor(this, R.color.qianblack))
            .build<String?>()
        pvOptions.setPicker(items)
        // The current label is matched against the four options by its text to preselect a row.
        pvOptions.setSelectOptions(items.indexOf(binding.chooseTime.text.toString()))

        pvOptions.show()
      }
    }

    // In default mode the request always carries 1800 seconds with 22:00 to 06:00, whatever the
    // pickers show. In custom mode the label "30分钟" becomes 30 × 60 = 1800. The first flag sent is
    // the default-mode radio and the second is the master switch.
    binding.sureBtn.clickWithTrigger(
      block = {
        DialogLoadingUtils.showLoading(context, "请稍后")

        var isOpen = if (binding.imgRadioButton.isChecked) 1 else 0
        var openStatus = if (binding.checkOption.isChecked) 1 else 0

        // Default mode uses fixed values: 30 minutes between 22:00 and 06:00
        var time =
          if (binding.imgRadioButton.isChecked) {
            "1800"
          } else {
            (binding.chooseTime.text.toString().replace("分钟", "")).toInt() * 60
          }

        var minTim = if (binding.imgRadioButton.isChecked) "22:00" else binding.minTv.text.toString()

        var maxTime = if (binding.imgRadioButton.isChecked) "06:00" else binding.maxTv.text.toString()

        var data =
          viewModel
            .setMattressLoneTime(
              mattressDisposeId,
              intent.getStringExtra("careObjectId"),
              isOpen,
              openStatus,
              time.toString(),
              minTim,
              maxTime,
            )
        data.observe(this) {
          // Closing the loading dialog here pairs with the showLoading call at the start of the
          // click.
          DialogLoadingUtils.cancel()
          if (it?.status == NetWorkConfig.CODE_402) {
            ToLogin.toLogin()
          } else if (it?.status == NetWorkConfig.CODE_200) {
            // Closing the screen only on success keeps the form open so the user can retry after
            // an error toast.
            finish()
          } else {
            ToastUtil.show(it?.msg)
          }
        }
      },
    )
  }

  // Highlights the time range and the duration in the default description text
  private fun TextView.drawHightLightColorText(
    originalCharacter: String,
    colorCode: String,
  ) {
    // The offsets are fixed character positions, so they only fit text laid out like the loaded
    // description.
    val wordToSpan: Spannable = SpannableStringBuilder(originalCharacter)
    // In "长者在 22:00-06:00 离床超过 30分钟 …" the time range sits at characters 4–14, and this span of 4
    // to 15 covers exactly that text.
    wordToSpan.setSpan(
      ForegroundColorSpan(Color.parseColor(colorCode)),
      4,
      15,
      Spannable.SPAN_INCLUSIVE_INCLUSIVE,
    )
    // In the same example the characters 21–25 are "30分钟 ". With a one-digit or three-digit minute
    // count this span shifts off the number.
    wordToSpan.setSpan(
      ForegroundColorSpan(Color.parseColor(colorCode)),
      21,
      26,
      Spannable.SPAN_INCLUSIVE_INCLUSIVE,
    )
    text = wordToSpan
  }

  override fun getlayoutId(): Int = R.layout.activity_mattress_setting_heart

  private fun initTitleBar() {
    binding.titleBar.setBackgroundColor(resources.getColor(R.color.basecolor))
    binding.titleBar.setTitleColor(Color.WHITE)
    binding.titleBar.setTitle("离床超时设置")
    // An extra of 103 chooses the first tip text; any other value, or a missing extra (read as 0),
    // chooses the second.
    if (intent.getIntExtra("mattressType", 0) == 103) {
      binding.tvTips.text = "请选择心率呼吸监护带 离床超时设置："
    } else {
      binding.tvTips.text = "请选择心率呼吸监护垫 离床超时设置："
    }
    binding.titleBar.setLeftImageResource(R.mipmap.img_back)
    binding.titleBar.setLeftClickListener { onBackPressed() }
  }
}
