/*
 * Shows saved UserAccountBean entries in a list view, one row per bean with its userAccount text
 * and a delete icon. getView reuses rows through a ViewHolder kept in each row's tag. Each row
 * passes taps to chooseAction or deleteAction along with that row's bean.
 */
package com.valrovex.loginmodule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.greendao.model.UserAccountBean
import com.valrovex.loginmodule.R

class UserAccountAdapter(
    private val list: List<UserAccountBean>,
    mContext: Context,
    private val chooseAction: ((UserAccountBean) -> Unit),
    val deleteAction: ((UserAccountBean) -> Unit)
) : BaseAdapter() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(mContext)
    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder: ViewHolder
        var converView = convertView
        if (converView == null) {
            converView = layoutInflater.inflate(R.layout.item_user_account, null)
            viewHolder = ViewHolder(converView)
            converView.tag = viewHolder
        } else {
            // A reused row already carries its ViewHolder in tag, so findViewById runs only once
            // per inflated row.
            viewHolder = converView.tag as ViewHolder
        }

        val bean = list[position]
        viewHolder.accountNumber.text = bean.userAccount
        // Listeners are set again on every bind, so a reused row calls back with the bean now at
        // this position rather than the one it first showed.
        viewHolder.accountNumber.clickWithTrigger {
            chooseAction(bean)
        }

        viewHolder.imgDelete.clickWithTrigger {
            deleteAction(bean)
            // Redraws the rows from list, so the deleted entry disappears only if deleteAction
            // removed it from the list object given to this adapter.
            notifyDataSetChanged()
        }

        return converView!!
    }


    class ViewHolder(view: View) {
        var accountNumber: TextView = view.findViewById(R.id.accountNumber)
        var imgDelete: ImageView = view.findViewById(R.id.img_delete)

    }
}
