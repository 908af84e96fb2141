/*
 * Binds each AMap search Tip to a result row, showing its name and its district joined to its
 * address, with a missing part read as empty; the divider line is hidden only on the first row.
 */
package com.valrovex.business.ui.adapter

import com.amap.api.services.help.Tip
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valrovex.business.R

class AddressSearchAdapter : BaseQuickAdapter<Tip, BaseViewHolder>(R.layout.item_address_search_result){
    override fun convert(holder: BaseViewHolder, item: Tip) {
        holder.setVisible(R.id.line, getItemPosition(item) != 0)
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_address_detail, (item.district?:"") + (item.address ?:""))
    }
}
