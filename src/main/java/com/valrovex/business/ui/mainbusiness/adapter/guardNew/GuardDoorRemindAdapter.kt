/*
 * Binds door reminder rows on top of GuardAdapter, reusing the ItemAbnormalHeartrateBinding row
 * layout. Each record is decoded twice, first its data string into an AlarmContentBean and then
 * that bean's content into a JpushDoorRemind. The payload's msgType chooses the icon and the
 * wording. Its careObjectName, openCloseTime and durationTime fill the message.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.bean.normal.JpushDoorRemind
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.toNameShort
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.databinding.ItemAbnormalHeartrateBinding
import com.orhanobut.logger.Logger

/**
 * description 设备门提醒
 */
class GuardDoorRemindAdapter (context: Context, list: List<GuardResBean.BodyBean.ListBean>, userName: String, careObjectId: String, parentAdapter: GuardAdapter) :
    GuardAdapter(context, list, userName, careObjectId, parentAdapter) {

    /**
     * Door rows reuse the heart-rate row layout, so the same title, time, image and content views
     * are filled here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GuardDoorRemindViewHolder(
            ItemAbnormalHeartrateBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as GuardDoorRemindViewHolder
        // The row's fields start cleared, so a record that fails to decode shows nothing of an
        // earlier one; any decoding or binding exception is logged.
        holder.binding.tvTime.text = ""
        holder.binding.title.text = ""
        holder.binding.image.setImageDrawable(null)
        holder.binding.tvContent.text = ""
        try {
            // This is the same two-stage decode as the other guard adapters; the list item's type
            // is assumed by the cast.
            val entity: GuardResBean.BodyBean.ListBean = mList[position] as GuardResBean.BodyBean.ListBean
            val bean = GsonUtil().fromJsonWithDefaultValue(
                entity.data,
                GuardResBean.BodyBean.ListBean.AlarmContentBean::class.java
            )
            val jpushDoorRemind = GsonUtil().fromJsonWithDefaultValue(
                bean.content,
                JpushDoorRemind::class.java
            )

            // Returning from inside the try leaves the cleared row as it is, with no time, title,
            // image or text.
            jpushDoorRemind?: return

            holder.binding.tvTime.text = DayUtil.getTimeForWeek(bean.recordTime, false)
            // The title is taken from the payload as sent rather than built here.
            holder.binding.title.text = jpushDoorRemind.title
            // 28：长时间未开门，其余：长时间未关门
            if(jpushDoorRemind.msgType == 28){
                holder.binding.image.setImageResource(R.mipmap.img_adapter_door_not_open)
                // openCloseTime and durationTime are inserted as given, with no DayUtil
                // formatting, unlike tvTime above.
                holder.binding.tvContent.text = "${jpushDoorRemind.careObjectName?.toNameShort()}长者 ${jpushDoorRemind.openCloseTime}关门，已持续${jpushDoorRemind.durationTime}未开门，请守护人多多关注"
            }else{
                holder.binding.image.setImageResource(R.mipmap.img_adapter_door_not_close)
                holder.binding.tvContent.text = "${jpushDoorRemind.careObjectName?.toNameShort()}长者 ${jpushDoorRemind.openCloseTime}开门，已持续${jpushDoorRemind.durationTime}未关门，请守护人多多关注"
            }
        }catch (e:Exception){
            // A failure part way through leaves earlier fields set; for example, if it happens
            // after the title is bound, the time and title show while the image and content stay
            // empty.
            Logger.d(e.toString())
        }

    }

    /**
     * The holder keeps the binding so onBindViewHolder can reach the row's views without lookups.
     */
    class GuardDoorRemindViewHolder(val binding: ItemAbnormalHeartrateBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {}

}
