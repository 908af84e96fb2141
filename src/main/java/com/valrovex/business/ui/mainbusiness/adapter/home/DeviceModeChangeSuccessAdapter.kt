/*
 * Shows device mode-change success records as rows with a time and one line of text. Each bind
 * parses the entry's JSON content into a JpushDeviceModeChangeBean, takes its fourth data-class
 * component as the text and formats the entry's recordTime. The view holders look up their two
 * TextViews by id once, in the inflated layout.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.bean.reqbean.JpushDeviceModeChangeBean
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.R

/**
 * desc   :设备模式变更成功
 */
class DeviceModeChangeSuccessAdapter(
    listBean: MutableList<out AlarmDetailDataBean>,
    mContext: Context
) : HomeBaseAdapter() {
    init {
        this.listBean = listBean
        this.mContext = mContext
    }


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ViewHolderDeviceChangeMode
        // component4() returns the fourth primary-constructor property of the bean, so reordering
        // that class's properties changes which value appears here.
        val content = GsonUtil().fromJsonWithDefaultValue(
            listBean[position].content,
            JpushDeviceModeChangeBean::class.java
        ).component4()
        holder.time.text = DayUtil.getTimeForWeek(listBean[position].recordTime,false)
        holder.title.text = content
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolderDeviceChangeMode(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_alarmandtotal_device_mode_change_success, parent, false)
        )
    }

    /**
     * findViewById runs only when the holder is created, not on every bind.
     */
    class ViewHolderDeviceChangeMode(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView = view.findViewById(R.id.title_content)
        var time: TextView = view.findViewById(R.id.time)
    }
}
