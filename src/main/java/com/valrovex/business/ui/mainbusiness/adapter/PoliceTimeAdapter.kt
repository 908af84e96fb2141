/*
 * Shows one row per enum entry whose value holds a JSON time setting. Each row parses that JSON
 * into a PoliceDealTimeBean, tags it with the entry key, and on tap reports both the displayed
 * text and the bean.
 */
package com.valrovex.business.ui.mainbusiness.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.base.bean.reqbean.EnumBean
import com.valrovex.business.base.bean.reqbean.PoliceDealTimeBean
import com.valrovex.business.databinding.ItemCenterAlarmdealTimeBinding

class PoliceTimeAdapter(
    val list: List<EnumBean.BodyBean.DataBean>,
    val clickListen:(String,PoliceDealTimeBean)->Unit
) : RecyclerView.Adapter<PoliceTimeAdapter.ItemTimeViewHolder>() {

    inner class ItemTimeViewHolder(val binding: ItemCenterAlarmdealTimeBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemTimeViewHolder {
        return ItemTimeViewHolder(
            ItemCenterAlarmdealTimeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemTimeViewHolder, position: Int) {
        val bean = list[position]
        // Parsing runs on every bind, so each bind builds a fresh bean, and the click handler
        // passes on that same instance.
        val timeBean = GsonUtil().fromJsonWithDefaultValue(
            bean.value,
            PoliceDealTimeBean::class.java
        )
        timeBean.defineType=bean.key
        // Key 1 shows only desc; any other key appends the range. For example, desc "A", startTime
        // "08:00" and endTime "18:00" give "A(08:00~18:00)".
        val timeDesc= if (bean.key ==1){
                timeBean.desc
            }else{
                "${timeBean.desc}(${timeBean.startTime}~${timeBean.endTime})"
            }

        holder.binding.tvTime.text =timeDesc
        holder.binding.root.clickWithTrigger {
            clickListen(timeDesc,timeBean)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


}
