/*
 * Binds reminder rows that say a device has finished charging, as a subclass of GuardAdapter that
 * reads the inherited mList. Each row's record goes through two JSON decodes: the item's data
 * string becomes an AlarmContentBean, and that bean's content string becomes a
 * JpushWatchFinishedCharging payload. The payload's device type picks between a short title-only
 * layout and a full layout. In the full layout, the description text depends on whether the care
 * object is the current user.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.bean.normal.JpushWatchFinishedCharging
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DeviceNewEnum
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.appbase.tools.util.toNameShort
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.base.tool.utils.OldManUtils
import com.valrovex.business.databinding.ItemWatchIsFinishedChargingBinding

/**
 * description 设备充电完成提醒
 */
class GuardChargeFullAdapter (context: Context, list: List<GuardResBean.BodyBean.ListBean>, userName: String, careObjectId: String, parentAdapter: GuardAdapter) :
    GuardAdapter(context, list, userName, careObjectId, parentAdapter) {

    /**
     * Every view type gets the same holder, and attachToRoot is false so that RecyclerView
     * attaches the inflated row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GuardChargeFullViewHolder(
            ItemWatchIsFinishedChargingBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast only holds for holders made by this adapter's onCreateViewHolder; any other
        // holder type throws ClassCastException.
        holder as GuardChargeFullViewHolder
        // For non-VIP users the row's container is hidden and nothing else is bound.
        if(!UserUtils.isVip()) {
            holder.binding.llLinerLayout.visibility = View.GONE
            return
        }

        // The result of the first decode, bean, is used without a null check, while the second
        // decode's result is checked below.
        val entity: GuardResBean.BodyBean.ListBean = mList[position] as GuardResBean.BodyBean.ListBean
        val bean = GsonUtil().fromJsonWithDefaultValue(
            entity.data,
            GuardResBean.BodyBean.ListBean.AlarmContentBean::class.java
        )
        val jpushWatchFinishedCharging = GsonUtil().fromJsonWithDefaultValue(
            bean.content,
            JpushWatchFinishedCharging::class.java
        )


        // If the inner payload decodes to null, binding stops and the texts stay cleared.
        holder.binding.tvTime.text = ""
        holder.binding.tvContentTime.text = ""
        holder.binding.title.text = ""
        holder.binding.tvCharingDesc.text = ""
        jpushWatchFinishedCharging?: return

        // The list time comes from the outer record's recordTime, and the full-charge time comes
        // from the inner payload's own recordTime.
        holder.binding.tvTime.text = DayUtil.getTimeForWeek(bean.recordTime, false)
        holder.binding.tvContentTime.text = "满电时间："+ DayUtil.getTimeForWeek(jpushWatchFinishedCharging.recordTime, false)

        // 接警器
        if(jpushWatchFinishedCharging.deviceType == 15){
            // For device type 15 only the title and the list time stay visible, so the content
            // time set above is hidden.
            holder.binding.title.text = "接警器充电完成"
            holder.binding.tvCharingDesc.visibility = View.GONE
            holder.binding.tvContentTime.visibility = View.GONE
        }else {
            // The display name depends on both deviceType and deviceIterationNumber, and it is
            // used in both the title and the description.
            val deviceName = DeviceNewEnum.getDisplayDeviceName(jpushWatchFinishedCharging.deviceType, jpushWatchFinishedCharging.deviceIterationNumber)
            val title = "${deviceName}满电提醒"
            // Recycled holders may come from a row that hid these views, so they are made visible again
            // here.
            holder.binding.tvCharingDesc.visibility = View.VISIBLE
            holder.binding.tvContentTime.visibility = View.VISIBLE
            // When OldManUtils.isSelf matches the payload's careObjectId, the user is addressed
            // directly; otherwise the shortened care object name is prefixed.
            if (OldManUtils.isSelf(jpushWatchFinishedCharging.careObjectId)) {
                holder.binding.tvCharingDesc.text = "${deviceName}已充电完成，请您及时佩戴"
            } else {
                holder.binding.tvCharingDesc.text =
                    "${jpushWatchFinishedCharging.careObjectName?.toNameShort()}长者 ${deviceName}已充电完成，请通知长者及时佩戴"
            }
            holder.binding.title.text = title
        }
    }

    /**
     * The holder keeps the binding so onBindViewHolder can reach the row's views without lookups.
     */
    class GuardChargeFullViewHolder(val binding: ItemWatchIsFinishedChargingBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {}

}
