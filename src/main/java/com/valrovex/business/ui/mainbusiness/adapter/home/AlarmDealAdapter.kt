/*
 * Shows stored alarm-handling records. Each record's content JSON is parsed into JpushAlarmDeal,
 * whose title and description fill the row. The record's own recordTime gives the time shown. An
 * alarm level of 1 picks one icon, and any other level picks the other.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.R
import com.valrovex.business.module.jpush.jpushbean.JpushAlarmDeal

class AlarmDealAdapter(listBean: List<AlarmDetailDataBean>, mContext: Context) : HomeBaseAdapter() {
    /**
     * Sets the listBean and mContext fields declared in HomeBaseAdapter, which binding reads.
     */
    init {
        this.listBean = listBean
        this.mContext = mContext
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolderAlarmChange(LayoutInflater.from(parent.context).inflate(R.layout.item_alarm_change, parent, false))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        viewHolder as ViewHolderAlarmChange

        val bean = GsonUtil().fromJsonWithDefaultValue(listBean?.get(position)?.content,JpushAlarmDeal::class.java)
        // Destructuring is positional: the third, fifth and sixth components of JpushAlarmDeal are
        // taken, so reordering its properties changes what lands in each name.
        val (_, _, alarmLevel, _, followTitle, followDesc) = bean
        // The time comes from the stored record, not from the parsed content.
        viewHolder.tvTime.text = DayUtil.getTimeForWeek(listBean[position].recordTime, false)
        viewHolder.tvFollowDesc.text = followDesc
        viewHolder.tvFollowTitle.text = followTitle
        if (alarmLevel==1){
            viewHolder.mImage.setImageResource(R.mipmap.img_alram_change)
        }else{
            viewHolder.mImage.setImageResource(R.mipmap.img_alarm_change_center)
        }
    }

    inner class ViewHolderAlarmChange(view: View) : RecyclerView.ViewHolder(view) {
        var tvFollowTitle: TextView
        var tvTime: TextView
        var tvFollowDesc: TextView
        var mImage: ImageView

        /**
         * Views are looked up once per holder, so each bind only sets values.
         */
        init {
            tvFollowTitle = view.findViewById(R.id.title_content)
            mImage = view.findViewById(R.id.image)
            tvTime = view.findViewById(R.id.time)
            tvFollowDesc =view.findViewById(R.id.content_text)
        }

    }
}
