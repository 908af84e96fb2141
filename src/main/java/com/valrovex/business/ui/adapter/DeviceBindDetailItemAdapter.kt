/*
 * Lists device entries with an image and a name, and reports a tap through oncick. The value
 * passed to oncick is the entry's image resource id, so the caller tells device kinds apart by
 * which mipmap they use, and an entry with no image reports 0.
 */
package com.valrovex.business.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.view.toDp
import com.valrovex.business.R
import com.valrovex.business.base.bean.expand.DeviceBindItemBean
import com.valrovex.business.databinding.ItemDeviceDetailLayoutBinding

class DeviceBindDetailItemAdapter(
    val list: List<DeviceBindItemBean.DeviceDetailBean>,
    val oncick: (deviceType: Int) -> Unit
) : RecyclerView.Adapter<DeviceBindDetailItemAdapter.DeviceBindDetailViewHolder>() {
    inner class DeviceBindDetailViewHolder(val binding: ItemDeviceDetailLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceBindDetailViewHolder {
        return DeviceBindDetailViewHolder(
            ItemDeviceDetailLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: DeviceBindDetailViewHolder, position: Int) {
        val deviceDetail = list[position]
        // Zero means no image. In that case the image is cleared and the padding reset to zero.
        if (deviceDetail.deviceImageSource != 0) {
            holder.binding.imgDevice.setImageResource(deviceDetail.deviceImageSource)
            // Four images get a left inset of 15 converted with toDp, and every other image gets
            // none. Padding is set in every branch because a recycled view keeps the padding of
            // the row it showed before.
            if (deviceDetail.deviceImageSource != R.mipmap.img_fall_sos_roof_take
                &&deviceDetail.deviceImageSource != R.mipmap.img_position_card_take
                &&deviceDetail.deviceImageSource != R.mipmap.img_fall_sos_take
                &&deviceDetail.deviceImageSource != R.mipmap.img_life_probe_phone_device
                ) {
                holder.binding.imgDevice.setPadding(0, 0, 0, 0)
            } else {
                // toDp's result is cut to a whole number of pixels by toInt.
                val padding = 15.toDp().toInt()
                holder.binding.imgDevice.setPadding(padding, 0, 0, 0)
            }
        } else {
            holder.binding.imgDevice.setImageDrawable(null)
            holder.binding.imgDevice.setPadding(0, 0, 0, 0)
        }
        holder.binding.tvDeviceName.text = deviceDetail.deviceName
        holder.binding.root.clickWithTrigger {
            // The image doubles as the type key, so two entries that share an image cannot be told
            // apart by the callback.
            val deviceType = deviceDetail.deviceImageSource
            oncick.invoke(deviceType)
        }
    }
}
