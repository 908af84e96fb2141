/*
 * Lists video devices as rows labelled "查看 <name> 摄像头画面". A tap on a row's label forwards that
 * row's bean to onItemClick.
 */
package com.valrovex.business.ui.mainbusiness.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.base.bean.reqbean.CallFragmentDevice
import com.valrovex.business.databinding.ItemVideoDeviceLayoutBinding

class VideoDeviceAdapter(
    val careObjectName: String,
    val list: List<CallFragmentDevice.BodyBean.VideoDeviceListBean>,
    val onItemClick: (CallFragmentDevice.BodyBean.VideoDeviceListBean) -> Unit
) : RecyclerView.Adapter<VideoDeviceAdapter.PhoneListViewHolder>() {

    inner class PhoneListViewHolder(val binding: ItemVideoDeviceLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneListViewHolder {
        return PhoneListViewHolder(
            ItemVideoDeviceLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: PhoneListViewHolder, position: Int) {
        val bean = list[position]
        holder.binding.tvDes.clickWithTrigger {
            onItemClick(bean)
        }
        // A null deviceName is replaced so the label never contains the word null.
        holder.binding.tvDes.text = "查看 ${bean.deviceName ?: ""} 摄像头画面"
        // Unlike PhoneDeviceAdapter, the last row always hides its bottom view, with no flag or
        // more-data check, and INVISIBLE keeps the row height unchanged. With two items, only
        // position 1 is hidden.
        if (list.size == position + 1) {
            holder.binding.bottomView.visibility = View.INVISIBLE
        } else {
            holder.binding.bottomView.visibility = View.VISIBLE
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }


}
