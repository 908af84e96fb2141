/*
 * Shows one row per device with its elder's name, a device image, the device name and the current
 * monitoring interval. The adapter never changes an interval itself. A tap on the time area passes
 * the row position, the tapped view, the device type, the iteration number and the interval
 * TextView to callBack. The caller can then pick a new value and write it straight into that row.
 */
package com.valrovex.business.ui.mainbusiness.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DeviceNewEnum
import com.valrovex.appbase.tools.util.toNameShort
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.DeviceSetTimeReqData.BodyBean.DataBean
import com.valrovex.business.databinding.ItemDeviceTimeLayoutBinding

class DeviceTimeAdapter(
    val list: List<DataBean>,
    val callBack: (position: Int, view: View, deviceType: Int, deviceIterationNumber: String?, chooseTimeTv: TextView) -> Unit
) :
    RecyclerView.Adapter<DeviceTimeAdapter.DeviceTimeViewHolder>() {

    inner class DeviceTimeViewHolder(val binding: ItemDeviceTimeLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceTimeViewHolder {
        val binding = ItemDeviceTimeLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DeviceTimeViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: DeviceTimeViewHolder, position: Int) {
        val bean = list[position]
        holder.binding.run {
            // heartTime is treated as minutes: 30 shows half an hour, and any other value is
            // divided by 60 with integer division. So 120 gives 2 hours and 90 gives 1 hour.
            chooseTimeTv.text = if (bean.heartTime == 30) {
                "半小时"
            } else {
                "${(bean.heartTime / 60)}小时"
            }
            elderName.text = "${bean.careObjectName?.toNameShort()}长者"
            // Device types other than 0, 1 and 3 clear the image, so a recycled holder does not
            // keep the previous row's image.
            when (bean.deviceType) {
                1 ->{
                    // For type 1, any iteration number other than "0", null included, picks the
                    // position-card image.
                    if (bean.deviceIterationNumber!="0"){
                        deviceImage.setImageResource(R.mipmap.img_little_position_card)
                    }else{
                        deviceImage.setImageResource(R.mipmap.img_set_time_device_pointer)
                    }
                }
                0 -> {
                    // For type 0, only iteration "3" shows the watch image; every other value,
                    // null included, shows the phone-watch image.
                    if (bean.deviceIterationNumber=="3"){
                        deviceImage.setImageResource(R.mipmap.img_set_time_device_watch)
                    }else{
                        deviceImage.setImageResource(R.mipmap.icon_phone_watch)
                    }
                }

                3 -> deviceImage.setImageResource(R.mipmap.img_oldmantab_bandwatch)
                else -> deviceImage.setImageDrawable(null)
            }
            deviceName.text =
                "${DeviceNewEnum.getDisplayDeviceName(bean.deviceType,bean.deviceIterationNumber)} 实时监护时间"
            llChooseTime.clickWithTrigger {
                // The interval TextView is handed over so the caller can update this row's label
                // without a rebind.
                callBack.invoke(
                    position,
                    it,
                    bean.deviceType,
                    bean.deviceIterationNumber,
                    holder.binding.chooseTimeTv
                )
            }
        }
    }
}
