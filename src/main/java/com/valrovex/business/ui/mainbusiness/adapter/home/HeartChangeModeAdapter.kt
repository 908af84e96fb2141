/*
 * Shows heart-mode change alarm records in a RecyclerView. For each row, the record's JSON content
 * is parsed into a JpushHeartModeChange, and its description, setter account name and the record
 * time fill an ItemHeartModBinding row.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.databinding.ItemHeartModBinding
import com.valrovex.business.module.jpush.jpushbean.JpushHeartModeChange

class HeartChangeModeAdapter(listBean: List<AlarmDetailDataBean>, context: Context) : HomeBaseAdapter() {

    /**
     * Stores the list in the inherited listBean field, which onBindViewHolder reads with !!.
     */
    init {
        this.listBean = listBean
        mContext = context
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val inflate = ItemHeartModBinding.inflate(layoutInflater, parent, false)
        return HeartChangeModeViewHolder(inflate)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // If parsing returns null, the method returns before any view is set.
        val data = GsonUtil().fromJsonWithDefaultValue(listBean!![position].content, JpushHeartModeChange::class.java) ?: return
        val holder = viewHolder as HeartChangeModeViewHolder
        holder.binding.apply {
            tvTitleDesc.text = data.changeDesc
            tvSettingName.text = "设置人:" + data.accountName
            // The time comes from the record itself, not from the parsed JSON content.
            tvTime.text = DayUtil.getTimeForWeek(listBean!![position].recordTime, false)
        }

    }

    inner class HeartChangeModeViewHolder(val binding: ItemHeartModBinding) : RecyclerView.ViewHolder(binding.root)
}
