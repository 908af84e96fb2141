/*
 * Shows a paged list of contacts with a single-choice radio button, keeping the chosen item in
 * currentChooseBean. Tapping a row stores its item and redraws every row. Each bind checks the
 * radio only when the item's phone equals the chosen item's phone. While nothing is chosen,
 * binding position 0 selects the first item.
 */
package com.valrovex.business.ui.pagging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.tools.util.toNameShort
import com.valrovex.business.base.bean.reqbean.WhiteAddDeviceBean
import com.valrovex.business.databinding.ItemWaitAddListLayoutBinding

class WhiteGuardPersonPagingAdapter() :
    PagingDataAdapter<WhiteAddDeviceBean.BodyBean.ListBean, WhiteGuardPersonPagingAdapter.WhiteListViewHolder>(
        object : DiffUtil.ItemCallback<WhiteAddDeviceBean.BodyBean.ListBean>() {
            override fun areItemsTheSame(oldItem: WhiteAddDeviceBean.BodyBean.ListBean, newItem: WhiteAddDeviceBean.BodyBean.ListBean): Boolean {
                // Rows are identified by phone; areContentsTheSame also compares name.
                return oldItem.phone == newItem.phone
            }

            override fun areContentsTheSame(oldItem: WhiteAddDeviceBean.BodyBean.ListBean, newItem: WhiteAddDeviceBean.BodyBean.ListBean): Boolean {
                return oldItem.name == newItem.name && oldItem.phone == newItem.phone
            }
        }
    ) {

    // Compared by phone rather than by reference, so a reloaded item with the same phone stays
    // checked. It is null until a row is tapped or position 0 is bound.
    var currentChooseBean: WhiteAddDeviceBean.BodyBean.ListBean? = null
    
    override fun onBindViewHolder(holder: WhiteListViewHolder, position: Int) {
        getItem(position).run {

            holder.binding.root.setOnClickListener {
                // 可以直接操作viewHolder中的控件
                holder.binding.rbChoose.isChecked = true
                currentChooseBean = this
                // A full redraw is needed so the previously checked row is rebound and clears its
                // radio.
                notifyDataSetChanged()
            }
            // The radio itself ignores taps, so selection only changes through the row's click
            // listener.
            holder.binding.rbChoose.isClickable = false

            if (currentChooseBean == null && position == 0) {
                currentChooseBean = this@run
            }
            holder.binding.rbChoose.isChecked = this?.phone == currentChooseBean?.phone
            holder.binding.tvPersonName.text = this?.name?.toNameShort() ?: ""
            holder.binding.tvPhone.text = this?.phone ?: ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WhiteListViewHolder {
        val binding = ItemWaitAddListLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WhiteListViewHolder(binding)
    }

    inner class WhiteListViewHolder(val binding: ItemWaitAddListLayoutBinding) : RecyclerView.ViewHolder(binding.root)


}
