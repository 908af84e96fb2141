package com.valrovex.business.ui.pagging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.business.base.bean.reqbean.FeedBackResultItemBean
import com.valrovex.business.databinding.ItemFeedbackLayoutBinding
import com.valrovex.business.ui.adapter.FeedBackCustomAdapter

class FeedBackDetailAdapter(
    val lookPick: (pics: List<String>) -> Unit,
    val makeReadAction: (
        adapter: FeedBackDetailAdapter,
        feedBackId: String,
        position: Int
    ) -> Unit
) :
    PagingDataAdapter<FeedBackResultItemBean.BodyBean.ListBean, FeedBackDetailAdapter.FeedBackViewHolder>(
        object : DiffUtil.ItemCallback<FeedBackResultItemBean.BodyBean.ListBean>() {
            override fun areItemsTheSame(
                oldItem: FeedBackResultItemBean.BodyBean.ListBean,
                newItem: FeedBackResultItemBean.BodyBean.ListBean
            ): Boolean {
                // Rows are matched by feedbackId alone.
                return oldItem.feedbackId == newItem.feedbackId
            }

            override fun areContentsTheSame(
                oldItem: FeedBackResultItemBean.BodyBean.ListBean,
                newItem: FeedBackResultItemBean.BodyBean.ListBean
            ): Boolean {
                // Always false, so a row whose feedbackId still matches is rebound on every diff
                // and shows its current unread count and replies.
                return false
            }
        }) {

    lateinit var feedBackCustomAdapter: FeedBackCustomAdapter

    override fun onBindViewHolder(holder: FeedBackViewHolder, position: Int) {
        // getItem can return null for a placeholder, so every field below falls back to an empty
        // value or 0.
        val item = getItem(position)
        holder.binding.tvFeedBack.text = "反馈人:${item?.name}"
        holder.binding.tvTime.text = DayUtil.getTimeForWeek(item?.createTime ?: 0L, false)
        holder.binding.tvContent.text = item?.opinion ?: ""
        // Keeps the non-blank photos in order one to five. An empty list hides the view-pictures
        // button.
        val pics = mutableListOf<String>().apply {
            item?.photoOne?.apply { if (isNotBlank()) add(this) }
            item?.photoTwo?.run { if (isNotBlank()) add(this) }
            item?.photoThree?.run { if (isNotBlank()) add(this) }
            item?.photoFour?.run { if (isNotBlank()) add(this) }
            item?.photoFive?.run { if (isNotBlank()) add(this) }
        }
        if (pics.isNullOrEmpty()) {
            holder.binding.tvLookPic.visibility = View.GONE
        } else {
            holder.binding.tvLookPic.visibility = View.VISIBLE
        }
        // Set again on every bind so the listener holds this row's pictures and not those of the
        // item the recycled view showed before.
        holder.binding.tvLookPic.clickWithTrigger {
            lookPick(pics)
        }
        holder.binding.tvMarkRead.clickWithTrigger {
            // A null item sends an empty id and an unread count of 0.
            makeReadAction(this@FeedBackDetailAdapter, item?.feedbackId ?: "", item?.unReadNum ?: 0)
        }
        if ((item?.unReadNum ?: 0) > 0) {
            holder.binding.tvMarkRead.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the button's space, so rows keep the same layout whether or not they
            // have unread replies.
            holder.binding.tvMarkRead.visibility = View.INVISIBLE
        }
        holder.binding.subscripView.setNumber(
            item?.unReadNum ?: 0
        )
        // Each bind puts a fresh reply adapter on the row. The property ends up holding the
        // adapter of the row bound most recently.
        feedBackCustomAdapter=FeedBackCustomAdapter()
        holder.binding.customFeedBackReyclerView.adapter=feedBackCustomAdapter
        feedBackCustomAdapter.list.clear()
        feedBackCustomAdapter.list.addAll(
            item?.feedbackReplyList ?: emptyList()
        )
        feedBackCustomAdapter.notifyDataSetChanged()
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FeedBackViewHolder {
        val binding = ItemFeedbackLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        feedBackCustomAdapter=FeedBackCustomAdapter()
        // The layout manager is set once per holder here. Binds only swap the adapter.
        binding.customFeedBackReyclerView.layoutManager= LinearLayoutManager(parent.context)
        binding.customFeedBackReyclerView.adapter=feedBackCustomAdapter
        return FeedBackViewHolder(binding)
    }

    inner class FeedBackViewHolder(val binding: ItemFeedbackLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
}
