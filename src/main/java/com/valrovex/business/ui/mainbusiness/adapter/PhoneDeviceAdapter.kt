/*
 * Binds a fixed list of callable devices to rows. Each row gets a call label and an image, chosen
 * from the device's deviceType and, for some types, from deviceIterationNumber or agentType. A tap
 * on the label goes to onItemClick and a tap on the settings view goes to settingClick, both with
 * the row's bean. Item count and positions come straight from the read-only list. The last row's
 * bottom view is hidden only when the caller sets showEndBottom and haveMore is false.
 */
package com.valrovex.business.ui.mainbusiness.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.CallFragmentDevice
import com.valrovex.business.databinding.ItemPhoneDeviceLayoutBinding

/**
 * haveMore only affects the last row's bottom view; it never adds extra rows to the count.
 */
class PhoneDeviceAdapter(
    val list: List<CallFragmentDevice.BodyBean.WhiteDeviceInfoListBean>,
    val haveMore:Boolean,
    val settingClick:(CallFragmentDevice.BodyBean.WhiteDeviceInfoListBean)->Unit,
    val onItemClick: (CallFragmentDevice.BodyBean.WhiteDeviceInfoListBean)-> Unit
) : RecyclerView.Adapter<PhoneDeviceAdapter.PhoneListViewHolder>() {

    // 为true且没有更多数据时，最后一个item不显示底部
    var showEndBottom=false;

    inner class PhoneListViewHolder(val binding: ItemPhoneDeviceLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneListViewHolder {
        return PhoneListViewHolder(
            ItemPhoneDeviceLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: PhoneListViewHolder, position: Int) {
        val bean = list[position]
        // Both branches set visibility because a recycled holder keeps whatever the previous row
        // left, so a non-admin row could otherwise show the settings view.
        if (bean.isAdmin==1){
            holder.binding.tvSettting.visibility=View.VISIBLE
        }else{
            holder.binding.tvSettting.visibility=View.GONE
        }
        // Handlers are attached on every bind so each lambda captures this position's bean, not a
        // bean from an earlier use of the holder.
        holder.binding.tvSettting.clickWithTrigger {
            settingClick(bean)
        }
        holder.binding.tvDes.clickWithTrigger {
            onItemClick(bean)
        }

        // 设置设备图片
        val imageRes = when (bean.deviceType) {
            110 -> {
                //智能拐杖
                holder.binding.tvDes.text = "拨打长者 ${"智能拐杖"}"
                R.mipmap.img_call_crutch
            }

            0 -> {
                // 手表
                holder.binding.tvDes.text = "拨打长者 ${"监护手表"}"
                if (bean.deviceIterationNumber =="-2"){
                    R.mipmap.img_call_watch_wr1
                }else{
                    R.mipmap.img_call_watch
                }
            }

            1 -> {
                // 定位器
                holder.binding.tvDes.text = "拨打长者 ${"求救定位器"}"
                R.mipmap.img_call_card
            }

            3 ->{
                // 手环
                holder.binding.tvDes.text = "拨打长者 ${"定位手环"}"
                R.mipmap.img_call_band
            }
            5->   {
                //跌倒设备
                holder.binding.tvDes.text="拨打${bean.positionDesc} ${"跌倒报警器"}"
                if (bean.deviceIterationNumber=="2"){
                    R.mipmap.img_call_fall_floor_device
                }else{
                    R.mipmap.img_call_fall_device
                }
            }
            2,6->{
                //对讲设备
                holder.binding.tvDes.text="拨打${bean.positionDesc} ${"活动探测对讲器"}"
                if (bean.deviceIterationNumber=="7"){
                    R.mipmap.img_call_life_device_seven
                }else{
                    R.mipmap.img_call_life_device
                }

            }
            55,56,57 ->{
                //对讲设备
                holder.binding.tvDes.text="拨打${bean.positionDesc} ${"无线对讲分机"}"
                // In this branch the image depends on agentType rather than deviceIterationNumber;
                // any agentType other than 3 reuses the fall device image.
                if (bean.agentType == 3){
                    R.mipmap.img_call_noline_device
                }else{
                    R.mipmap.img_call_fall_device
                }
            }

            else -> {
                //未知设备,同手表
                holder.binding.tvDes.text = "拨打长者 ${bean.deviceDesc}"
                R.mipmap.img_call_watch
            }
        }
        holder.binding.deviceView.setImageResource(imageRes)

        //判断最后一个item，是否显示底部
        if (showEndBottom && list.size == position + 1 && !haveMore) {
            holder.binding.bottomView.visibility = View.INVISIBLE
        } else {
            holder.binding.bottomView.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


}
