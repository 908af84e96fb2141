/*
 * Binds one body-temperature record row in a guard list. The row's JSON in mList[position].data is
 * parsed into a DataBean, and the first deviceTrackList entry supplies the record time, the
 * measure time and the bodyTemperature text. Low and high limits come from the default MMKV store
 * at each bind. They decide whether the reading is drawn red, and they fill the reference-range
 * dialog behind tvLookSugarAround. Unread-interaction state and the feedback views are passed to
 * the inherited initInteractionAdapter, and errors anywhere in binding are logged rather than
 * thrown.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.databinding.TrackListTemperatureRecordItemBinding
import com.orhanobut.logger.Logger
import com.tencent.mmkv.MMKV

class GuardTemperatureRecordAdapter(
    context: Context,
    list: MutableList<GuardResBean.BodyBean.ListBean>,
    userName: String,
    careObjectId: String,
    parentAdapter: GuardAdapter
) : GuardAdapter(context, list, userName, careObjectId, parentAdapter) {

    /**
     * Default MMKV instance, read afresh on every bind, so updated limits appear on the next bind
     * without rebuilding the adapter.
     */
    val mmkv = MMKV.defaultMMKV()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            TrackListTemperatureRecordItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        return HealthCheckupRecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Safe only because onCreateViewHolder always builds this holder; the cast runs outside
        // the try block.
        holder as HealthCheckupRecordViewHolder
        try {
            // Time and reading start empty so a row that is not filled shows no earlier record.
            holder.binding.time.text = ""
            holder.binding.measureTime.text = ""
            holder.binding.heartRate.text = ""
            val bean = GsonUtil().fromJsonWithDefaultValue(mList[position].data,
                GuardResBean.BodyBean.ListBean.DataBean::class.java)
            // Only index 0 of deviceTrackList is used. A null bean or list leaves the row body
            // unbound, and an empty list throws into the outer catch.
            bean?.deviceTrackList?.get(0)?.let {
                holder.binding.time.text = DayUtil.getTimeForWeek(it.recordTime,false)
                holder.binding.interactiveNumber.setNumber(bean.interactiveUnReadCount)
                // A count above zero shows the read/unread block; zero hides it with GONE.
                if(bean.interactiveUnReadCount > 0){
                    holder.binding.llHaveRead.visibility = View.VISIBLE
                }else{
                    holder.binding.llHaveRead.visibility = View.GONE
                }
                val interactionTips = holder.binding.interactionTips
                GuardMessUtil.showHandImage(interactionTips)
                holder.binding.measureTime.text = "测量时间: ${DayUtil.getTimeForWeek(it.recordTime,false)}"
                // The temperature is shown as the bodyTemperature text (with ℃, or a note when empty).
                holder.binding.heartRate.text = it.bodyTemperature
                // The colour is reset to grey before the range check because holders are reused. A
                // row previously drawn red would otherwise keep that colour.
                holder.binding.heartRate.setTextColor(Color.parseColor("#666666"))
                // Defaults are used only when a key is missing. For example, with no stored values
                // the dialog reads 36.0℃~37℃.
                val temperatureLow = mmkv.getString("temperatureLow","36.0")
                val temperatureHigh = mmkv.getString("temperatureHigh","37")
                // A non-numeric stored limit or reading makes toFloat throw. The catch logs it and
                // leaves the text grey.
                try {
                    val temperature = it.bodyTemperature.toString().replace("℃", "").trim().toFloat()
                    if ((temperatureLow?.toFloat() ?: 0f) > temperature || (temperatureHigh?.toFloat() ?: 0f) < temperature
                    ) {
                        holder.binding.heartRate.setTextColor(Color.parseColor("#ff0000"))
                    }
                }catch (e: java.lang.Exception){
                    Logger.e(e.message.toString())
                }

                // The dialog text is built from the limit strings read during this bind.
                holder.binding.tvLookSugarAround.clickWithTrigger {
                    BaseDialog.Builder(mContext)
                        .setTitle("体温参考范围")
                        .setContentOne("体温正常范围：${temperatureLow}℃~${temperatureHigh}℃")
                        .setPositiveButton("我知道了") { dialog, _ ->
                            dialog.cancel()
                        }.create()
                        .show()
                }


                // These views go with the bean and position to the inherited
                // initInteractionAdapter, which handles the event-feedback part of the row.
                val llInteractive = holder.binding.llInteractive
                val llHaveRead = holder.binding.llHaveRead
                val interaction = holder.binding.interaction
                //事件反馈相关
                initInteractionAdapter(holder,llInteractive,bean,position,llHaveRead,interaction)
            }

        }catch (e: java.lang.Exception){
            // Catches any parse or binding failure for this row and logs it, so the list keeps
            // binding other rows.
            Logger.d("$e")
        }
    }

    /**
     * Holder carrying the temperature row binding, separate from the oxygen adapter's holder of
     * the same name.
     */
    class  HealthCheckupRecordViewHolder(val binding: TrackListTemperatureRecordItemBinding) :ViewHolder(binding.root)
}
