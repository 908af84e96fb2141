/*
 * Binds a list of CareConfigBean rows, each showing its callKeywordDesc text and a check icon when
 * isOpen is set; choose flips a row's isChoose flag and asks the list to redraw that row.
 */
package com.valrovex.business.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.CareConfigBean

/** note: 　文本选择
 *
 */
class TextChooseAdapter : BaseQuickAdapter<CareConfigBean, BaseViewHolder>(R.layout.item_text_choose) {
    override fun convert(holder: BaseViewHolder, item: CareConfigBean) {
        holder.setText(R.id.tv_text, item.getCallKeywordDesc())

        chooseStatusShow(holder, item)
    }

    /**
     * Refreshes that carry payloads also rerun the status icon update here.
     */
    override fun convert(holder: BaseViewHolder, item: CareConfigBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        chooseStatusShow(holder, item)
    }

    private fun chooseStatusShow(holder: BaseViewHolder, item: CareConfigBean) {
        if (item.isOpen()) {
            holder.setImageResource(R.id.iv_status, R.mipmap.address_check)
        } else {
            // A resource id of 0 clears the icon, so a recycled row never keeps a stale check
            // mark.
            holder.setImageResource(R.id.iv_status, 0)
        }
    }

    /** 选择
     *
     * @param pos Int
     */
    fun choose(pos: Int) {
        // pos must be a valid adapter index. Calling notifyItemChanged without a payload rebinds
        // the row through the two-argument convert.
        val item = getItem(pos)
        if (item.isChoose) {
            item.isChoose = false
            notifyItemChanged(pos)
        } else {
            item.isChoose = true
            notifyItemChanged(pos)
        }
    }
}
