/*
 * Binds the guard-list rows for the device breakdown case, reusing the context, list and user
 * fields inherited from GuardAdapter. Each row's JSON `data` string is parsed into a DataBean, and
 * the first device track entry supplies the time, the badge style and the description. The unread
 * interaction count decides whether the read indicator shows. The parsed bean and the row's
 * containers go to initInteractionAdapter for the interaction panel. Views are cleared at the
 * start of every bind because RecyclerView reuses holders across positions.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.base.tool.utils.ViewUtils
import com.valrovex.business.databinding.TrackListBeanItemErrorBinding

/***
 * 监护轨迹-坏机。
 */
class GuardTrackDeviceBreak(
    context: Context, list: List<GuardResBean.BodyBean.ListBean>,
    userName: String, careObjectId: String,
    parentAdapter: GuardAdapter
) : GuardAdapter(context, list, userName, careObjectId, parentAdapter) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row layout is inflated with attachToParent false, since RecyclerView attaches item
        // views itself.
        val inflate = TrackListBeanItemErrorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceBreakDownViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception here (cast, parse, empty deviceTrackList) ends binding and is logged.
        // The row keeps the cleared values set at the start of binding.
        try {
            // The cast and the clearing below come before any parsing, so a recycled holder never
            // shows the previous row's time, text or badge.
            val holder=(holder as DeviceBreakDownViewHolder)
            holder.binding.time.text = ""
            holder.binding.tvContent.text = ""
            holder.binding.subscriptNumber.text = ""
            holder.binding.llHaveRead.visibility = View.GONE
            val trackListBean = GsonUtil().fromJsonWithDefaultValue(
                (mList[position] as GuardResBean.BodyBean.ListBean).data,
                GuardResBean.BodyBean.ListBean.DataBean::class.java
            )
            // Only the first track entry is shown. If the data or its list is null, binding
            // returns early and leaves the cleared views.
            val deviceTrackListBean = trackListBean?.deviceTrackList?.get(0) ?: return
            holder.binding.interactiveNumber.setNumber(trackListBean.interactiveUnReadCount)
            // The read indicator shows only for a count of 1 or more, so zero or a negative count
            // hides it.
            if (trackListBean.interactiveUnReadCount > 0) {
                holder.binding.llHaveRead.visibility = View.VISIBLE
            } else {
                holder.binding.llHaveRead.visibility = View.GONE
            }

            GuardMessUtil.showHandImage(holder.binding.interactionTips)
            // The same holder, position and parsed bean are handed on, so the interaction views
            // are set up for exactly this row.
            this@GuardTrackDeviceBreak.initInteractionAdapter(
                holder, holder.binding.llInteractive, trackListBean, position,
                holder.binding.llHaveRead, holder.binding.interaction
            )
            //判断是否是gps定位，设置样式
            if (ViewUtils.positionIsGps(deviceTrackListBean.gpsIsDetail)) {
                // GPS positions get a filled badge with white text.
                holder.binding.subscriptNumber.setTextColor(Color.WHITE)
                holder.binding.subscriptNumber.background =
                    mContext.resources.getDrawable(R.drawable.shape_round_blue)
            } else {
                // Non-GPS positions get a hollow badge, and the text colour is this negative ARGB
                // int literal.
                holder.binding.subscriptNumber.setTextColor(-0xde7f01)
                holder.binding.subscriptNumber.background =
                    mContext.resources.getDrawable(R.drawable.shape_round_hollow_blue)
            }

            // The badge number comes from the list item's localNumber, not from the parsed data.
            holder.binding.subscriptNumber.text = mList[position].localNumber.toString()
            holder.binding.elderName.text = "实时监护"

            holder.binding.imageRealTime.setImageResource(R.mipmap.img_track_guard)

            //时间
            holder.binding.time.text =
                DayUtil.getTimeForWeek(deviceTrackListBean.createTime, false)
            // 描述显示
            if (TextUtils.isEmpty(deviceTrackListBean.content)) {
                // TextUtils.isEmpty is true for both null and "", so either one shows this fixed
                // warning text.
                holder.binding.tvContent.text = "未能监测到长者监护数据，监护手表硬件可能损坏，也可能在飞机、高铁、地下室等地，请确认长者是否安全！"
            } else {
                holder.binding.tvContent.text = deviceTrackListBean.content
            }
        } catch (e: Exception) {
            Log.e("GuardTrackDeviceBreak", "bind failed", e)
        }
    }

    /**
     * Holds the generated binding, so binding code reaches views without lookups.
     */
    class DeviceBreakDownViewHolder(val binding: TrackListBeanItemErrorBinding) : RecyclerView.ViewHolder(binding.root)

}
