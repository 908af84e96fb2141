/*
 * Binds abnormal heart-rate alert rows in two parsing stages. The row's `data` JSON becomes an
 * AlarmContentBean, and that bean's `content` string becomes a JpushAbnormalHeartRate. The first
 * bean supplies the record time, and the second supplies the title and the reading. The reading is
 * shown in red, followed by the configured range when a highest limit is set.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.bean.normal.JpushAbnormalHeartRate
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.databinding.ItemAbnormalHeartrateBinding
import com.orhanobut.logger.Logger

/**
 *@description 	心率异常
 */
class GuardlHeartRateAdapter(
    context: Context, list: List<GuardResBean.BodyBean.ListBean>,
    userName: String, careObjectId: String,
    parentAdapter: GuardAdapter
) : GuardAdapter(context, list, userName, careObjectId, parentAdapter) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = ItemAbnormalHeartrateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GuardlHeartRateViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Time, title and content are cleared before parsing, so a recycled holder shows blanks
        // rather than stale values if parsing stops early.
        val holder=holder as GuardlHeartRateViewHolder
        holder.binding.tvTime.text = ""
        holder.binding.title.text = ""
        holder.binding.tvContent.text = ""
        try {

            var alarmContentBean = GsonUtil().fromJsonWithDefaultValue(
                (mList[position] as GuardResBean.BodyBean.ListBean).data,
                GuardResBean.BodyBean.ListBean.AlarmContentBean::class.java
            )
            // Two-stage parse: data becomes AlarmContentBean, then its content string becomes
            // JpushAbnormalHeartRate. A null result returns early and leaves the row cleared.
            val bean = GsonUtil()
                .fromJsonWithDefaultValue(alarmContentBean.content, JpushAbnormalHeartRate::class.java)
                ?: return

            holder.binding.tvTime.text = DayUtil.getTimeForWeek(alarmContentBean.recordTime, false)
            // The title is the type description with "提醒" appended.
            holder.binding.title.text = "${bean.heartRateTypeDesc}提醒"

            // 心率
            val content = StringBuilder()
            var info = "${bean.heartRate}次/分钟"
            // The range sentence is added only when highestHeartRate is above 0; null counts as 0.
            // Example: heartRate 120 with range 50-100 gives "超出", and heartRate 45 gives "低于".
            // Any reading not above the highest value takes "低于".
            if ((bean.highestHeartRate ?: 0L) > 0L) {
                info = info + "\n心率" +
                        (if (bean.highestHeartRate!! < bean.heartRate) "超出" else "低于") +
                        "设置范围（" +
                        "${bean.lowestHeartRate}-${bean.highestHeartRate}次/分钟）\n" +
                        "若常出现心率异常，建议去医院检查"
            }
            content.append("心率：$info")
            // 创建SpannableString并设置字体颜色
            val spannableString = SpannableStringBuilder(content.toString())
            // 设置字体颜色为红色
            val colorSpan = ForegroundColorSpan(Color.RED)
            // The span starts at 3 because the prefix "心率：" is three characters. It ends at
            // info.length + 3, which is the end of the string. Example: info "72次/分钟" has length
            // 6, so the span runs from 3 to 9 and colours the whole reading, plus the range lines
            // when present.
            spannableString.setSpan(colorSpan, 3, info.length + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            holder.binding.tvContent.text = spannableString


        } catch (e: Exception) {
            // Failures are only logged; the row keeps the cleared values or what this item set.
            Logger.d(e.toString())
        }
    }


    /**
     * Wraps the generated binding, so onBindViewHolder reaches tvTime, title and tvContent
     * directly.
     */
    class GuardlHeartRateViewHolder(val binding:ItemAbnormalHeartrateBinding) : RecyclerView.ViewHolder(binding.root)

}
