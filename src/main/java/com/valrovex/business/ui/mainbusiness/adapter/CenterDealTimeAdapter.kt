/*
 * Lists time strings in a RecyclerView and reports each tap to clickListen as the index of the
 * tapped row.
 */
package com.valrovex.business.ui.mainbusiness.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.databinding.ItemCenterAlarmdealTimeBinding

class CenterDealTimeAdapter(val list: MutableList<String>,val clickListen:(Int)->Unit) :
    RecyclerView.Adapter<CenterDealTimeAdapter.ItemTimeViewHolder>() {

    inner class ItemTimeViewHolder(val binding: ItemCenterAlarmdealTimeBinding):RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemTimeViewHolder {
        val itemCenterAlarmdealTimeBinding = ItemCenterAlarmdealTimeBinding.inflate(
            LayoutInflater.from(parent.context),parent,false
        )
        return ItemTimeViewHolder(itemCenterAlarmdealTimeBinding)
    }

    override fun onBindViewHolder(holder: ItemTimeViewHolder, position: Int) {
        holder.binding.tvTime.text = list[position]
        // The listener is replaced on each bind and captures the position at bind time. A row that
        // moves without being rebound therefore reports its old index.
        holder.binding.root.clickWithTrigger {
            clickListen.invoke(position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
