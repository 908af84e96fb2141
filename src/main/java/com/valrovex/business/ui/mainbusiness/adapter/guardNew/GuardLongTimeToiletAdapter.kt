/*
 * Binds each guard-feed row as a long-no-toilet alert card. onBindViewHolder clears both texts and
 * parses the row data into an AlarmContentBean. It then parses that bean's content JSON into a
 * JpushNotToToilet. The inner bean supplies the name and care object id, and the outer bean
 * supplies the record time.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.bean.normal.JpushNotToToilet
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.base.tool.utils.OldManUtils
import com.valrovex.business.databinding.TrackListLongTimeNotGoTolietItemBinding

/**
 * Inherits list, context and constructor state from GuardAdapter, overriding only holder creation
 * and binding.
 */
class GuardLongTimeToiletAdapter(
    context: Context,
    list: List<GuardResBean.BodyBean.ListBean>,
    userName: String,
    careObjectId: String,
    parentAdapter: GuardAdapter
) :
    GuardAdapter(
        context,
        list,
        userName,
        careObjectId,
        parentAdapter
    ) {


    class LongTimeToToiletViewHolder(val binding: TrackListLongTimeNotGoTolietItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        /**
         * viewType is not consulted, so each row inflates the same item layout.
         */
        return LongTimeToToiletViewHolder(
            TrackListLongTimeNotGoTolietItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LongTimeToToiletViewHolder
        // Clearing first matters because RecyclerView reuses holders. A row whose parsing yields
        // nothing must not show a previous alert's text.
        holder.binding.tvCharingDesc.text = ""
        holder.binding.tvTime.text = ""
        var alarmContent = GsonUtil().fromJsonWithDefaultValue(
            mList[position].data,
            GuardResBean.BodyBean.ListBean.AlarmContentBean::class.java
        )
        alarmContent.run {
            var longTimeToilet = GsonUtil().fromJsonWithDefaultValue(
                alarmContent!!.content,
                JpushNotToToilet::class.java
            )
            // If the inner content parses to null, the row's texts are left cleared.
            longTimeToilet?.run {
                // Default wording names the care object. It is replaced when isSelf reports the id
                // as the current user's, so only one of the two messages is shown.
                var concatDesc = "跌倒报警器长时间未监测到 ${careObjectName}入厕，请多关注!"
                if (OldManUtils.isSelf(longTimeToilet!!.careObjectId)) {
                    concatDesc = "跌倒报警器长时间未监测到 您本人入厕，若身体不适，请联系子女!"
                }
                holder.binding.tvCharingDesc.text = concatDesc
                // The time comes from the outer alarm bean's recordTime, not from the inner
                // content.
                holder.binding.tvTime.text = DayUtil.getTimeForWeek(
                    alarmContent!!.recordTime,
                    false
                )
            }

        }


    }


}
