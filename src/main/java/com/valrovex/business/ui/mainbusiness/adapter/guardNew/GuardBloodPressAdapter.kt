/*
 * Binds one row of the guard list to the latest blood-pressure record. The row's JSON is parsed,
 * and the first track entry supplies the device label, a tappable usage-notes link, blood
 * pressure, heart rate and timestamps. The unread-interaction views are handed to the inherited
 * initInteractionAdapter. Readings flagged by the record's show codes are drawn in red. If the
 * record is missing or anything throws, resetRow puts the reading views back to their placeholder
 * texts and default color.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.config.DeviceNameConstant
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DeviceNewEnum
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.databinding.TrackListBloodPressItemBinding
import com.valrovex.business.module.jpush.jpushbean.JpushSphygData

import java.util.Locale

class GuardBloodPressAdapter(
    context: Context,
    list: List<GuardResBean.BodyBean.ListBean>,
    userName: String,
    careObjectId: String,
    parentAdapter: GuardAdapter,
) : GuardAdapter(
    context, list, userName, careObjectId, parentAdapter
) {

    /**
     * Wraps the generated view binding, so every view lookup in onBindViewHolder goes through
     * holder.binding.
     */
    class PressViewHolder(val binding: TrackListBloodPressItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PressViewHolder(
            TrackListBloodPressItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }


    /**
     * The cast on the first line sits outside the try, so a holder of another type throws instead
     * of being reset.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PressViewHolder
        // Any exception while binding is caught, and the row's readings are then reset to
        // placeholders.
        try {
            // Parses the row's raw data string into a DataBean, which carries the unread count and
            // the track list.
            val bean =
                GsonUtil().fromJsonWithDefaultValue(
                    (mList[position] as GuardResBean.BodyBean.ListBean).data,
                    GuardResBean.BodyBean.ListBean.DataBean::class.java
                )
            // Only the first track entry is shown. A null list resets the row to placeholders.
            // An empty list throws, and the catch below does the same.
            val mTrackBean = bean.deviceTrackList?.get(0) ?: run {
                resetRow(holder as PressViewHolder)
                return
            }

            (holder as PressViewHolder).binding.interactiveNumber.setNumber(bean.interactiveUnReadCount)
            // The new-message marker is set in both branches, because a recycled row could still
            // show it from an earlier position.
            if (bean.interactiveUnReadCount > 0) {
                //有新消息
                holder.binding.llHaveRead.visibility = View.VISIBLE
            } else {
                holder.binding.llHaveRead.visibility = View.GONE
            }
            //显示滑动提示
            GuardMessUtil.showHandImage(((holder as PressViewHolder).binding.interactionTips))
            val llInteractive = (holder as PressViewHolder).binding.llInteractive
            val llHaveRead = (holder as PressViewHolder).binding.llHaveRead
            val interaction = (holder as PressViewHolder).binding.interaction
            // Passes the parsed bean and the interaction views to the inherited
            // initInteractionAdapter, which wires the row's interaction area.
            this.initInteractionAdapter(holder, llInteractive, bean, position,llHaveRead,interaction)
            // Device type 16 gets a fixed literal label, 18 gets the second name constant, and
            // every other type gets the default constant.
            val deviceName =
                if (mTrackBean.deviceType == 16) "欧姆龙血压计"
                else if (mTrackBean.deviceType == 18) DeviceNameConstant.lbBloodPressSecondName
                else DeviceNameConstant.lbBloodPressName
            // The template has two %s slots, which String.format below fills in order with
            // deviceName and then wearDeviceName. Type 18 swaps in a shorter first sentence.
            var content = "1、%s为医疗级产品，测压与检测双通道分流，测量血压时更稳、更准。\n2、此" + deviceName +
                    "为长者本人专用，为确保%s校准值的可靠，如果有他人使用时，请保证最后一次血压测量为长者本人。"
            if (mTrackBean.deviceType == 18) {
                content = "1、%s为医疗级产品，测量血压时更稳、更准。\n2、此" + deviceName +
                        "为长者本人专用，为确保%s校准值的可靠，如果有他人使用时，请保证最后一次血压测量为长者本人。"
            }
            // Stays empty when the track has no content or its wear type is not "1", "3" or "0".
            // The dialog then opens with no body text.
            var contentOne = ""
            if (mTrackBean.content != null) {
                val jpushSphygData = GsonUtil().fromJsonWithDefaultValue(
                    mTrackBean.content, JpushSphygData::class.java
                )
                val deviceType = jpushSphygData.wearDeviceType
                // A null or non-numeric wearDeviceType falls back to 0 when the display name is
                // looked up.
                val wearDeviceName =
                    DeviceNewEnum.getDisplayDeviceName(deviceType?.toIntOrNull() ?: 0, "0")
                when (deviceType) {
                    "1" -> {
                        contentOne =
                            "1、" + deviceName + "为医疗级产品，测压与检测双通道分流，测量血压时更稳、更准。";
                    }

                    "3" -> {
                        contentOne =
                            String.format(
                                content,
                                deviceName,
                                wearDeviceName
                            )
                    }

                    "0" -> {
                        contentOne =
                            String.format(
                                content,
                                deviceName,
                                wearDeviceName
                            )
                    }
                }
            }
            // The blue span and the clickable span below cover the same range: the fixed link text
            // after "设备：name ".
            var mColorSpan =
                ForegroundColorSpan(mContext.resources.getColor(R.color.bottomblue))
            var builder = SpannableStringBuilder()
            var value = "设备：" + deviceName + " "
            builder.append(value + "使用须知 >>")
            builder.setSpan(
                mColorSpan,
                value.length, value.length + "使用须知 >>".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The click handler opens a dialog showing contentOne as captured during this bind.
            // The row pattern passed to the dialog matches the numbered "1、" and "2、" prefixes.
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    //弹窗
                    BaseDialog.Builder(mContext)
                        .setTitle("使用须知")
                        .setContentOne(contentOne)
                        .setContentOneFirstRowSuspension("\\d+?、")
                        .setPositiveButton("我知道了") { dialog, which ->
                            dialog.dismiss()
                        }
                        .create().show()
                }

                // Skipping the super call keeps ClickableSpan from applying its link color and
                // underline, so the blue span sets the color and no underline is drawn.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, value.length, value.length + "使用须知 >>".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            (holder as PressViewHolder).binding.deviceName.text = builder
            (holder as PressViewHolder).binding.deviceName.movementMethod =
                LinkMovementMethod.getInstance()
            (holder as PressViewHolder).binding.deviceName.highlightColor =
                Color.TRANSPARENT
            (holder as PressViewHolder).binding.time.text =
                DayUtil.getTimeForWeek(mTrackBean.createTime, false)
            (holder as PressViewHolder).binding.bloodPressContent.setTextColor(
                BaseApplication.getContext().resources.getColor(R.color.lightblack)
            )
            // Blood-pressure text is set to lightblack first, because a recycled row may still be
            // red. Both pressures must be positive, or the placeholder is shown.
            if (mTrackBean.systolicPressure > 0 &&
                mTrackBean.diastolicPressure > 0
            ) {
                val mBloodPressureValue = String.format(
                    "收缩压%dmmHg，舒张压%dmmHg",
                    mTrackBean.systolicPressure,
                    mTrackBean.diastolicPressure
                )

                // min holds the systolic value and is the only one of the two used for span
                // lengths.
                var min = mTrackBean.systolicPressure
                var max = mTrackBean.diastolicPressure
                // 1 and any other value show plain text, 3 colors the whole line red, 4 colors the
                // diastolic part, 5 colors the systolic part.
                when (mTrackBean.bloodPressureIsShow) {
                    1 -> {
                        (holder as PressViewHolder).binding.bloodPressContent.text =
                            mBloodPressureValue
                    }

                    3 -> {
                        (holder as PressViewHolder).binding.bloodPressContent.setTextColor(
                            BaseApplication.getContext().resources.getColor(R.color.red)
                        )
                        (holder as PressViewHolder).binding.bloodPressContent.text =
                            mBloodPressureValue
                    }

                    // Example: systolic 135 and diastolic 88 give "收缩压135mmHg，舒张压88mmHg". subMin
                    // has length 10, so red starts at 11, after the separator, and runs to the
                    // end. Only the diastolic part is colored.
                    4 -> {
                        var builder = SpannableStringBuilder()
                        builder.append(mBloodPressureValue)
                        //设置需要变色的部分为红色
                        val mColorSpan =
                            ForegroundColorSpan(Color.parseColor("#ff0000"))
                        val subMin = String.format(Locale.CHINESE, "收缩压%dmmHg", min)
                        builder.setSpan(
                            mColorSpan, subMin.length + 1,
                            mBloodPressureValue.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        (holder as PressViewHolder).binding.bloodPressContent.text = builder
                    }

                    // With systolic 135, subMax is again 10 characters long, so indices 0 to 10
                    // are colored, which is the systolic part up to the separator.
                    5 -> {
                        var builder = SpannableStringBuilder()
                        builder.append(mBloodPressureValue)

                        //设置需要变色的部分为红色
                        val mColorSpan =
                            ForegroundColorSpan(Color.parseColor("#ff0000"))
                        val subMax = String.format(Locale.CHINESE, "收缩压%dmmHg", min)
                        builder.setSpan(
                            mColorSpan, 0, subMax.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        (holder as PressViewHolder).binding.bloodPressContent.text =
                            builder
                    }

                    else -> {
                        (holder as PressViewHolder).binding.bloodPressContent.text =
                            mBloodPressureValue
                    }
                }
            } else {
                (holder as PressViewHolder).binding.bloodPressContent.text =
                    "暂无血压值"
            }

            (holder as PressViewHolder).binding.heartRate.setTextColor(
                BaseApplication.getContext().resources.getColor(R.color.lightblack)
            )
            // Heart rate is shown only when positive. Any show code other than 1 turns it red,
            // after the color was reset to lightblack above.
            if (mTrackBean.heartRate > 0) {
                if (mTrackBean.heartRateIsShow != 1) {
                    (holder as PressViewHolder).binding.heartRate.setTextColor(
                        BaseApplication.getContext().resources.getColor(R.color.red)
                    )
                }
                (holder as PressViewHolder).binding.heartRate.text =
                    String.format("%d次/分钟", mTrackBean.heartRate)
            } else {
                (holder as PressViewHolder).binding.heartRate.text =
                    "暂无心率值"
            }
            (holder as PressViewHolder).binding.measureTime.text =
                "测量时间：" + DayUtil.getTimeForWeek(mTrackBean.recordTime, false)
        } catch (e: Exception) {
            resetRow(holder as PressViewHolder)
        }
    }

    /**
     * Clears the device label and both timestamps, and puts the pressure and heart-rate views back
     * to lightblack with their placeholder texts. The unread and interaction views are left as
     * they are.
     */
    private fun resetRow(holder: PressViewHolder) {
        val color = BaseApplication.getContext().resources.getColor(R.color.lightblack)
        holder.binding.deviceName.text = ""
        holder.binding.time.text = ""
        holder.binding.bloodPressContent.setTextColor(color)
        holder.binding.bloodPressContent.text = "暂无血压值"
        holder.binding.heartRate.setTextColor(color)
        holder.binding.heartRate.text = "暂无心率值"
        holder.binding.measureTime.text = ""
    }
}
