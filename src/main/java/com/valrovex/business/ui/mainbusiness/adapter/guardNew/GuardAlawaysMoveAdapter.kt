/*
 * Binds frequent in-bed movement alerts into RecyclerView rows, with the list and care-object data
 * passed to GuardAdapter. onBindViewHolder parses each row's data string into an alarm wrapper,
 * then parses its content into the movement message. It sets a fixed title and icon, the record
 * time, and text combining activity time, device description and the alert wording, phrased for
 * the user when OldManUtils.isSelf matches the message's care-object id.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.bean.normal.JpushAlwaysBodyMoveBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.base.tool.utils.OldManUtils
import com.valrovex.business.databinding.ItemWatchIsFinishedChargingBinding

class GuardAlawaysMoveAdapter(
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
        return GuardChargeFullViewHolder(
            ItemWatchIsFinishedChargingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Clearing first stops a recycled holder from showing the previous alert when the message
        // is missing.
        holder as GuardChargeFullViewHolder
        holder.binding.title.text = ""
        holder.binding.tvTime.text = ""
        holder.binding.tvContentTime.text = ""
        // The data string is JSON whose content field holds the movement message as a second JSON
        // string.
        val bean = GsonUtil().fromJsonWithDefaultValue<GuardResBean.BodyBean.ListBean.AlarmContentBean>(
            mList[position].data,
            GuardResBean.BodyBean.ListBean.AlarmContentBean::class.java
        )

        val messageBean = GsonUtil().fromJsonWithDefaultValue<JpushAlwaysBodyMoveBean>(
            bean.content,
            JpushAlwaysBodyMoveBean::class.java
        )
        // With no message, the title, time and content are left cleared.
        if (messageBean == null) {
            return
        }

        holder.binding.title.text = "频繁体动提醒"
        holder.binding.image.setImageResource(R.mipmap.img_frency_move)
        holder.binding.tvTime.text = DayUtil.getTimeForWeek(bean.recordTime,false)
        val content1 = (messageBean.activityTime + "\n"
                + messageBean.deviceDesc
                +"检测到" +messageBean.careObjectName
                + "长者在床频繁体动，请守护人多多关注!")
        // content2 keeps the third-person text unless the alert is the user's own.
        var content2 = content1
        if (OldManUtils.isSelf(messageBean.careObjectId)){
            content2 = (messageBean.activityTime + "\n"
                    + messageBean.deviceDesc
                    + "检测到您在床频繁体动，请您多多关注!")
        }

        holder.binding.tvContentTime.text = content2
        // The reused layout's charging description does not apply here, so it is hidden whenever a
        // message is bound.
        holder.binding.tvCharingDesc.visibility = View.GONE

    }

    class GuardChargeFullViewHolder(val binding: ItemWatchIsFinishedChargingBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )
}
