/*
 * Binds each guard list row to a blood glucose card. The row's JSON data string is parsed, and its
 * first device track supplies the measure time and value. The value is coloured against a fasting
 * range read from MMKV. Tapping the range link opens a dialog listing the fasting and postprandial
 * ranges from the same store. The unread count and the interaction views are then passed to
 * initInteractionAdapter.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.databinding.ItemSugarRecordBinding
import com.orhanobut.logger.Logger
import com.tencent.mmkv.MMKV

class SugarRecordAdapter(context: Context, list: List<GuardResBean.BodyBean.ListBean>, userName: String,
                         careObjectId: String, parentAdapter: GuardAdapter) : GuardAdapter(
    context, list, userName, careObjectId,parentAdapter
) {
    /**
     * Holds the generated binding, so binding code reaches the row's views without lookups.
     */
    class HealthCheckupRecordViewHolder(val binding: ItemSugarRecordBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Default MMKV store, read by key for the four glucose bounds each time a row is bound.
     */
    val mmkv = MMKV.defaultMMKV()

    override  fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * Holders only come from onCreateViewHolder below, which builds this type, so the cast
         * holds.
         */
        holder as HealthCheckupRecordViewHolder
        try {
            // Time and value start empty so a row that is not filled shows no earlier record.
            holder.binding.time.text = ""
            holder.binding.tvMeasureTime.text = ""
            holder.binding.tvMeasureNumber.text = ""
            val bean = GsonUtil().fromJsonWithDefaultValue(
                mList?.get(position)?.data, GuardResBean.BodyBean.ListBean.DataBean::class.java
            )
            // Only the first track entry is shown. A null list or bean returns early, while an
            // empty list throws in get(0) and is caught below; either way time and value stay
            // empty.
            val deviceTrackBean = bean?.deviceTrackList?.get(0)?:return
            holder.binding.time.text = DayUtil.getTimeForWeek(deviceTrackBean.recordTime, false)
            holder.binding.deviceTitle.text = "设备：血糖仪"
            holder.binding.interactiveNumber.setNumber(bean.interactiveUnReadCount?:0)
            // Parsed as (count ?: 0) > 0, so a null count hides the unread badge.
            if (bean.interactiveUnReadCount?:0 > 0) {
                holder.binding.llHaveRead.visibility = View.VISIBLE
            } else {
                holder.binding.llHaveRead.visibility = View.GONE
            }
            GuardMessUtil.showHandImage(holder.binding.interactionTips)
            holder.binding.tvMeasureTime.text="测量时间: "+DayUtil.getTimeForWeek(deviceTrackBean.recordTime, false)
            holder.binding.tvMeasureNumber.text= "${deviceTrackBean.bloodGlucose}mmol/L"
            // The bounds are stored as strings with fallbacks of 3.9 and 6.1; they are read here
            // once and reused by the dialog below.
            val minSugar = mmkv.getString("fastingBloodGlucoseMin","3.9")
            val maxSugar = mmkv.getString("fastingBloodGlucoseMax","6.1")
            // Reset to grey first, because a recycled holder may still carry red from an earlier
            // row.
            holder.binding.tvMeasureNumber.setTextColor(Color.parseColor("#666666"))
            try {
                // Values outside the fasting range are shown in red
                if (minSugar?.toFloat()?:0f > deviceTrackBean.bloodGlucose!! || maxSugar?.toFloat()?:0f < deviceTrackBean.bloodGlucose!!){
                    holder.binding.tvMeasureNumber.setTextColor(Color.parseColor("#ff0000"))
                }
            }catch (e :Exception){
                Logger.e(e.message.toString())
            }
            holder.binding.tvLookSugarAround.clickWithTrigger {
                // Fasting bounds come from the values read at bind time, while postprandial bounds
                // are read when clicked, with fallbacks of 6.2 and 7.8.
                BaseDialog.Builder(mContext)
                    .setTitle("血糖参考范围")
                    .setContentOne("空腹血糖："+ minSugar+"~"+ maxSugar+"mmol/L\n"+
                            "餐后2小时血糖："+mmkv.getString("postprandialBloodGlucoseMin","6.2")+"~"+mmkv.getString("postprandialBloodGlucoseMax","7.8")+"mmol/L")
                    .setContentTwo("提示：\n" +
                            "1、建议测空腹血糖。\n" +
                            "2、空腹血糖是指禁食8-12小时后清晨空腹测定的血糖。")
                    .setContentOneFirstRowSuspension("\\d+?、")
                    .setPositiveButton("我知道了"
                    ) { dialog, _ ->
                        dialog.cancel()
                    }
                    .create()
                    .show()
            }

            val llInteractive = holder.binding.llInteractive
            val llHaveRead = holder.binding.llHaveRead
            val interaction = holder.binding.interaction

            // Receives the holder, the bean and the interaction views, so the interaction section
            // follows the same parsed data.
            initInteractionAdapter(holder, llInteractive, bean, position, llHaveRead, interaction)
        }catch (e:Exception){
            Logger.d(e.toString())
        }

    }

    override   fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HealthCheckupRecordViewHolder(ItemSugarRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
