/*
 * Binds guard-list items warning that a cared-for person has not moved for a long time. Each
 * item's data string is decoded twice: first into an alarm wrapper, then its content string into
 * the push payload. The wrapper supplies the record time, and the payload supplies the title, the
 * fixed time and the care object. The item list comes from GuardAdapter as mList, and only view
 * creation and binding are overridden here.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.bean.normal.JpushNotMoveForALongTime
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.base.tool.utils.OldManUtils
import com.valrovex.business.databinding.ItemNotmoveForalongtimeBinding
import com.orhanobut.logger.Logger

class GuradNotMoveForALongTimeAdapter(
    context: Context,
    list: List<GuardResBean.BodyBean.ListBean>,
    userName: String,
    careObjectId: String,
    parentAdapter: GuardAdapter,
) : GuardAdapter(context, list, userName, careObjectId, parentAdapter) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemNotmoveForalongtimeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return NotMoveForALongTimeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as NotMoveForALongTimeViewHolder
        // Holders are recycled, so the text is reset before decoding; without this, a failed or
        // null decode would keep showing a previous item's text.
        holder.binding.tvTime.text = ""
        holder.binding.title.text = ""
        holder.binding.tvContent.text = ""
        try {
            val bean = GsonUtil().fromJsonWithDefaultValue(
                mList[position].data,
                GuardResBean.BodyBean.ListBean.AlarmContentBean::class.java
            )

            val ookongBean = GsonUtil().fromJsonWithDefaultValue(
                bean.content,
                JpushNotMoveForALongTime::class.java
            )

            // When the nested decode returns null, the row's views are left cleared.
            if (ookongBean != null) {
                // The time comes from the outer wrapper's recordTime, not from the payload.
                holder.binding.tvTime.text = DayUtil.getTimeForWeek(bean.recordTime, false)
                holder.binding.title.text = ookongBean.title
                // The content is the fixed time, a newline, then a sentence chosen by
                // OldManUtils.isSelf on the payload's careObjectId. It is advice addressed to the
                // user themselves, or a note to guardians naming careObjectName.
                holder.binding.tvContent.text = ookongBean.fixedlyTime + "\n" + (if (OldManUtils.isSelf(
                        ookongBean.careObjectId
                    )
                ) {
                    "您已长时间未动，若身体不适，请联系子女"
                } else {
                    ookongBean.careObjectName + "长者已长时间未动，请守护人多多关注"
                })
            }
        } catch (e: Exception) {
            // Parse or bind errors are only logged, so one malformed item leaves its row empty and
            // does not stop the list from binding.
            Logger.d(e.toString())
        }
    }

    /**
     * Holds the generated binding so the bind step reaches the three text views without lookups.
     */
    class NotMoveForALongTimeViewHolder(val binding: ItemNotmoveForalongtimeBinding) :
        RecyclerView.ViewHolder(binding.root)
}
