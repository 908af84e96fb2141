/*
 * Binds one list entry reporting that a device's sleep mode has ended. onBindViewHolder parses the
 * entry's JSON data, takes its first track record, and shows the record time plus a message naming
 * the elder and the device. Then, based on device type, it shows or hides the divider and
 * description. Any failure is logged, and the row's time and message are cleared.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DeviceNewEnum
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.base.bean.reqbean.GuardResBean.BodyBean.ListBean
import com.valrovex.business.base.bean.reqbean.GuardResBean.BodyBean.ListBean.DataBean
import com.valrovex.business.databinding.TrackListEnterSleepOverlayoutBinding
import com.orhanobut.logger.Logger

/**
 *功能： 退出休眠模式
 */
class GuardEnterSleepOverAdapter(
    context: Context,
    name: String,
    careObjectId: String,
    list: List<ListBean>,
    parentAdapter: GuardAdapter
) :
    GuardAdapter(context, list, name, careObjectId, parentAdapter) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TrackListEnterSleepOverlayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceEnterSleepModeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is outside the try, so a holder of another type throws instead of being logged.
        holder as DeviceEnterSleepModeViewHolder
        try {
            val data = mList[position]
            val currentDataStr = data.data

            val deviceTrackListBean =
                GsonUtil().fromJsonWithDefaultValue(currentDataStr, DataBean::class.java)

            // Only the first record is used. Null data returns early, and an empty list makes
            // get(0) throw into the catch.
            val bean = deviceTrackListBean?.deviceTrackList?.get(0) ?: return
            holder.binding.time.text = DayUtil.getTimeForWeek(bean.recordTime, false)
            val deviceName = DeviceNewEnum.getDisplayDeviceName(bean.deviceType, bean.deviceIterationNumber)
            // bean.content must be valid JSON for a map, because a parse failure jumps to the
            // catch before the message and visibility are set.
            val result =
                Gson().fromJson<Map<String, Any>>(
                    bean.content,
                    object : TypeToken<Map<String, Any>>() {}.type
                )

            holder.binding.elderStatus.text = mUserName+"长者的"+deviceName+"休眠模式结束"

            // Type 1 with iteration "100" and type 3 hide the description. All other devices show
            // it. Both states are set explicitly so a recycled holder never keeps GONE from an
            // earlier row.
            if (bean.deviceType == 1 && bean.deviceIterationNumber == "100") {
                holder.binding.line1.visibility = View.GONE
                holder.binding.tvDesc.visibility = View.GONE
            } else if (bean.deviceType == 3){
                holder.binding.line1.visibility = View.GONE
                holder.binding.tvDesc.visibility = View.GONE
            } else {
                holder.binding.line1.visibility = View.VISIBLE
                holder.binding.tvDesc.visibility = View.VISIBLE
            }

        } catch (e: Exception) {
            // Errors are logged, and the row's texts are cleared so it shows nothing from an
            // earlier record.
            Logger.d(e.toString())
            holder.binding.time.text = ""
            holder.binding.elderStatus.text = ""
        }
    }

    class DeviceEnterSleepModeViewHolder(val binding: TrackListEnterSleepOverlayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }
}
