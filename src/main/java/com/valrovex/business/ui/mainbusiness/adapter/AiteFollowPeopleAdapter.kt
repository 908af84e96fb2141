/*
 * Feeds a list of followed accounts, one row per account with its display name and head image.
 * Each row's view binding is kept in the view tag and reused when the row is recycled.
 */
package com.valrovex.business.ui.mainbusiness.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.squareup.picasso.Picasso
import com.valrovex.appbase.api.BaseApi
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.ContactAccountReqData
import com.valrovex.business.databinding.ItemAiteFollowpeopleBinding

/**
 * 选择要提醒的人：一行一个关注人（头像、名字）
 */
class AiteFollowPeopleAdapter(
    private val accountList: List<ContactAccountReqData.BodyBean.AccountListBean>?,
    private val mContext: Context
) : BaseAdapter() {

    /**
     * A null list counts as empty, so getView, which reads the list with !!, is not reached for
     * it.
     */
    override fun getCount(): Int = accountList?.size ?: 0

    override fun getItem(position: Int): Any? = accountList?.get(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = if (convertView == null) {
            ItemAiteFollowpeopleBinding.inflate(LayoutInflater.from(mContext), parent, false).also {
                it.root.tag = it
            }
        } else {
            convertView.tag as ItemAiteFollowpeopleBinding
        }
        val bean = accountList!![position]
        binding.familyName.text = bean.displayName
        if (bean.headImage.isNullOrEmpty()) {
            // A recycled row may still have a Picasso load pending for an earlier account.
            // Cancelling it stops that picture from replacing the default one.
            Picasso.get().cancelRequest(binding.familyIcon)
            binding.familyIcon.setImageResource(R.mipmap.img_defautuserimage)
        } else {
            // The head image is a path appended to IMAGE_MAIN_API; the default user image shows
            // until the load finishes.
            Picasso.get().load(BaseApi.IMAGE_MAIN_API + bean.headImage)
                .placeholder(R.mipmap.img_defautuserimage)
                .into(binding.familyIcon)
        }
        return binding.root
    }
}
