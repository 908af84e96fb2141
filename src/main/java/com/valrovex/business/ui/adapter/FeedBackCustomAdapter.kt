/*
 * Lists feedback replies and binds each reply's name, creation time and content into one row.
 */
package com.valrovex.business.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.business.base.bean.reqbean.FeedBackResultItemBean
import com.valrovex.business.databinding.ItemCustomFeedBackLayoutBinding

class FeedBackCustomAdapter : RecyclerView.Adapter<FeedBackCustomAdapter.FeedBackViewHolder>() {
    /**
     * Starts empty. The owner fills this list and has to notify the adapter itself, because
     * nothing here does.
     */
    val list : MutableList<FeedBackResultItemBean.BodyBean.ListBean.FeedbackReplyListBean> = mutableListOf()
    inner class FeedBackViewHolder(val binding : ItemCustomFeedBackLayoutBinding) : RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedBackViewHolder {
        return FeedBackViewHolder(
            ItemCustomFeedBackLayoutBinding.inflate(
            LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: FeedBackViewHolder, position: Int) {
       val itemData = list[position]
        holder.binding.apply {
            tvCustomName.text = itemData.name ?: ""
            // A missing createTime is passed as 0, and DayUtil.getTimeForWeek formats it with
            // false as its second argument. A null name or content shows as empty text instead.
            tvCustomTime.text = DayUtil.getTimeForWeek(itemData.createTime ?: 0,false)
            tvFeedBackContent.text = itemData.content ?: ""
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
