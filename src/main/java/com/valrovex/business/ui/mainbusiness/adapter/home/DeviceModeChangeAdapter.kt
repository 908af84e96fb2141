/*
 * Binds device mode-change records from a list of AlarmDetailDataBean into rows that show a time,
 * a title and content, each with a link to a detail screen. onCreateViewHolder inflates the
 * view-binding layout. onBindViewHolder parses the JSON content of the entry at that position into
 * a JpushDeviceModeChangeBean, fills the row and attaches the navigation action. The init block
 * hands the list and context to the HomeBaseAdapter fields before any binding happens.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.reqbean.JpushDeviceModeChangeBean
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.databinding.ItemAlarmandtotalDeviceModeChangeBinding

/**
 * desc   :设备模式变更
 */
class DeviceModeChangeAdapter(listBean: MutableList<out AlarmDetailDataBean>, mContext: Context) :
    HomeBaseAdapter() {
    init {
        this.listBean = listBean
        this.mContext = mContext
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ViewHolderDeviceChangeMode
        // The entry's content string is JSON, and every shown field below is read from this parsed
        // bean, while the timestamp comes from the list entry itself.
        val bean = GsonUtil().fromJsonWithDefaultValue(
            listBean[position].content,
            JpushDeviceModeChangeBean::class.java
        )
        holder.binding.time.text = DayUtil.getTimeForWeek(listBean[position].recordTime,false)
        holder.binding.titleContent.text = bean.title
        holder.binding.contentText.text = bean.content
        // The listener is replaced on each bind, so a recycled row always opens the detail with
        // the values of the item it now shows.
        holder.binding.lookDetail.clickWithTrigger {
            // The route "/nyhaadr/modeChange" receives deviceType as an Int extra and iteration
            // and deviceMode as String extras, all read from the parsed bean.
            ARouter.getInstance().build("/nyhaadr/modeChange")
                .withInt("deviceType",bean.deviceType)
                .withString("iteration",bean.deviceIterationNumber)
                .withString("deviceMode",bean.mode)
                .navigation()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAlarmandtotalDeviceModeChangeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolderDeviceChangeMode(binding)
    }

    class ViewHolderDeviceChangeMode(val binding: ItemAlarmandtotalDeviceModeChangeBinding) :
        RecyclerView.ViewHolder(binding.root)
}
