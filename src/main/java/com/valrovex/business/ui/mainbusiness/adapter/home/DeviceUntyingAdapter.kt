/*
 * Shows device unbinding records as one sentence plus a time. Each bind parses the entry's JSON
 * content into a JpushDeviceBindBean and chooses one of three sentence shapes: one by device type
 * that names the cared-for elder, one for a non-empty address, and a plain fallback. All three
 * branches take the time from the parsed bean. Holders find the justified text view and the time
 * view by id once, at creation.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.view.JustifyTextView
import com.valrovex.business.R
import com.valrovex.business.module.jpush.jpushbean.JpushDeviceBindBean

/**
 * desc   :解绑设备
 */
class DeviceUntyingAdapter(listBean: MutableList<out AlarmDetailDataBean>, mContext: Context) :
    HomeBaseAdapter() {
    init {
        this.listBean = listBean
        this.mContext = mContext
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ViewHolderDeviceUntying
        val adBean: AlarmDetailDataBean = listBean[position]
        val bean = GsonUtil().fromJsonWithDefaultValue(
            adBean.content,
            JpushDeviceBindBean::class.java
        )
        val deviceName = bean.deviceName
        // A null deviceType becomes the text "null", which matches none of the type tests and so
        // falls through to the address or fallback sentence.
        val type = bean.deviceType ?: "null"
        // Only "6" must match exactly, while the others match as substrings, so "10", "110" or
        // "1014" all pick the elder sentence.
        if (type == "6" || type.contains("10") || type.contains("17") || type.contains("15") || type.contains(
                "14"
            ) || type.contains("16") || type.contains("20")
        ) {
            holder.contentText.text = String.format(
                "%s 解绑了 %s长者 的%s",
                bean.accountName,
                bean.careObjectName,
                deviceName
            )
            // In every branch the time is the parsed payload's recordTime, not the list entry's.
            holder.time.text = DayUtil.getTimeForWeek(bean.recordTime,false)

        } else if (!TextUtils.isEmpty(bean.address)) {
            // positionDesc is put before the device name with no separator, and a null
            // positionDesc adds nothing, so "Kitchen" and "Sensor" give "KitchenSensor".
            holder.contentText.text = String.format(
                "%s解绑了%s的 %s",
                bean.accountName,
                bean.address,
                (bean.positionDesc ?: "") + deviceName
            )
            holder.time.text = DayUtil.getTimeForWeek(bean.recordTime,false)

        } else {
            holder.contentText.text = String.format(
                "%s解绑了 %s",
                bean.accountName,
                (bean.positionDesc ?: "") + deviceName
            )
            holder.time.text = DayUtil.getTimeForWeek(bean.recordTime,false)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolderDeviceUntying(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_alarmandtotal_device_untying, parent, false)
        )
    }

    class ViewHolderDeviceUntying(view: View) : RecyclerView.ViewHolder(view) {
        var contentText: JustifyTextView = view.findViewById(R.id.content_text)
        var time: TextView = view.findViewById(R.id.time)
    }
}
