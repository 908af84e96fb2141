/*
 * Shows guard-list items as rows with a time and a message, reusing the list and parent-adapter
 * state passed up to GuardAdapter. Each row's message comes from parsing its data twice: first
 * into an alarm-content bean, then that bean's content into a notification bean.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.normal.JpushBloodPressureNotMeasureBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.databinding.TrackListBeanItemPressNeedJustBinding
import com.orhanobut.logger.Logger

class GuardPressDeviceNeedAdjustForNew(context: Context, list: List<GuardResBean.BodyBean.ListBean>, userName: String, careObjectId: String, parentAdapter: GuardAdapter) :
    GuardAdapter(context, list, userName, careObjectId, parentAdapter) {

    class DeviceNeedAdjust(val binding: TrackListBeanItemPressNeedJustBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Every view type gets this one layout, and attachToRoot is false because RecyclerView
         * attaches rows itself.
         */
        val itemBinding = TrackListBeanItemPressNeedJustBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false)
        return  DeviceNeedAdjust(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws for any holder not made by onCreateViewHolder above.
        holder as DeviceNeedAdjust
        // The item data is an alarm-content JSON whose content field is itself a JSON message
        val bean = GsonUtil().fromJsonWithDefaultValue(mList[position].data, GuardResBean.BodyBean.ListBean.AlarmContentBean::class.java)
        Logger.d(mList[position].data)
        // A null createTime falls back to 0 instead of leaving the label unset.
        holder.binding.time.text = DayUtil.getTimeForWeek(mList[position].createTime?:0, false)

        val jpushBloodPressureNotMeasureBean = GsonUtil().fromJsonWithDefaultValue(bean.content, JpushBloodPressureNotMeasureBean::class.java)
        holder.binding.tvContent.text = jpushBloodPressureNotMeasureBean.content
    }

}
