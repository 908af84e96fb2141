/*
 * Binds a list of custom reminders to rows that show the time, an on/off switch, the content and
 * the weekdays. Row actions go back to the caller through three callbacks keyed by position. The
 * adapter never changes the list itself, so the caller must update the data and refresh the list
 * in those callbacks.
 */
package com.valrovex.business.ui.mainbusiness.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.base.bean.reqbean.DefineRemindListBean
import com.valrovex.business.databinding.ItemDefineWordClickLayoutBinding
import com.valrovex.business.ui.mainbusiness.activity.setting.xqToEveryDay

class DefineWordClockAdapter(
    val list: List<DefineRemindListBean.BodyBean.DataBean>,
    val updateTime: (position: Int, xq: String) -> Unit,
    val updateSwitch: (position: Int, select: Boolean) -> Unit,
    val deleteAction: (position: Int) -> Unit,
) : RecyclerView.Adapter<DefineWordClockAdapter.DefineWordViewHolder>() {

    inner class DefineWordViewHolder(val binding: ItemDefineWordClickLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefineWordViewHolder {
        val binding = ItemDefineWordClickLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DefineWordViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: DefineWordViewHolder, position: Int) {
        val item = list[position]
        // Both numbers are padded to two digits, so hour 7 and minute 5 show as 07:05.
        holder.binding.timeTv.text = String.format("%02d:%02d", item.hourNum, item.minuteNum)
        // Drop the listener of a recycled holder so setting the state does not report it for the old position
        holder.binding.checkOption.setOnCheckedChangeListener(null)
        // Only isOpen equal to 1 turns the switch on; any other value shows it off.
        holder.binding.checkOption.isChecked = item.isOpen == 1
        holder.binding.defineWordTv.text = item.content
        // taskDate is a comma list of day codes 1 to 7. For example, "1,3,5" becomes three weekday
        // labels joined by 、 before xqToEveryDay is applied. An unknown code becomes an empty
        // label, and a null taskDate leaves the text null.
        holder.binding.tvXq.text = item.taskDate?.split(",")?.map {
            when(it) {
                "1" -> "周一"
                "2" -> "周二"
                "3" -> "周三"
                "4" -> "周四"
                "5" -> "周五"
                "6" -> "周六"
                "7" -> "周日"
                else -> ""
            }
        }?.joinToString("、")?.xqToEveryDay()
        holder.binding.content.clickWithTrigger{
            // The callback receives the weekday text as displayed, not the raw taskDate codes.
            updateTime(position, holder.binding.tvXq.text.toString())
        }
        holder.binding.deleteBtn.clickWithTrigger{
            deleteAction(position)
        }
        holder.binding.checkOption.setOnCheckedChangeListener { _, isChecked ->
            updateSwitch(position, isChecked)
        }
    }
}
