/*
 * Builds rows saying a device has been tied up, one row per stored alarm record whose JSON content
 * is parsed into a push bean. Unlike the other home adapters, it takes the displayed time from the
 * parsed content rather than from the record itself. The body text comes from one of two format
 * strings, chosen by whether the bean has a non-blank position description.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.view.JustifyTextView
import com.valrovex.business.R
import com.valrovex.business.module.jpush.jpushbean.JpushDeviceTiedUpBean

class DeviceBeenTiedUpAdapter(listBean:List<AlarmDetailDataBean>, mContext:Context):HomeBaseAdapter() {
     init {
        this.listBean = listBean
        this.mContext = mContext
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_alarmandtotal_device_tied_up, parent, false)
                return ViewHolderDeviceTiedUp(view)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val jPushTipBeanSub = GsonUtil().fromJsonWithDefaultValue(listBean[position].content, JpushDeviceTiedUpBean::class.java)
            val holder = viewHolder as ViewHolderDeviceTiedUp
            // The time is read from the parsed JSON bean, so the record's own recordTime field is
            // not used here.
            holder.time.text = DayUtil.getTimeForWeek(jPushTipBeanSub.recordTime, false)
            val deviceName = jPushTipBeanSub.deviceName
            val positionDesc = jPushTipBeanSub.positionDesc
            // For a null or blank position, tip2 gets the care object name twice, plus the owner
            // or an empty string; for example, positionDesc "" and deviceName "Sensor" give
            // "Sensor" as the second argument.
            if (positionDesc.isNullOrBlank()) {
                holder.contentText.text = String.format(
                    BaseApplication.getContext().resources.getString(R.string.device_tied_up_tip2),
                    jPushTipBeanSub.careObjectName,
                    (jPushTipBeanSub.positionDesc ?: "") + deviceName,
                    jPushTipBeanSub.deviceOwner ?: "",
                    jPushTipBeanSub.careObjectName
                )
            } else {

                // Here the fourth argument is the device type rather than the care object name,
                // and the position is prefixed directly, so "Bedroom" and "Sensor" give
                // "BedroomSensor".
                holder.contentText.text = String.format(
                    BaseApplication.getContext().resources.getString(R.string.device_tied_up_tip),
                    jPushTipBeanSub.careObjectName,
                    jPushTipBeanSub.positionDesc + deviceName,
                    jPushTipBeanSub.deviceOwner ?: "",
                    jPushTipBeanSub.deviceType
                )
            }
        }
        /**
         * A nested class rather than an inner one, so the holder keeps no reference to the
         * adapter.
         */
        class ViewHolderDeviceTiedUp(view: View) : RecyclerView.ViewHolder(view) {
            var contentText: JustifyTextView = view.findViewById(R.id.content_text)
            var time: TextView = view.findViewById(R.id.time)

        }
    }
