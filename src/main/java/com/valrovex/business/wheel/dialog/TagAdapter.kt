/*
 * Feeds a WWheelView rows built from a list of CareConfigBean. The wheel asks for the count,
 * creates holders from one row layout, then binds each position to show the bean's localDesc, with
 * a card shown only for the bean marked default.
 */
package com.valrovex.business.wheel.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.CareConfigBean
import com.valrovex.business.wheel.WWheelView

/**
 * 滚轮选择器的标签适配器。
 */
class TagAdapter(val list: List<CareConfigBean>) : WWheelView.WheelAdapter<TagAdapter.TagViewHolder>() {
    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(inflater: LayoutInflater, viewType: Int): TagViewHolder =
        TagViewHolder(inflater.inflate(R.layout.item_wheelview_tag, null, false))


    class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardView: CardView = itemView.findViewById(R.id.cv_default)
        val tv_name: TextView = itemView.findViewById(R.id.tv_name)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        // An out-of-range position leaves the holder untouched instead of throwing.
        val careConfigBean: CareConfigBean = list.getOrNull(position) ?: return
        // A null localIsDefault counts as not default, and INVISIBLE keeps the card's space so
        // every row keeps the same layout.
        holder.cardView.visibility = if (careConfigBean.localIsDefault == true) View.VISIBLE else View.INVISIBLE
        holder.tv_name.text = careConfigBean.localDesc
    }
}
