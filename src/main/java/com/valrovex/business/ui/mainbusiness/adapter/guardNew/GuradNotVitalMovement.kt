/*
 * Binds guard-list items reporting that no activity was detected in a cared-for person's home for
 * a long time. The item's data is decoded into an alarm wrapper, and its content into a
 * JpushNotVitalMovement payload. The wrapper gives the record time, and the payload gives the
 * title, the device description and the care object, which picks the wording. Like its sibling
 * adapters, it relies on GuardAdapter for the list and overrides only view creation and binding.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.bean.normal.JpushNotVitalMovement
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.base.tool.utils.OldManUtils
import com.valrovex.business.databinding.ItemNotvitamovementBinding
import com.orhanobut.logger.Logger

class GuradNotVitalMovement (
    context: Context,
    list: List<GuardResBean.BodyBean.ListBean>,
    userName: String,
    careObjectId: String,
    parentAdapter: GuardAdapter,
) : GuardAdapter(context, list, userName, careObjectId,parentAdapter) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemNotvitamovementBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return NotVitamoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as NotVitamoViewHolder
        // Resetting first keeps recycled rows from showing stale text when decoding fails or
        // yields null.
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
                JpushNotVitalMovement::class.java
            )

            if (ookongBean != null) {
                // The sentence addresses the user directly when OldManUtils.isSelf holds for the
                // payload's careObjectId; otherwise it names careObjectName.
                val str = if (OldManUtils.isSelf(ookongBean.careObjectId)) {
                    "长时间未监测到 您本人 在居所内活动，若身体不适，请联系子女！"
                }else{
                    "长时间未监测到 ${ookongBean.careObjectName }长者 在居所内活动，请多关注！"

                }
                holder.binding.tvTime.text = DayUtil.getTimeForWeek(bean.recordTime, false)
                holder.binding.title.text = ookongBean.title
                // str is spliced into the pattern and deviceDesc fills %s, so the device
                // description leads. For example, deviceDesc "X" gives "X长时间未监测到…".
                holder.binding.tvContent.text = String.format("%s$str",ookongBean.deviceDesc)
            }
        } catch (e: Exception) {
            // Errors are only logged, so a bad item leaves its row empty instead of breaking the
            // list.
            Logger.d(e.toString())
        }
    }


    class NotVitamoViewHolder(val binding: ItemNotvitamovementBinding) :
        RecyclerView.ViewHolder(binding.root)
}
