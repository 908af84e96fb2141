/*
 * Lists the devices available for finding an elder, each with an image and a type label, and lets
 * the user pick one of them. The choice is kept in each item's localChoose flag inside the shared
 * mutable list. A tap rewrites those flags and rebinds every row.
 */
package com.valrovex.business.ui.mainbusiness.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.FindElderPersonDeviceBean
import com.valrovex.business.databinding.ItemFindDeviceChooseDeviceLayoutBinding

class FindElderChooseDeviceAdapter(val list: MutableList<FindElderPersonDeviceBean.BodyBean.DataBean>,private val click:()->Unit):
    RecyclerView.Adapter<FindElderChooseDeviceAdapter.FindElderChooseDeviceViewHolder>() {
    inner class FindElderChooseDeviceViewHolder(val binding: ItemFindDeviceChooseDeviceLayoutBinding):
        RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FindElderChooseDeviceViewHolder {
        val binding = ItemFindDeviceChooseDeviceLayoutBinding.inflate(LayoutInflater.from(parent.context))
        return FindElderChooseDeviceViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: FindElderChooseDeviceViewHolder, position: Int) {
        val item = list[position]

        // deviceType, and for some types deviceIterationNumber, choose the image and label pair.
        // For example, type 1 with iteration "101" gives the img_bind_device_sos_device image,
        // type 1 with "2" or "3" gives the position card, and an unknown type falls back to the
        // watch pair.
        val result = when(item.deviceType) {
            0 -> {
                if(item.deviceIterationNumber=="-2"||item.deviceIterationNumber=="100") {
                    R.mipmap.img_device_watch_t_elder_card to "监护手表"
                } else {
                    R.mipmap.img_watch_find_elder to "监护手表" }
                }
            3 ->  R.mipmap.img_no_screen_watch to "定位手环"
            1 -> {
                if(item.deviceIterationNumber=="2"||item.deviceIterationNumber=="3") R.mipmap.img_position_card to "跌倒报警胸牌"
                else if(item.deviceIterationNumber=="101") R.mipmap.img_bind_device_sos_device to "求救定位器"
                else R.mipmap.img_sos_help_device to "求救定位器"
            }
            110 -> R.mipmap.img_crutches_find_elder to "智能拐杖"
            else -> R.mipmap.img_watch_find_elder to "监护手表"
        }

        holder.binding.imageView7.setImageResource(result.first)
        holder.binding.textView29.text = result.second

        holder.binding.root.clickWithTrigger {
            // Clearing every flag before setting this one keeps at most one item chosen. The radio
            // button repeats the same steps, so tapping either the row or the radio selects the
            // row.
            list.forEach {
               it.localChoose = false
            }
            item.localChoose = true
            notifyDataSetChanged()
            click()
        }
        holder.binding.radioBtnChoose.clickWithTrigger {
            list.forEach {
                it.localChoose = false
            }
            item.localChoose = true
            notifyDataSetChanged()
            click()
        }

        // The checked state comes only from localChoose, so after notifyDataSetChanged only the
        // chosen row shows as checked.
        holder.binding.radioBtnChoose.isChecked = item.localChoose
    }

}
