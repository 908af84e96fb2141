/*
 * Binds one blood-oxygen record row in a guard list. Each row's JSON in mList[position].data is
 * parsed into a DataBean, and only the first entry of its deviceTrackList is displayed: the record
 * time, the measure time and the bloodOxygen reading with a percent sign. Reference limits are
 * read from the default MMKV store on every bind. They are used to colour the reading and are
 * shown in a dialog opened from tvLookSugarAround. The unread count and the feedback views then go
 * to the inherited initInteractionAdapter, and any failure while binding is caught and logged.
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
import com.valrovex.business.databinding.TrackListOxygenRecordItemBinding
import com.orhanobut.logger.Logger
import com.tencent.mmkv.MMKV

/**
 * 血氧
 */


class GuardOxygenRecordAdapter(
    context: Context,
    list: MutableList<GuardResBean.BodyBean.ListBean>,
    userName: String,
    careObjectId: String,
    parentAdapter: GuardAdapter
) : GuardAdapter(context, list, userName, careObjectId, parentAdapter) {

    /**
     * Key-value store read on each bind, so a changed limit takes effect the next time a row is
     * bound.
     */
    val mmkv = MMKV.defaultMMKV()



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            TrackListOxygenRecordItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        // The holder keeps the generated binding, so onBindViewHolder reaches every view through
        // it.
        return HealthCheckupRecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns this holder type. It sits before
        // the try, so a different holder would throw uncaught.
        holder as HealthCheckupRecordViewHolder
        try {
            // Time and reading start empty so a row that is not filled shows no earlier record.
            holder.binding.time.text = ""
            holder.binding.measureTime.text = ""
            holder.binding.heartRate.text = ""
            val bean = GsonUtil().fromJsonWithDefaultValue(mList[position].data,GuardResBean.BodyBean.ListBean.DataBean::class.java)
            // A null bean or null list skips the whole row body. An empty list makes get(0) throw,
            // and the outer catch handles it.
            bean?.deviceTrackList?.get(0)?.let {
                holder.binding.time.text = DayUtil.getTimeForWeek(it.recordTime,false)
                holder.binding.interactiveNumber.setNumber(bean.interactiveUnReadCount)
                // The read/unread block shows only for a positive count. Zero hides it with GONE,
                // so it takes no space.
                if(bean.interactiveUnReadCount > 0){
                    holder.binding.llHaveRead.visibility = View.VISIBLE
                }else{
                    holder.binding.llHaveRead.visibility = View.GONE
                }
                val interactionTips = holder.binding.interactionTips
                GuardMessUtil.showHandImage(interactionTips)
                holder.binding.measureTime.text = "测量时间: ${DayUtil.getTimeForWeek(it.recordTime,false)}"
                holder.binding.heartRate.text = "${it.bloodOxygen}%"
                // Defaults apply only when the key is absent. The limits stay strings so the
                // dialog prints them exactly as stored.
                val bloodOxygenMin = mmkv.getString("bloodOxygenMin","95")
                val bloodOxygenMax = mmkv.getString("bloodOxygenMax","100")
                // toFloat throws on non-numeric text. This inner catch logs it, so the dialog and
                // interaction views below are still bound.
                holder.binding.heartRate.setTextColor(holder.defaultTextColors)
                try {
                    if ((bloodOxygenMin?.toFloat() ?: 0f) > it.bloodOxygen.toString().toFloat() || (bloodOxygenMax?.toFloat() ?: 0f) < it.bloodOxygen.toString().toFloat()
                    ) {
                        holder.binding.heartRate.setTextColor(Color.parseColor("#ff0000"))
                    }
                }catch (e: java.lang.Exception){
                    Logger.e(e.message.toString())
                }

                // The dialog shows the limit strings captured at this bind, not values read when
                // the user taps.
                holder.binding.tvLookSugarAround.clickWithTrigger {
                    BaseDialog.Builder(mContext)
                        .setTitle("血氧参考范围")
                        .setContentOne("血氧正常范围：${bloodOxygenMin}%~${bloodOxygenMax}%")
                        .setPositiveButton("我知道了") { dialog, _ ->
                            dialog.cancel()
                        }.create()
                        .show()
                }


                // These three views, the parsed bean and the position are handed together to the
                // inherited initInteractionAdapter.
                val llInteractive = holder.binding.llInteractive
                val llHaveRead = holder.binding.llHaveRead
                val interaction = holder.binding.interaction
                //事件反馈相关
                initInteractionAdapter(holder,llInteractive,bean,position,llHaveRead,interaction)
            }

        }catch (e: java.lang.Exception){
            // Any parse or binding error ends binding for this row and is only logged at debug
            // level.
            Logger.d("$e")
        }
    }

    /**
     * Holder exposing the oxygen row binding. It is a distinct type from the same-named holder in
     * the temperature adapter.
     */
    class  HealthCheckupRecordViewHolder(val binding: TrackListOxygenRecordItemBinding) :ViewHolder(binding.root) {
        val defaultTextColors = binding.heartRate.textColors
    }
}
