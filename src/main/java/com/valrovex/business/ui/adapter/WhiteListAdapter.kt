/*
 * Shows whitelist entries, each with a person name and phone, a status badge and a tip line. The
 * wording depends on deviceType and devicePosition, which the caller sets as mutable properties.
 * The list is shared with the caller and edited in place: a row's delete control removes its
 * entry, calls deleteAction, then rebinds every row. haveFullSign decides whether the last row
 * draws its divider.
 */
package com.valrovex.business.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.toNameShort
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.InWhiteBean
import com.valrovex.business.databinding.ItemWhiteListLayoutBinding

class WhiteListAdapter(
    val list: MutableList<InWhiteBean.BodyBean.DataBean>,
    val deleteAction: () -> Unit
) :
    RecyclerView.Adapter<WhiteListAdapter.WhiteListViewHolder>() {
    /**
     * Picks the device wording in onBindViewHolder; the default 0 falls into the else branch.
     */
    var deviceType: Int = 0

    /**
     * Set to true when a full-count notice follows the list, so the last row leaves out its
     * divider.
     */
    var haveFullSign: Boolean = false
    /**
     * Inserted into the wording only for types 2, 299, 5, 999, 55, 56 and 57.
     */
    var devicePosition: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WhiteListViewHolder {
        return WhiteListViewHolder(
            ItemWhiteListLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: WhiteListViewHolder, position: Int) {
        val bean = list[position]
        // 最后一项且存在满数提示，不显示最后一根线
        if (position == list.size - 1 && haveFullSign) {
            holder.binding.line.visibility = View.GONE
        } else {
            holder.binding.line.visibility = View.VISIBLE
        }
        val haveEffectDesc = when (deviceType) {
            1 -> {
                "拨打长者 求救定位器"
            }

            2, 299 -> {
                "拨打${devicePosition} 活动探测对讲器"
            }

            5, 999 -> {
                "拨打${devicePosition} 跌倒报警器"
            }

            110 -> {
                "拨打长者 智能拐杖"
            }

            55, 56, 57 -> {
                "拨打${devicePosition} 无线对讲分机"
            }

            else -> {
                "拨打长者 监护手表"
            }
        }
        // Reset on every bind, since a reused holder may still be GONE from an entry with status
        // -1.
        holder.binding.tvHaveEffect.visibility = View.VISIBLE
        // Status 3 gives the blue "in effect" badge and a tip that ends with the device wording.
        // Any other status gives the grey pending badge, and -1 also clears the tip and hides the
        // badge.
        if (bean.status == 3) {
            holder.binding.tvHaveEffect.setTextColor(Color.parseColor("#1B9CFF"))
            holder.binding.tvHaveEffect.setBackgroundResource(R.drawable.shape_have_effect)
            holder.binding.tvPhoneTips.text = "该守护人已能正常$haveEffectDesc"
            holder.binding.tvHaveEffect.text = "已生效"
        } else {
            holder.binding.tvHaveEffect.setTextColor(Color.parseColor("#7D7D7D"))
            holder.binding.tvHaveEffect.setBackgroundResource(R.drawable.shape_have_no_effect)
            holder.binding.tvHaveEffect.text = "待生效"
            holder.binding.tvPhoneTips.text = "该守护人已添加成功，生效后App将提醒"
            if (bean.status == -1) {
                holder.binding.tvPhoneTips.text = ""
                holder.binding.tvHaveEffect.visibility = View.GONE
            }
        }

        holder.binding.tvPersonName.text = bean.name?.toNameShort() ?: ""
        holder.binding.tvPhone.text = bean.phone ?: ""
        // deleteAction runs after removal, so it sees the shorter list. notifyDataSetChanged then
        // rebinds every row, so each handler captures its new index.
        holder.binding.llDelete.clickWithTrigger {
            list.removeAt(position)
            deleteAction.invoke()
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class WhiteListViewHolder(val binding: ItemWhiteListLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
}
