/*
 * Binds uric acid records into the shared sugar record layout, reusing the list, context and
 * interaction helpers of GuardAdapter. Each item's data field is a JSON string that is parsed into
 * a DataBean, and the first entry of its deviceTrackList supplies the time and value. Normal
 * ranges come from MMKV, with built-in defaults, and are shown in a dialog on demand. The
 * interaction area is then passed to initInteractionAdapter. Any exception during binding is
 * logged, and the row is left as far as it got.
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

/**
 * 尿酸记录适配器
 */
class AcidRecordAdapter(
    context: Context,
    list: List<GuardResBean.BodyBean.ListBean>,
    userName: String,
    careObjectId: String,
    parentAdapter: GuardAdapter
) :
    GuardAdapter(context, list, userName, careObjectId, parentAdapter) {
    /**
     * Range keys are read from this store on every bind, so values written to it later show up the
     * next time a row binds.
     */
    val mmkv = MMKV.defaultMMKV()

    class HealthCheckupRecordViewHolder(val binding: ItemSugarRecordBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSugarRecordBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return HealthCheckupRecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns this holder type, so the cast holds.
        holder as HealthCheckupRecordViewHolder
        try {
            // Time and value start empty so a row that is not filled shows no earlier record.
            holder.binding.time.text = ""
            holder.binding.tvMeasureTime.text = ""
            holder.binding.tvMeasureNumber.text = ""
            // A null parse result skips the whole row update.
            val dataBean = GsonUtil().fromJsonWithDefaultValue(mList[position].data, GuardResBean.BodyBean.ListBean.DataBean::class.java)
            dataBean?.let {
                // An empty deviceTrackList makes get(0) throw IndexOutOfBoundsException, which the
                // catch below logs; a null list skips the row.
                val bloodSugarBean = it.deviceTrackList?.get(0)
                bloodSugarBean?.let { bloodSugar ->
                    holder.binding.time.text = DayUtil.getTimeForWeek(bloodSugar.recordTime, false)
                    holder.binding.deviceTitle.text = "设备：血糖仪"
                    holder.binding.tvMeasureNumberPre.text = "尿酸："
                    holder.binding.interactiveNumber.setNumber(it.interactiveUnReadCount)
                    // An unread count of 0 or less hides the unread area; for example, 3 shows it.
                    if (it.interactiveUnReadCount > 0) {
                        holder.binding.llHaveRead.visibility = View.VISIBLE
                    } else {
                        holder.binding.llHaveRead.visibility = View.GONE
                    }
                    val interactionTips = holder.binding.interactionTips
                    GuardMessUtil.showHandImage(interactionTips)
                    holder.binding.tvMeasureTime.text = "测量时间: " + DayUtil.getTimeForWeek(bloodSugar.recordTime, false)
                    // The value is printed with its unit, for example 420 becomes "420μmol/L". The
                    // colour is always the same grey and is not compared with the ranges.
                    holder.binding.tvMeasureNumber.text = "${bloodSugar.uricAcid}μmol/L"
                    holder.binding.tvMeasureNumber.setTextColor(Color.parseColor("#666666"))
                    // The defaults apply when a key is absent, so the dialog then reads male
                    // 150~416 and female 89~357 μmol/L.
                    val uricWomanMin = mmkv.getString("uricWomanMin", "89")
                    val uricWomanMax = mmkv.getString("uricWomanMax", "357")
                    val uricMaleMax = mmkv.getString("uricMaleMax", "416")
                    val uricMaleMin = mmkv.getString("uricMaleMin", "150")
                    holder.binding.tvLookSugarAround.text = "查看尿酸正常范围>>"
                    // The listener is attached again on every bind, so the dialog text uses the
                    // ranges read during the latest bind.
                    holder.binding.tvLookSugarAround.clickWithTrigger {
                        val builder =
                            BaseDialog.Builder(mContext).setTitle("尿酸正常范围").setContentOne(
                                "尿酸的正常值通过酶法检测\n" +
                                        "男性：$uricMaleMin~$uricMaleMax" +
                                        "μmol/L\n女性：$uricWomanMin~$uricWomanMax" + "μmol/L"
                            )
                                .setContentOneFirstRowSuspension("\\d+?、").setPositiveButton(
                                    "我知道了"
                                ) { dialog, _ ->
                                    dialog.cancel()
                                }
                        val dialog = builder.create()
                        dialog.show()
                    }
                    val ll = holder.binding.llInteractive
                    val llHaveRead = holder.binding.llHaveRead
                    val ivPic = holder.binding.interaction
                    // The holder, its interaction views, the parsed bean and the position are
                    // handed on so the shared logic can fill the interaction section for this row.
                    initInteractionAdapter(holder, ll, it, position, llHaveRead, ivPic)
                }
            }
        } catch (e: Exception) {
            // Fields set before the failure keep their new values. Time and value stay empty, and
            // the rest keep whatever the recycled view showed before.
            Logger.d(e.toString())
        }
    }
}
