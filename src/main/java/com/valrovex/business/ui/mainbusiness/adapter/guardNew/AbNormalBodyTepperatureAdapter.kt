/*
 * Binds abnormal body-temperature alerts into RecyclerView rows, with the list, user name,
 * care-object id and parent adapter passed to GuardAdapter. onCreateViewHolder inflates one item
 * layout per row. onBindViewHolder clears the row and parses its data string into an alarm
 * wrapper, then parses that wrapper's content into the temperature message. It fills a dated title
 * and a sentence with the temperature in red, worded for the user when OldManUtils.isSelf accepts
 * the message's care-object id.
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

import com.valrovex.appbase.bean.normal.JpushAbnormalTemperatureBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.base.tool.utils.OldManUtils
import com.valrovex.business.databinding.ItemAbnormalTemperatureBinding
import com.orhanobut.logger.Logger

/**
 * Adds no state of its own; every constructor argument goes straight to GuardAdapter.
 */
class AbNormalBodyTepperatureAdapter(
    context: Context,
    list: List<GuardResBean.BodyBean.ListBean>,
    userName: String,
    careObjectId: String,
    parentAdapter : GuardAdapter
) : GuardAdapter(context, list, userName, careObjectId,parentAdapter) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every row uses the same layout, so viewType is ignored.
        return AbNormalTemperatureViewHolder(
            ItemAbnormalTemperatureBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as AbNormalTemperatureViewHolder
        // Holders are recycled, so the views are cleared first; otherwise an early return would
        // leave the previous row's text showing.
        holder.binding.tvTime.text = ""
        holder.binding.title.text = ""
        holder.binding.tvContent.text = ""
        // Any parse or field failure is only logged; this row's views are then left cleared.
        try {
            // Parsing has two stages: the row's data is JSON whose content field is itself JSON
            // holding the temperature message.
            val bean = GsonUtil().fromJsonWithDefaultValue<GuardResBean.BodyBean.ListBean.AlarmContentBean>(
                mList[position].data,
                GuardResBean.BodyBean.ListBean.AlarmContentBean::class.java
            )

            val messageBean = GsonUtil().fromJsonWithDefaultValue<JpushAbnormalTemperatureBean>(
                bean.content,
                JpushAbnormalTemperatureBean::class.java
            )
            // With no message, this row's views are left cleared.
            if (messageBean == null) {
                return
            }

            (holder as AbNormalTemperatureViewHolder).binding.tvTime.text =
                DayUtil.getTimeForWeek(bean.recordTime,false)
            (holder as AbNormalTemperatureViewHolder).binding.title.text =
                "身体" + messageBean.statusDesc + "提醒"

            var content1 =  messageBean.careObjectName+ "长者 体温"
            var content2 =
                ("，当前存在"
                        + messageBean.statusDesc
                        + "现象，请守护人多多关注")

            // For the user's own alert, both halves of the text switch to second-person wording
            // instead of naming the care object.
            if (OldManUtils.isSelf(messageBean.careObjectId)) {
                content1 =  "您的体温"
                content2 =
                    ("，当前存在"
                            + messageBean.statusDesc
                            + "现象，请您多多关注")
            }

            // Highlight only the temperature value in red
            val sp = SpannableStringBuilder()
            sp.append(content1).append(messageBean.bodyTemperature.toString()+"")
                .append(content2)
            // The span runs from the end of content1 to the start of content2, so it covers only
            // the temperature text. For example, with a 4-character content1, temperature text
            // "38.5" and an n-character content2, the total is 8+n and the range is 4 to 8.
            sp.setSpan(
                ForegroundColorSpan(Color.RED), content1.length, sp.length-(content2.length),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            (holder as AbNormalTemperatureViewHolder).binding.tvContent.text = sp

        }catch (e : Exception){
            Logger.d(e.toString())
        }
    }

    class AbNormalTemperatureViewHolder(val binding: ItemAbnormalTemperatureBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )
}
