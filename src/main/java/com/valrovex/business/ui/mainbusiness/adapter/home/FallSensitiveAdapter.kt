/*
 * Lists fall-alarm sensitivity changes as rows with a time, a title, the setter's name and an
 * on/off icon. onCreateViewHolder inflates the view binding. onBindViewHolder parses the entry's
 * JSON content into a JpushFallSensitive, takes the time from the entry's recordTime and takes the
 * rest from the parsed bean. The init block hands the list and context to the HomeBaseAdapter
 * fields.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.R
import com.valrovex.business.databinding.ItemFallSensiviteLayoutBinding
import com.valrovex.business.module.jpush.jpushbean.JpushFallSensitive

/**
 * desc   :跌倒告警灵敏度变更
 */
class FallSensitiveAdapter(listBean: MutableList<out AlarmDetailDataBean>, mContext: Context) :
    HomeBaseAdapter() {
    init {
        this.listBean = listBean
        this.mContext = mContext
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFallSensiviteLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolderFallSensitive(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ViewHolderFallSensitive
        val data = listBean[position]
        // 跌倒告警灵敏度
        val data2: JpushFallSensitive =
            GsonUtil().fromJsonWithDefaultValue(data.content, JpushFallSensitive::class.java)
        holder.binding.tvTime.text = DayUtil.getTimeForWeek(data.recordTime,false)
        // A null title or setter name is shown as an empty string, so no "null" text appears.
        holder.binding.tvTitleDesc.text = data2.title ?: ""
        holder.binding.tvContentDesc.text = "设置人: ${data2.setterName ?: ""}"
        // Sensitivity 0 shows the closed-setting icon, and any other value, including negatives,
        // shows the open one.
        if (data2.fallAlarmSensitivity == 0) {
            holder.binding.image.setImageResource(R.mipmap.img_fall_close_setting)
        } else {
            holder.binding.image.setImageResource(R.mipmap.img_fall_open_setting)
        }
    }

    class ViewHolderFallSensitive(val binding: ItemFallSensiviteLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
}
