/*
 * Renders device parameter-setting records (msgType 76 to 80) as rows with a time, a description,
 * the setter's name and an icon chosen by message type. Each bind parses the entry's JSON content
 * into a JpushDeviceParamChangeBean and writes the shared fields. A when on msgType then picks the
 * icon and, for type 79 only, replaces the description with a medicine-reminder sentence. Only
 * listBean is passed in, and mContext is not set here.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.toNameShort
import com.valrovex.business.R
import com.valrovex.business.databinding.ItemDeviceParameterLayoutBinding
import com.valrovex.business.module.jpush.jpushbean.JpushDeviceParamChangeBean

/**
 * desc   :设备参数设置(msgType 76 77 78 79 80)
 */
class DeviceParameterSettingChangeAdapter(listBean: MutableList<out AlarmDetailDataBean>) :
    HomeBaseAdapter() {
    init {
        this.listBean = listBean
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as DeviceParameterViewHolder
        val bean = GsonUtil().fromJsonWithDefaultValue(
            listBean?.get(position)?.content,
            JpushDeviceParamChangeBean::class.java
        )
        // A missing entry or recordTime falls back to 0L before formatting.
        holder.binding.tvTime.text = DayUtil.getTimeForWeek(listBean?.get(position)?.recordTime?:0L,false)
        // This is written on every bind before the type switch, so a recycled row never keeps the
        // type-79 sentence from an earlier item when the new item leaves the text unchanged.
        holder.binding.titleContent.text = bean.content
        holder.binding.whoSetTv.text = "设置人：" + bean.accountName

        // msgType is compared as text, so 77 becomes "77" and selects the heart-time icon, and
        // unlisted types share the type-80 icon.
        val image = when (bean.msgType.toString()) {
            // 防走失设置
            "76" -> {
                // Only configType 0 picks the not-push icon, and 1 or any other value picks the
                // push icon.
                if (bean.configType == LEAVE_HOME_NOT_SUPPORT) {
                    R.mipmap.img_leave_home_not_push
                } else {
                    R.mipmap.img_leave_home_push
                }
            }
            "77" -> R.mipmap.img_wrong_heart_time_set
            "78" -> R.mipmap.img_watch_light_set
            "79" -> {
                val time = bean.time
                if (time != null) {
                    // Reminder times are joined with "、", so ["08:00", "20:00"] gives
                    // "08:00、20:00".
                    val timeText = time.joinToString("、")
                    holder.binding.titleContent.text="长者 ${bean.careObjectName?.toNameShort()}的监护手表每天${timeText}提醒长者吃药"
                }
                R.mipmap.img_medical_time_set
            }
            "80" -> R.mipmap.img_guard_time_set
            else -> R.mipmap.img_guard_time_set
        }
        holder.binding.image.setImageResource(image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemDeviceParameterLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DeviceParameterViewHolder(binding)
    }

    inner class DeviceParameterViewHolder(val binding: ItemDeviceParameterLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * These are the configType values for the leave-home setting, and the type-76 branch tests
     * only LEAVE_HOME_NOT_SUPPORT.
     */
    companion object {
        const val LEAVE_HOME_NOT_SUPPORT = 0
        const val LEAVE_HOME_SUPPORT = 1
    }
}
