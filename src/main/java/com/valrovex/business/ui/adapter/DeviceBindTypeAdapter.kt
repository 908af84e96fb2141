/*
 * Shows a column of device bind categories by titleName, with the row at chooseItemPosition
 * highlighted by bold dark text, a visible marker and a grey background. The rows just above and
 * below the chosen one get corner drawables that frame it. A tap only reports this adapter and the
 * position to onItemClickListener, so the caller must set chooseItemPosition and refresh the list
 * for the highlight to move.
 */
package com.valrovex.business.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.R
import com.valrovex.business.base.bean.expand.DeviceBindItemBean
import com.valrovex.business.databinding.ItemDeviceBindTypeLayoutBinding

class DeviceBindTypeAdapter(
    val list: List<DeviceBindItemBean>,
    val onItemClickListener: (adapter: DeviceBindTypeAdapter, position: Int) -> Unit
) :
    RecyclerView.Adapter<DeviceBindTypeAdapter.DeviceBindTypeViewHolder>() {
    inner class DeviceBindTypeViewHolder(val binding: ItemDeviceBindTypeLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Index of the highlighted row, read on every bind. It starts at 0, so the first category is
     * chosen at first.
     */
    var chooseItemPosition = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceBindTypeViewHolder {
        return DeviceBindTypeViewHolder(
            ItemDeviceBindTypeLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: DeviceBindTypeViewHolder, position: Int) {
        // Both branches set colour, typeface and marker visibility because recycled holders keep
        // the styles of earlier rows. INVISIBLE keeps the marker's space, so the text does not
        // shift.
        if (position == chooseItemPosition) {
            holder.binding.tvDeviceType.setTextColor(Color.parseColor("#000000"))
            holder.binding.tvDeviceType.setTypeface(Typeface.DEFAULT_BOLD)
            holder.binding.viewChooseSign.visibility = View.VISIBLE
        } else {
            holder.binding.tvDeviceType.setTextColor(Color.parseColor("#333333"))
            holder.binding.tvDeviceType.setTypeface(Typeface.DEFAULT)
            holder.binding.viewChooseSign.visibility = View.INVISIBLE
        }
        holder.binding.tvDeviceType.text = list[position].titleName
        if (position == chooseItemPosition) {
            holder.binding.root.setBackgroundColor(Color.parseColor("#EBEBEB"))
        } else if (position == chooseItemPosition - 1) {
            holder.binding.root.setBackgroundResource(R.drawable.device_type_background_bottom_right)
        } else if (position == chooseItemPosition + 1) {
            holder.binding.root.setBackgroundResource(R.drawable.device_type_background_top_right)
        } else {
            holder.binding.root.setBackgroundColor(Color.parseColor("#ffffff"))
        }
        holder.binding.root.clickWithTrigger {
            onItemClickListener.invoke(this, position)
        }
    }
}
