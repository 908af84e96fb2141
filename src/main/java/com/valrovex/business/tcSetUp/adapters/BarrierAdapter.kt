/*
 * Shows a list of barrier areas. Each row has a name, two size fields and two toggles, avoid-fall
 * and avoid-stay. A full bind fills every view. chooseFall and chooseStay flip a toggle in the
 * backing item and notify with a "fall" or "stay" payload, so the payload overload redraws only
 * that icon.
 */
package com.valrovex.business.tcSetUp.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valrovex.business.R
import com.valrovex.business.tcSetUp.bean.BarrierInfo

class BarrierAdapter: BaseQuickAdapter<BarrierInfo, BaseViewHolder>(R.layout.item_barrier) {

    init {
          // Registering these ids sends their taps to the adapter's child-click listener, and the
          // host screen reacts to them, for example by calling chooseFall or chooseStay.
          addChildClickViewIds(R.id.tv_barrier_name, R.id.tv_length, R.id.tv_width,
        R.id.ll_fall, R.id.ll_stay)
    }

    override fun convert(holder: BaseViewHolder, item: BarrierInfo) {
        // The title is built from the item's list index, so the first row reads 区域1, and titles
        // follow the items when rows move.
        val pos = getItemPosition(item)
        holder.setText(R.id.tv_title_area, "区域${pos+1}")
        holder.setText(R.id.tv_barrier_name, item.positionDesc)
        // The name is only grey when canEdit is false.
        if (item.canEdit)
            holder.setTextColorRes(R.id.tv_barrier_name,R.color.colorText)
        else
            holder.setTextColorRes(R.id.tv_barrier_name,R.color.lightblack)
        // A null length or width shows as an empty field instead of the text "null".
        holder.setText(R.id.tv_length, item.length?.toString()?: "")
        holder.setText(R.id.tv_width, item.width?.toString()?: "")
        if (item.avoidFall == true) {
            holder.setBackgroundResource(R.id.iv_fall, R.mipmap.img_radiobutton_statue_checked)
        } else holder.setBackgroundResource(R.id.iv_fall, R.mipmap.img_radiobutton_uncheck)
        if (item.avoidStay == true) {
            holder.setBackgroundResource(R.id.iv_stay, R.mipmap.img_radiobutton_statue_checked)
        } else holder.setBackgroundResource(R.id.iv_stay, R.mipmap.img_radiobutton_uncheck)
        // For serialNum "2", the two size labels become thickness and width instead of width and
        // length; the bound values stay in the same views.
        if (item.serialNum == "2"){
            holder.setText(R.id.tv_title_width, "厚度(米)")
            holder.setText(R.id.tv_length_pre, "宽度(米)")
        }else{
            holder.setText(R.id.tv_title_width, "宽度(米)")
            holder.setText(R.id.tv_length_pre, "长度(米)")
        }
    }

    // 局部刷新
    override fun convert(holder: BaseViewHolder, item: BarrierInfo, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Only the icon named by the payload is rebound, which avoids rebinding the whole row and
        // its text fields.
        if (payloads.contains("fall")) {
            if (item.avoidFall == true) {
                holder.setBackgroundResource(R.id.iv_fall, R.mipmap.img_radiobutton_statue_checked)
            } else {
                holder.setBackgroundResource(R.id.iv_fall, R.mipmap.img_radiobutton_uncheck)
            }
        }
        if (payloads.contains("stay")) {
            if (item.avoidStay == true) {
                holder.setBackgroundResource(R.id.iv_stay, R.mipmap.img_radiobutton_statue_checked)
            } else {
                holder.setBackgroundResource(R.id.iv_stay, R.mipmap.img_radiobutton_uncheck)
            }
        }

    }

    fun chooseFall(position: Int) {
        val data = getItem(position)
        // A null avoidFall counts as false, so the first tap sets it to true.
        data.avoidFall = !(data.avoidFall?:false)
        notifyItemChanged(position, "fall")
    }

    fun chooseStay(position: Int) {
        val data = getItem(position)
        data.avoidStay = !(data.avoidStay?:false)
        notifyItemChanged(position, "stay")
    }
}
