/*
 * Binds a breathing-reminder row. The row's data is parsed as an alarm bean, and that bean's
 * content is parsed again as a breath reminder. The reminder gives the title, a message with the
 * breath rate and abnormal description, and the record time. The message speaks to the viewer
 * directly when the reminder's care object is the viewer, and to the guardian otherwise. The
 * breath-rate span is then redrawn in red.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.bean.normal.JpushBreathRemind
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.ViewUtils
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.base.tool.utils.OldManUtils
import com.valrovex.business.databinding.ItemBreathRemindLayoutBinding

class GuardBreathRemindAdapter(
    context: Context,
    list: List<GuardResBean.BodyBean.ListBean>,
    userName: String,
    careObjectId: String,
    parentAdapter: GuardAdapter,
) : GuardAdapter(
    context, list, userName, careObjectId, parentAdapter
) {

    class GuardBreathViewHolder(val binding: ItemBreathRemindLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GuardBreathViewHolder(
            ItemBreathRemindLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as GuardBreathViewHolder
        // The three texts are cleared first, so a recycled row that returns early shows nothing
        // stale.
        holder.binding.tvTime.text = ""
        holder.binding.title.text = ""
        holder.binding.tvContent.text = ""
        val bean =
            GsonUtil().fromJsonWithDefaultValue(
                (mList[position] as GuardResBean.BodyBean.ListBean).data,
                GuardResBean.BodyBean.ListBean.AlarmContentBean::class.java
            )
        // A null reminder returns with the row's texts left cleared.
        val breathRemind = GsonUtil().fromJsonWithDefaultValue(
            bean.content, JpushBreathRemind::class.java
        ) ?: return
        holder.binding.tvTime.text =
            DayUtil.getTimeForWeek(
                bean.recordTime,
                false
            )
        holder.binding.title.text = breathRemind.title
        // When abnormalDesc is null, a fixed default description is put into the sentence.
        var text = breathRemind.careObjectName +
                "长者 呼吸" + breathRemind.breathe +
                "次/分钟，当前" + (breathRemind.abnormalDesc ?: "呼吸过快") + "，请守护人多多关注"
        // The viewer's own reminder uses second-person wording without the care object's name.
        if (OldManUtils.isSelf(breathRemind.careObjectId)) {
            text = "您的呼吸" + breathRemind.breathe + "次/分钟，当前" +
                    (breathRemind.abnormalDesc ?: "呼吸过快") + "，请您多多关注"
        }
        holder.binding.tvContent.text = text
        // The range runs from just after the first '吸' to the first '，'. Example: "您的呼吸18次/分钟，…"
        // gives start 4 and end 10, which covers "18次/分钟".
        ViewUtils.drawDiffColorText(
            holder.binding.tvContent,
            holder.binding.tvContent.text.toString(),
            "#FF0000",
            text.indexOf('吸') + 1,
            text.indexOf('，')
        )
    }
}
