/*
 * Lists bed devices as numbered rows with a checkbox image. The selection lives in each
 * DeviceBean's isSelectedState, so the caller's list is changed in place and can be read back to
 * find the chosen device. Tapping a row clears every bean's flag, sets the tapped one and redraws
 * the whole list, which leaves a single selection.
 */
package com.valrovex.business.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.DeviceBean
import com.valrovex.business.databinding.ItemBedDeviceListLayoutBinding

class BedDeviceAdapter(
    val list: List<DeviceBean>,
    val strenght: Boolean = false
) :
    RecyclerView.Adapter<BedDeviceAdapter.BedDeviceViewHolder>() {
    inner class BedDeviceViewHolder(val binding: ItemBedDeviceListLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * When no bean is selected yet, the first one is marked, so a default exists before any row
     * binds; this runs on each holder creation but acts only while nothing is selected, and does
     * nothing on an empty list.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BedDeviceViewHolder {
        //默认选中第一个
        if (list.none { it.isSelectedState }) list.firstOrNull()?.isSelectedState = true

        return BedDeviceViewHolder(
            ItemBedDeviceListLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BedDeviceViewHolder, position: Int) {
        holder.binding.tvNumber.text = (position + 1).toString()
        val bean = list[position]
        holder.binding.tvDeviceId.text=bean.deviceName
        if (bean.isSelectedState) {
            holder.binding.imageChoose.setImageResource(R.mipmap.box_selected)
        } else {
            holder.binding.imageChoose.setImageResource(R.mipmap.box_unselected)
        }
        if (strenght) {
            //显示信号强度
            holder.binding.tvStrenth.visibility = View.VISIBLE
        } else {
            holder.binding.tvStrenth.visibility = View.GONE
        }
        // The rssi text is set even when strenght is false and the view is gone.
        holder.binding.tvStrenth.text = bean.rssi.toString()

        holder.binding.root.setOnClickListener {
            list.forEach {
                it.isSelectedState = false
            }
            bean.isSelectedState = true
            notifyDataSetChanged()
        }
    }

}
