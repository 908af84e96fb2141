/*
 * Lists devices for selection, one row per entry in mutableList, and keeps a single choice in
 * mutableSelectList, a Boolean per row supplied by the caller. Binding sets each row's icon and
 * radio state from that list. Tapping an unselected row clears every flag, marks the tapped row,
 * reports its position through callback and rebinds all rows, so only one radio button stays
 * checked. mutableSelectList must be at least as long as mutableList, since both are indexed by
 * the same position.
 */
package com.valrovex.business.ui.mainbusiness.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DeviceNewEnum
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.FindDeviceListReqBean
import com.valrovex.business.databinding.ItemFindDeviceBinding

/**
 * 描    述: 设备查找页面的展示适配器
 */
class FindDeviceListAdapter(
    var context: Context,
    private val mutableSelectList: MutableList<Boolean>,
    private var mutableList: List<FindDeviceListReqBean.BodyBean.DeviceListBean>,
    var callback: ((Int) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolderFindDevice(
            ItemFindDeviceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = mutableList.size


    inner class ViewHolderFindDevice(val binding: ItemFindDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    /**
     * 重置所有的选中状态
     */
    private fun resetStatue() {
        // Clears the flags in place, so the caller's list reference sees the change.
        for (i in mutableSelectList.indices) {
            mutableSelectList[i] = false
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewholder = holder as ViewHolderFindDevice

        // Both icons start hidden because holders are reused. The deviceType branch below reveals
        // at most one, and types with no branch leave both hidden.
        viewholder.binding.imgDeviceWatch.visibility = View.GONE
        viewholder.binding.imgDeviceHelplocation.visibility = View.GONE

        viewholder.binding.radioButton.isChecked = false
        // The radio button mirrors mutableSelectList, and selection changes only through the row
        // click below.
        viewholder.binding.radioButton.isChecked = mutableSelectList[position]
        val deviceName = DeviceNewEnum.getDisplayDeviceName(
            mutableList[position].deviceType,
            mutableList[position].deviceIterationNumber
        )

        // 移除单选按钮的监听器
        viewholder.binding.radioButton.setOnCheckedChangeListener(null)
        when (mutableList[position].deviceType) {
            0 -> {
                viewholder.binding.imgDeviceWatch.visibility = View.VISIBLE
                // For type 0, the iteration number "-2" picks the alternate watch image and any
                // other value picks the default one.
                when (mutableList[position].deviceIterationNumber) {
                    "-2" ->viewholder.binding.imgDeviceWatch.setImageResource(R.mipmap.img_device_watch_wr1)
                    else ->viewholder.binding.imgDeviceWatch.setImageResource(R.mipmap.img_device_watch)
                }
            }

            1 -> {//助老卡
                viewholder.binding.imgDeviceHelplocation.visibility = View.VISIBLE

                // Type 1 has three images: "0" and "100" each get their own, and every other
                // iteration number falls back to the card image.
                when (mutableList[position].deviceIterationNumber) {
                    "0" -> {
                        viewholder.binding.imgDeviceHelplocation.setImageResource(R.mipmap.img_device_helplocation)
                    }

                    "100" -> {
                        viewholder.binding.imgDeviceHelplocation.setImageResource(R.mipmap.img_device_helplocation1)
                    }

                    else -> {
                        viewholder.binding.imgDeviceHelplocation.setImageResource(R.mipmap.img_device_card)
                    }
                }
            }

            3 -> {//手环
                viewholder.binding.imgDeviceHelplocation.visibility = View.VISIBLE
                viewholder.binding.imgDeviceHelplocation.setImageResource(R.mipmap.img_oldmantab_bandwatch)
            }

            15 -> {
                viewholder.binding.imgDeviceHelplocation.visibility = View.VISIBLE
                viewholder.binding.imgDeviceHelplocation.setImageResource(R.mipmap.img_guard_care)
            }

        }
        // Combines the row's careObjectName with the display name DeviceNewEnum derived from the
        // same row's type and iteration number.
        viewholder.binding.tvDeviceDesc.text =
            "${mutableList[position]?.careObjectName}长者 的${deviceName}"
        viewholder.binding.llParent.clickWithTrigger() {
            // Tapping the already selected row does nothing, so callback fires only when the
            // choice changes. For example, with flags [true, false], tapping row 1 gives [false,
            // true] and invokes callback(1).
            if (!mutableSelectList[position]) {
                resetStatue()
                mutableSelectList[position] = true
                this.callback.invoke(position)
                // A full refresh is needed because the previously checked row, not just this one,
                // must be rebound to clear its radio button. It also rebinds every click listener
                // with its current position.
                notifyDataSetChanged()
            }

        }

    }


}
