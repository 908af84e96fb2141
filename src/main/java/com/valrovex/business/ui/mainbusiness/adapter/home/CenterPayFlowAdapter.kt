/*
 * Shows paid-subscription receipts in a RecyclerView, one row per stored alarm record. Each row's
 * JSON content is parsed into a pay-guard event. That event supplies the message text and the
 * expiry timestamp, while the record's own time fills the time label. The list and context are
 * handed to the base adapter in the constructor and read again on every bind.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.eventbusbean.EventBusPayCenterGuard

/**
 * 支付守护中心VIP回执
 */
class CenterPayFlowAdapter(listBean:List<AlarmDetailDataBean>, context:Context):HomeBaseAdapter() {
    init {
        this.listBean = listBean
        this.mContext= context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pay_flow, parent, false)
            return CenterPayFlowViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val holder = viewHolder as CenterPayFlowViewHolder
            // The pay button is hidden on every bind, so a recycled row never shows it for a
            // receipt.
            holder.mToPay.visibility = View.GONE
            holder.mTvTime.text = DayUtil.getTimeForWeek(listBean[position].recordTime, false)
            holder.mImage.setImageResource(R.mipmap.img_pay_success_flow)
            holder.mTitleTip.text = "付费成功"
            val entity = GsonUtil().fromJsonWithDefaultValue(listBean[position].content, EventBusPayCenterGuard::class.java)
            // The fifth and sixth components of the parsed data class are the message text and the
            // guard end time.
            val content = entity.component5()
            val endTime = entity.component6()
            // Both branches set visibility because rows are recycled; a null or non-positive end
            // time, such as 0, hides the expiry line instead of keeping an earlier row's date.
            if (endTime != null && endTime > 0){
                holder.mCenterTime.visibility = View.VISIBLE
                holder.mCenterTime.text = "守护到期时间：${DayUtil.timeStamp2Date(endTime,"yyyy-MM-dd")}"
            }else{
                holder.mCenterTime.visibility = View.GONE
            }

            // A null message sets an empty string, so no text from a previously bound row stays
            // visible.
            holder.mTvFollowDesc.text = content ?: ""
        }

        inner class CenterPayFlowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            //会员购买成功通知
            val mTitleTip: TextView = itemView.findViewById(R.id.title_tip)
            val mTvTime: TextView = itemView.findViewById(R.id.tvTime)
            val mTvFollowDesc: TextView = itemView.findViewById(R.id.tv_follow_desc)
            val mToPay: TextView = itemView.findViewById(R.id.to_pay)
            val mImage: ImageView = itemView.findViewById(R.id.image)
            val mCenterTime: TextView = itemView.findViewById(R.id.vipCenterTime)
        }
    }
