/*
 * Renders one list row of physiology readings for a monitored person. Each bind parses the item's
 * JSON data into a DataBean, takes only the first entry of its deviceTrackList, and parses that
 * entry's content JSON into a PhysiologyInfoBean. Each reading found there fills and reveals its
 * own text view. The row's interaction area is handed to the inherited initInteractionAdapter. The
 * ECG hex string becomes chart points. Chart look (axes, ranges, gestures) is applied once per
 * created holder by chartStyle, while setCommonData replaces the plotted data on every bind.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.base.bean.reqbean.PhysiologyInfoBean
import com.valrovex.business.databinding.TrackListPhysiologyLayoutBinding
import com.orhanobut.logger.Logger

/**
 * @Description:    生理data
 */
class GuardPhysiologyInfoAdapter(
    context: Context,
    name: String,
    careObjectId: String,
    list: List<GuardResBean.BodyBean.ListBean>,
    parentAdapter: GuardAdapter
) : GuardAdapter(context, list, name, careObjectId, parentAdapter) {

    /**
     * Every holder this adapter creates is a DeviceNeedAdjustViewHolder, which is what makes the
     * cast in onBindViewHolder hold.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DeviceNeedAdjustViewHolder(
            TrackListPhysiologyLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false).also {
                // Styling runs here, once per inflated view, so rebinding a recycled row only has
                // to swap the chart data.
                chartStyle(it)
            }
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Cast is valid only because onCreateViewHolder never returns another holder type.
        val viewHolder = holder as DeviceNeedAdjustViewHolder
        // 根据位置获取对应的数据项
        val item = mList[position] as GuardResBean.BodyBean.ListBean
        // Readings start hidden so a row without track data shows none of a previous item's values.
        viewHolder.binding.heartRate.visibility = View.GONE
        viewHolder.binding.bloodPressPre.visibility = View.GONE
        viewHolder.binding.bloodPressContent.visibility = View.GONE
        viewHolder.binding.temptureContent.visibility = View.GONE
        viewHolder.binding.bloodOxygenContent.visibility = View.GONE
        viewHolder.binding.bloodSugar.visibility = View.GONE
        viewHolder.binding.ecgTv.visibility = View.GONE
        viewHolder.binding.chart.visibility = View.GONE
        // 将data转化bean
        GsonUtil().fromJsonWithDefaultValue(item.data, GuardResBean.BodyBean.ListBean.DataBean::class.java)
            ?.let { dataBean ->
                dataBean.deviceTrackList?.let {
                    // Only the first track record is shown; an empty list or null data leaves the
                    // row with every reading hidden by the reset above.
                    it.firstOrNull()?.let { bean ->
                        // bean的content转cntentBean
                        val contentBean = GsonUtil().fromJsonWithDefaultValue(
                            bean.content, PhysiologyInfoBean::class.java
                        )
                        // 数据填充
                        viewHolder.binding.time.text = DayUtil.getTimeForWeek(bean.createTime, false)
                        // The badge shows the unread interaction count, and the read-state block
                        // below is visible only when that count is above zero.
                        viewHolder.binding.interactiveNumber.setNumber(dataBean.interactiveUnReadCount)//交互消息
                        if (dataBean.interactiveUnReadCount > 0) {
                            viewHolder.binding.llHaveRead.visibility = View.VISIBLE
                        } else {
                            viewHolder.binding.llHaveRead.visibility = View.GONE
                        }
                        GuardMessUtil.showHandImage(viewHolder.binding.interactionTips)//震动交互消息动画
                        //心率
                        contentBean.heartRate?.let {
                            // Heart rate is shown only when present; the else branch re-hides it
                            // so the line never depends on the earlier reset alone.
                            viewHolder.binding.heartRate.text = "心率：${it}次/分钟"
                            viewHolder.binding.heartRate.visibility = View.VISIBLE
                        } ?: run { viewHolder.binding.heartRate.visibility = View.GONE }
                        //血压
                        if (contentBean.diastolicPressure == null && contentBean.systolicPressure == null) {
                            viewHolder.binding.bloodPressPre.visibility = View.GONE
                            viewHolder.binding.bloodPressContent.visibility = View.GONE
                        } else {
                            viewHolder.binding.bloodPressPre.visibility = View.VISIBLE
                            viewHolder.binding.bloodPressContent.visibility = View.VISIBLE

                            // The text depends on which pressures exist, e.g. systolic 120 and
                            // diastolic 80 give "收缩压120mmHg，舒张压80mmHg", while diastolic 80 alone
                            // gives "舒张压80mmHg".
                            if (contentBean.diastolicPressure != null && contentBean.systolicPressure != null) {
                                viewHolder.binding.bloodPressContent.text =
                                    "收缩压" + contentBean.systolicPressure + "mmHg，舒张压" + contentBean.diastolicPressure + "mmHg"
                            } else if (contentBean.diastolicPressure != null) {
                                viewHolder.binding.bloodPressContent.text =
                                    "舒张压" + contentBean.diastolicPressure + "mmHg"
                            } else {
                                viewHolder.binding.bloodPressContent.text =
                                    "收缩压" + contentBean.systolicPressure + "mmHg"
                            }
                            // Keeps the plain text just built so each color rule below can restyle
                            // it; the color is reset to the default first because a recycled row
                            // may still be red.
                            var bloodPressContent = viewHolder.binding.bloodPressContent.text
                            viewHolder.binding.bloodPressContent.setTextColor(
                                BaseApplication.getContext().resources.getColor(R.color.qianblack)
                            )

                            try {
                                // Value 1 and any unmatched value keep the default color. Value 3
                                // turns the whole line red. Values 4 and 5 color only the
                                // diastolic or the systolic part.
                                when (bean.bloodPressureIsShow) {
                                    1 -> {
                                        viewHolder.binding.bloodPressContent.text = bloodPressContent
                                    }
                                    3 -> {
                                        viewHolder.binding.bloodPressContent.setTextColor(
                                            BaseApplication.getContext().resources.getColor(R.color.red)
                                        )
                                        viewHolder.binding.bloodPressContent.text = bloodPressContent
                                    }
                                    4 -> {
                                        val style = SpannableStringBuilder()
                                        style.append(bloodPressContent)
                                        //设置文字颜色
                                        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#ff0000"))

                                        // The span starts at the diastolic label and spans label,
                                        // value and unit. With 120/80 the label sits at index 11
                                        // and the span ends at 20, which is the end of the text.
                                        val indexOf1 = bloodPressContent.indexOf("舒张压", 0, false)
                                        style.setSpan(
                                            foregroundColorSpan, indexOf1, indexOf1 +
                                                    ("舒张压" + contentBean.diastolicPressure + "mmHg").length,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        viewHolder.binding.bloodPressContent.text = style
                                    }
                                    5 -> {
                                        val style = SpannableStringBuilder()
                                        style.append(bloodPressContent)
                                        //设置文字颜色
                                        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#ff0000"))


                                        // The systolic label is at index 0 whenever systolic is
                                        // present, so with 120/80 the span covers indices 0 to 10,
                                        // "收缩压120mmHg".
                                        val indexOf = bloodPressContent.indexOf("收缩压", 0, false)
                                        style.setSpan(
                                            foregroundColorSpan,
                                            indexOf,
                                            indexOf +
                                                    ("收缩压" + contentBean.systolicPressure + "mmHg").length,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        viewHolder.binding.bloodPressContent.text = style
                                    }
                                }
                            } catch (e: Exception) {
                                // An out-of-range span (label not found, index -1) throws here; it
                                // is logged and the row keeps the plain text already set.
                                Logger.d("数据截取异常" + e.message)
                            }
                        }
                        //体温
                        contentBean.bodyTemperature?.let {
                            // Temperature text is built as the value followed by the
                            // degree-Celsius sign.
                            viewHolder.binding.temptureContent.text = "体温：${it}\u2103"
                            viewHolder.binding.temptureContent.visibility = View.VISIBLE
                        } ?: run { viewHolder.binding.temptureContent.visibility = View.GONE }
                        //血氧
                        contentBean.bloodOxygen?.let {
                            viewHolder.binding.bloodOxygenContent.text = "血氧：${it}\u0025"
                            viewHolder.binding.bloodOxygenContent.visibility = View.VISIBLE
                        } ?: run { viewHolder.binding.bloodOxygenContent.visibility = View.GONE }
                        //血糖
                        if (contentBean.postprandialBloodGlucose.isNullOrEmpty() &&
                            contentBean.fastingBloodGlucose.isNullOrEmpty()
                        ) {
                            viewHolder.binding.bloodSugar.visibility = View.GONE
                        } else {
                            viewHolder.binding.bloodSugar.visibility = View.VISIBLE
                        }
                        contentBean.postprandialBloodGlucose?.takeIf { it.isNotEmpty() }?.let {
                            viewHolder.binding.bloodSugar.text = "餐后血糖：${it}mmol/L"
                        }
                        // When both exist the fasting value is appended after the postprandial
                        // one, e.g. "餐后血糖：7.8mmol/L，空腹血糖：5.6mmol/L"; fasting alone replaces the
                        // text.
                        contentBean.fastingBloodGlucose?.takeIf { it.isNotEmpty() }?.let {
                            viewHolder.binding.bloodSugar.text =
                                if (contentBean.postprandialBloodGlucose.isNullOrEmpty()) "空腹血糖：${it}mmol/L"
                                else "${viewHolder.binding.bloodSugar.text}，空腹血糖：${it}mmol/L"
                        }
                        //心电
                        if (contentBean.eCG.isNullOrEmpty()) {
                            viewHolder.binding.ecgTv.visibility = View.GONE
                        } else {
                            viewHolder.binding.ecgTv.visibility = View.VISIBLE
                        }
                        //交互
                        initInteractionAdapter(
                            holder,//holder
                            viewHolder.binding.llInteractive,//交互内容为空的模块
                            dataBean,//dataBean
                            position,//position
                            viewHolder.binding.llHaveRead,//已读按钮模块
                            viewHolder.binding.interaction//交互内容
                        )
                        //图表：心电数据每两位十六进制字符为一个点
                        val linevalue = mutableListOf<Entry>()
                        // Points come from consecutive two-character pairs, so "1AFF" yields (0,
                        // 26) and (1, 255), and a trailing odd character is dropped because the
                        // regex needs two.
                        contentBean.eCG?.let {
                            val regex = Regex(".{2}")
                            regex.findAll(it).toList().withIndex().map { (diagramArrayIndex, result) ->
                                linevalue.add(Entry(diagramArrayIndex.toFloat(), result.value.toLong(16).toFloat()))
                            }
                        }
                        // The chart is shown only when at least one point was parsed, so an empty
                        // or one-character ECG string hides it.
                        if (linevalue.isEmpty()) {
                            viewHolder.binding.chart.visibility = View.GONE
                        } else {
                            viewHolder.binding.chart.visibility = View.VISIBLE
                            setCommonData(viewHolder.binding, linevalue)
                        }
                    }
                }
            }
    }

    /**
     * Wraps the points in a single line data set with no circles, values or highlight lines, drawn
     * as a thin red linear trace, and assigns it to the chart.
     */
    private fun setCommonData(binding: TrackListPhysiologyLayoutBinding, linevalue: MutableList<Entry>) {

        // The label is empty and never shown, since chartStyle disables the legend.
        val dataSet = LineDataSet(linevalue, "")
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(dataSet)
        val lineData = LineData(dataSets)
        dataSet.setDrawFilled(false)
        dataSet.setDrawCircles(false)
        dataSet.mode = LineDataSet.Mode.LINEAR
        dataSet.fillColor = Color.parseColor("#ffffff")
        dataSet.setDrawValues(false)
        dataSet.setDrawVerticalHighlightIndicator(false)
        dataSet.setDrawHorizontalHighlightIndicator(false)
        dataSet.color = Color.parseColor("#FF0000")//线条颜色
        dataSet.lineWidth = 1f
        binding.chart.data = lineData
        // Highlighting is enabled on the data, but the set draws neither highlight indicator, so a
        // touch shows no crosshair.
        binding.chart.data.isHighlightEnabled = true
    }

    /**
     *
     * 图表样式
     *
     */
    private fun chartStyle(binding: TrackListPhysiologyLayoutBinding) {
        // All axes, legend and description are hidden, and dragging and scaling are off, so the
        // row shows only a static trace.
        binding.chart.setDrawBorders(false) //是否在折线图上添加边框
        binding.chart.isDragEnabled = false//不可拖动
        binding.chart.setScaleEnabled(false)// 是否可以缩放
        binding.chart.setScaleXEnabled(false)
        binding.chart.setScaleYEnabled(false)
        binding.chart.setNoDataText("暂无数据") //没有数据时显示的文字
        binding.chart.description.isEnabled = false
        binding.chart.legend.isEnabled = false
        binding.chart.xAxis.isEnabled = false
        // Both axes get fixed bounds, so every row's trace is drawn on the same scale instead of
        // auto-fitting its own values.
        binding.chart.xAxis.axisMinimum = 0f
        binding.chart.xAxis.axisMaximum = 375f
        binding.chart.xAxis.setLabelCount(375, true)
        binding.chart.axisLeft.isEnabled = false
        binding.chart.axisRight.isEnabled = false
        binding.chart.axisLeft.axisMinimum = -25f
        binding.chart.axisLeft.axisMaximum = 280f
    }


    /**
     * Holds the inflated binding so bind code reaches every view without lookups.
     */
    class DeviceNeedAdjustViewHolder(val binding: TrackListPhysiologyLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
}
