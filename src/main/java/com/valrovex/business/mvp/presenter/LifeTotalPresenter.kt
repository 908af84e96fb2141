/*
 * Builds the detail list for one health or activity measure for a single day inside a LinearLayout
 * that the caller supplies. setDetailData picks a builder by type. Each builder reads only the
 * first element of the list and usually clears the container. It then adds one numbered row per
 * record through creatheartDetailView or creatLifeDetailView, a summary line from
 * creatTotalTimeTextView and a grey tip from creatTipTextView. For heart rate, blood pressure and
 * breathing, a ClickEvent turns the start of the tip into a blue link that opens a reference-range
 * dialog.
 */
package com.valrovex.business.mvp.presenter

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.listener.OnSuccessListener2data
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DeviceNewEnum
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.Textlegitimate
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.HeartAbnormalRangeBean
import com.valrovex.business.base.bean.reqbean.LifeStatisticsReqData
import com.valrovex.business.base.view.HeartDetailView
import com.valrovex.business.base.view.LifeDetailView
import com.valrovex.business.mvp.model.LifeTotalModel

class LifeTotalPresenter{

    /**
     * Used only by heartClickShow, which asks it for the care object's heart-rate range when the
     * tip link is tapped.
     */
    var model = LifeTotalModel()

    /**
     * Creates a full-width row indented by the dp_15 dimension and appends it to the end of the
     * container. Rows therefore appear in the order of the loop that creates them, and the caller
     * fills in serial number, text and color on the returned view.
     */
    private fun creatheartDetailView(mContext: Context, linHeartdetail: LinearLayout) : HeartDetailView {
        val heartDetailView = HeartDetailView(mContext)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.leftMargin = mContext.resources.getDimension(R.dimen.dp_15).toInt()
        heartDetailView.layoutParams = layoutParams
        linHeartdetail.addView(heartDetailView)
        return heartDetailView
    }


    /**
     * marginleft -1 缺省  正常填 margin
     */
    private fun creatTipTextView(mContext: Context, content: String, linHeartdetail: LinearLayout, marginLeft: Int, tipClick: ClickEvent?): TextView {
        // A negative marginLeft, which every caller here passes as -1, selects the dp_42 dimension
        // as left padding; any other value is used as raw pixels. The value feeds padding, not a
        // layout margin.
        val tipTextView = TextView(mContext)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        tipTextView.layoutParams = layoutParams
        tipTextView.text = content
        tipTextView.setTextColor(Color.parseColor("#999999"))
        tipTextView.setTextSize(12f)
        tipTextView.setLineSpacing(mContext.resources.getDimension(R.dimen.dp_5), 1f)
        tipTextView.setPadding(if(marginLeft < 0) mContext.resources.getDimension(R.dimen.dp_42).toInt() else marginLeft
            , 10, mContext.resources.getDimension(R.dimen.dp_10).toInt(), 15)
        // The view is added before tipClick runs, so the callback gets a view that is already in
        // the layout and can replace its text.
        linHeartdetail.addView(tipTextView)
        // tipClick is optional; with null the tip stays plain grey text.
        tipClick?.let {
            tipClick.actionDo(mContext, content, tipTextView)
        }
        return tipTextView
    }

    /**
     * 血压参考值范围
     */
    private fun bloodClickShow(mContext : Context, content : String, textView : TextView){
        // Makes the first 12 characters a blue clickable link with no underline; that is exactly
        // '查看血压值参考范围' (9) plus ' >>' (3). The content must be at least 12 characters long, because
        // setSpan throws when the end index lies past the text. Tapping shows fixed values of
        // 90–150 mmHg systolic and 50–90 mmHg diastolic.
        val span = SpannableStringBuilder()
        span.append(content)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                BaseDialog.Builder(mContext)
                    .setTitle("血压参考范围")
                    .setContentOne(String.format("收缩压正常值：%d~%d mmHg\n舒张压正常值：%d~%d mmHg", 90, 150, 50, 90))
                    .setContentTwo("该血压参考范围仅针对老年人！").setContentTwoColor(R.color.darker_gray)
                    .setPositiveButton("我知道了") { dialog: DialogInterface?, which: Int -> dialog?.dismiss() }
                    .create().show()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false //去掉下划线
            }
        }, 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Uses the same 0..12 range as the click span, so only the link part turns blue and the
        // unit note after it keeps the grey tip color.
        span.setSpan(ForegroundColorSpan(Color.parseColor("#03a0ea")), 0, 12
            , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = span
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, and
        // tapping the link would do nothing.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }


    /**
     * 呼吸参考值范围
     */
    private fun breathClickShow(mContext : Context, content : String, textView : TextView, careObjectId : String?){
        // The span covers 11 characters, the length of '查看呼吸参考范围 >>' (8 + 3). The dialog shows a
        // fixed range of 12–28 breaths per minute.
        val span = SpannableStringBuilder()
        span.append(content)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                BaseDialog.Builder(mContext)
                    .setTitle("呼吸参考范围")
                    .setContentOne(String.format("呼吸正常值：%d~%d 次/分钟", 12, 28))
                    .setContentTwo("该呼吸参考范围仅针对老年人！").setContentTwoColor(R.color.darker_gray)
                    .setPositiveButton("我知道了") { dialog: DialogInterface?, which: Int -> dialog?.dismiss() }
                    .create().show()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false //去掉下划线
            }
        }, 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(Color.parseColor("#03a0ea")), 0, 11
            , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = span
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 心率参考值范围
     */
    private fun heartClickShow(mContext : Context, content : String, textView : TextView, careObjectId : String?){
        // Uses the same 11-character link as the breathing tip. Tapping first shows a loading
        // dialog and asks model for the heart-rate range of careObjectId; a dialog appears only
        // after the callback returns.
        val span = SpannableStringBuilder()
        span.append(content)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DialogLoadingUtils.showLoading(mContext,"请稍后")
                model.getHeartRange(mContext,careObjectId,object : OnSuccessListener2data<Any> {
                        override fun getSuccess(o: Any) {
                            // The loading dialog is closed first on every callback path, so it
                            // never stays over the range dialog or toast.
                            DialogLoadingUtils.cancel()
                            val response = o as HeartAbnormalRangeBean
                            // A 402 status sends the user to login and shows nothing else. A 200
                            // status shows the server's lowest and highest rate. Any other status
                            // only closes the loading dialog.
                            if (response.status == NetWorkConfig.CODE_402) {
                                ToLogin.toLogin()
                                return
                            }
                            if (response.status == NetWorkConfig.CODE_200) {
                                BaseDialog.Builder(mContext)
                                    .setTitle("心率参考范围")
                                    .setContentOne(String.format("心率正常值：%d~%d 次/分钟", response.body!!.lowestHeartRate, response.body!!.highestHeartRate))
                                    .setContentTwo("该心率参考范围仅针对老年人！").setContentTwoColor(R.color.darker_gray)
                                    .setPositiveButton("我知道了") { dialog: DialogInterface?, which: Int -> dialog?.dismiss() }
                                    .create().show()
                            }
                        }

                        override fun getFailOrToast(message: String) {
                            DialogLoadingUtils.cancel()
                            ToastUtil.shortShow(message)
                            // On failure the message is toasted and a dialog with the fixed range
                            // 43–140 per minute is shown instead, so a range still appears.
                            BaseDialog.Builder(mContext)
                                .setTitle("心率参考范围")
                                .setContentOne(String.format("心率正常值：%d~%d 次/分钟", 43, 140))
                                .setContentTwo("该心率参考范围仅针对老年人！").setContentTwoColor(R.color.darker_gray)
                                .setPositiveButton("我知道了") { dialog: DialogInterface?, which: Int -> dialog?.dismiss() }
                                .create().show()
                        }
                    })
            }

            // Turning off the underline makes the link look like plain colored text; the
            // ForegroundColorSpan below supplies the blue.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false //去掉下划线
            }
        }, 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(Color.parseColor("#03a0ea")), 0, 11
            , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = span
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Builds the summary line, which uses darker and larger text than the tips. The padding rule
     * matches creatTipTextView: a negative marginLeft means the dp_42 dimension. Right padding
     * here is a fixed 5 px rather than a dimension.
     */
    private fun creatTotalTimeTextView(mContext: Context, content: String, linHeartdetail: LinearLayout, marginLeft : Int): TextView {
        val totalTimeTextView = TextView(mContext)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        totalTimeTextView.layoutParams = layoutParams
        totalTimeTextView.text = content
        totalTimeTextView.setTextColor(Color.parseColor("#333333"))
        totalTimeTextView.setTextSize(14f)
        totalTimeTextView.setLineSpacing(mContext.resources.getDimension(R.dimen.dp_5), 1f)
        totalTimeTextView.setPadding(if(marginLeft < 0) mContext.resources.getDimension(R.dimen.dp_42).toInt() else marginLeft, 10, 5, 10)
        linHeartdetail.addView(totalTimeTextView)
        return totalTimeTextView
    }

    /**
     * 设置数据详情UI
     */
    fun setDetailData(list: List<LifeStatisticsReqData.BodyBean>, type: Int, mContext : Context, linearLayout : LinearLayout, deviceType : Int) {
        // Resolved once and passed only to the out-of-home, toilet, in-bed and leaving builders,
        // which put it into their tip text. The toilet builder also compares it with the
        // fall-alarm device name.
        val deviceTabName: String = DeviceNewEnum.getDisplayDeviceName(deviceType, "0",true)
        // Every branch reads list[0], so list must hold at least one element. A type not listed
        // here adds nothing and leaves the container as it was.
        when (type) {
            1 -> { //心率
                heartRate(mContext, list, linearLayout)
            }
            2 -> { //血压
                blodPressure(mContext, list, linearLayout)
            }

            3 -> { //血氧
                bloodOxygen(mContext, list, linearLayout)
            }
            4 -> { //离家
                outOfHome(mContext, list, linearLayout, deviceTabName)
            }
            // Types 5 and 9 both render the toilet view.
            5, 9 -> { //如厕
                gotoToliet(mContext, list, linearLayout, deviceTabName)
            }
            6 -> { //在床
                inBed(mContext, list, linearLayout, deviceTabName,deviceType)
            }
            7-> { //离手
                leaving(mContext, list, linearLayout, deviceTabName)
            }
            8 -> {   //体温
                bodyTemperature(mContext,list,linearLayout)
                // Type 8 shows temperature and breathing together. breathView clears the container
                // unless its breathing block is null, which would drop the temperature views, so
                // they are captured first.
                val temperatureViews = (0 until linearLayout.childCount).map { linearLayout.getChildAt(it) }
                breathView(mContext,list,linearLayout)
                // Views removed by breathView have a null parent. They are put back at indices 0,
                // 1, 2… in their old order, ahead of the breathing rows. For example, two
                // temperature rows plus the summary line become children 0–2. If breathView
                // returned early, nothing was detached and nothing is re-added.
                temperatureViews.filter { it.parent == null }.forEachIndexed { i, v -> linearLayout.addView(v, i) }
            }
            10 -> {   //呼吸
                breathView(mContext,list,linearLayout)
            }
        }
    }

    private fun bodyTemperature(
        mContext: Context,
        list: List<LifeStatisticsReqData.BodyBean>,
        linearLayout: LinearLayout
    ) {
        // When the temperature block is null the container is only emptied; no rows, summary or
        // tip are drawn.
        val bodyTemperature = list[0].bodyTemperature
        if (bodyTemperature != null) {
            linearLayout.removeAllViews()
            // If the record list is null, the max/min summary line below is still shown.
            if (bodyTemperature.bodyTemperatureRecordList != null) {
                for (i in 0 until bodyTemperature.bodyTemperatureRecordList!!.size) {
                    val heartDetailView = creatheartDetailView(mContext, linearLayout)
                    heartDetailView.setSerialNumber(i + 1)
                    val bodyTemperatureRecord = bodyTemperature.bodyTemperatureRecordList!!.get(i)
                    val temperature = bodyTemperatureRecord.bodyTemperature
                    // %-7s left-justifies the value in seven characters, so '36.5℃' (5 characters)
                    // gets two trailing spaces and the rows line up. The record timestamp is
                    // rendered as HH:mm.
                    heartDetailView.setDetail(String.format("%s %-7s", DayUtil.timeStamp2Date(bodyTemperatureRecord.recordTime.toString(), "HH:mm"), temperature.toString() + "℃"))

                    // Values outside 0–4 leave the row without a measurement-source label; 2 and 3
                    // share the alarm label.
                    when (bodyTemperatureRecord.isAutomatic) {
                        0 -> heartDetailView.setAutoText("  手动测量")
                        1 -> heartDetailView.setAutoText("  自动监测")
                        2, 3 -> heartDetailView.setAutoText("  报警监测")
                        4 -> heartDetailView.setAutoText("  血压计测量")
                    }
                    // The row color follows the record's isNormal flag.
                    heartDetailView.setDetailColor(bodyTemperatureRecord.isNormal)
                }
            }

            val creatTotalTimeTextView = creatTotalTimeTextView(mContext, "最高体温：${bodyTemperature.maxBodyTemperature}℃，" +
                    " 最低体温：${bodyTemperature.minBodyTemperature}℃",
                linearLayout, -1)
        } else {
            linearLayout.removeAllViews()
        }
    }

    /**
     * 血压
     */
    private fun blodPressure(mContext: Context, list: List<LifeStatisticsReqData.BodyBean>, linBoolddetail: LinearLayout) {
        // Records become rows, followed by two summary lines with max, min and average for
        // systolic and diastolic pressure. The clickable range tip is appended in every case,
        // including when bloodPressure is null.
        val bloodPressure = list[0].bloodPressure
        if (bloodPressure != null) {
            linBoolddetail.removeAllViews()
            if (bloodPressure.bloodPressureRecordList != null) {
                for (i in 0 until bloodPressure.bloodPressureRecordList!!.size) {
                    val heartDetailView = creatheartDetailView(mContext, linBoolddetail)
                    heartDetailView.setSerialNumber(i + 1)
                    val bloodpsssure = bloodPressure.bloodPressureRecordList!!.get(i)
                    val stringBuilder = String.format("%s 收缩压：%s 舒张压：%s", DayUtil.timeStamp2Date(bloodpsssure.recordTime.toString(), "HH:mm"), bloodpsssure.systolicPressure, bloodpsssure.diastolicPressure)
                    val automatic = bloodpsssure.isAutomatic
                    // isAutomatic may be null here and is converted with toInt(); null counts as
                    // 0, the manual-measurement label.
                    val mAutomatic = automatic?.toInt()?:0

                    when (mAutomatic) {
                        0 -> heartDetailView.setAutoText(" 手动测量")
                        1 -> heartDetailView.setAutoText(" 自动监测")
                        2, 3 -> heartDetailView.setAutoText(" 报警监测")
                        4 -> heartDetailView.setAutoText(" 血压计测量")
                    }
                    heartDetailView.setDetail(stringBuilder)
                    heartDetailView.setDetailColor(bloodpsssure.isNormal)
                }
            }
            // %-3s pads max and min to three characters, so '98' becomes '98 '. This keeps two-
            // and three-digit pressures aligned across the two summary lines.
            val stringBuilder = String.format("收缩压：最高：%-3s  最低：%-3s  平均：%s", bloodPressure.maxSystolicPressure, bloodPressure.minSystolicPressure, bloodPressure.averageSystolicPressure)
            val creatTotalTimeTextView = creatTotalTimeTextView(mContext, stringBuilder, linBoolddetail, -1)
            val stringBuilder2 = String.format("舒张压：最高：%-3s  最低：%-3s  平均：%s", bloodPressure.maxDiastolicPressure, bloodPressure.minDiastolicPressure, bloodPressure.averageDiastolicPressure)
            val creatTotalTimeTextView1 = creatTotalTimeTextView(mContext, stringBuilder2, linBoolddetail, -1)
        } else {
            linBoolddetail.removeAllViews()
        }
        // The link span covers the first 12 characters, exactly '查看血压值参考范围 >>'; the unit note
        // after the spaces stays plain grey.
        creatTipTextView(mContext, "查看血压值参考范围 >>          血压单位：mmHg", linBoolddetail, -1, object : ClickEvent {
            override fun actionDo(mContext1: Context, content: String, textView: TextView) {
                bloodClickShow(mContext1,content,textView)
            }
        })
    }

    /**
     * 离手
     */
    private fun leaving(mContext: Context, listBand: List<LifeStatisticsReqData.BodyBean>, llWatch: LinearLayout, deviceTabName: String) {
        // Charging records (activityType 13, per the inline note) are held back and listed after
        // the total under a '其中：' header. Every other record with a valid duration becomes a
        // numbered row and adds to the total.
        val bandOutHandRecordBean = listBand[0].bandOutHandRecordList
        if (bandOutHandRecordBean != null) {
            llWatch.removeAllViews()
            var timeLong: Double = 0.0
            // A separate counter numbers the non-charging rows 1, 2, 3… with no gaps where
            // charging records were set aside.
            var index = 1
            val chargeBands: MutableList<LifeStatisticsReqData.BodyBean.BandOutHandRecordListBean> = ArrayList()
            chargeBands.clear()
            for (i in bandOutHandRecordBean.indices) {
                // Records whose duration text Textlegitimate rejects are skipped, here and again
                // in the charging loop.
                if (Textlegitimate.isLegitimate(bandOutHandRecordBean[i].durationTime.toString())) {
                    if (bandOutHandRecordBean[i].activityType == 13) { //是充电  最后单独放一块
                        chargeBands.add(bandOutHandRecordBean[i])
                    } else {
                        // showType 1 or 3 ends the row with '佩戴'; any other value shows '离手' at
                        // both times.
                        val formatStr = if (bandOutHandRecordBean[i].showType == 1 || bandOutHandRecordBean[i].showType == 3)  //穿戴
                            "%s离手，%s佩戴，" else "%s离手，%s离手，"
                        val lifeDetailView = creatLifeDetailView(mContext, llWatch)
                        lifeDetailView.setSerialNumber(index++)
                        val stringBuilder = String.format(formatStr, DayUtil.timeStamp2Date(bandOutHandRecordBean[i].startTime.toString(), "HH:mm"), DayUtil.timeStamp2Date(bandOutHandRecordBean[i].endTime.toString(), "HH:mm"))
                        val stringBuilder2 = String.format("时长：%s", DayUtil.swithSecond(mContext, bandOutHandRecordBean[i].durationTime))
                        lifeDetailView.setDetail(stringBuilder, stringBuilder2)
                        // abs makes negative durations count as positive, so 600 and -300 seconds
                        // add up to 900. Charging time never enters this total.
                        timeLong += Math.abs(bandOutHandRecordBean[i].durationTime)
                    }
                }
            }
            // The total line appears only when the counted durations sum to more than 0.
            if (timeLong > 0) {  //不为0 才显示
                val creatTotalTimeTextView = creatTotalTimeTextView(mContext, "离手总时长： " + DayUtil.swithSecond(mContext, timeLong), llWatch, -1)
            }
            if (chargeBands.size != 0) {
                val creatTotalTimeTextView = creatTotalTimeTextView(mContext, "其中：", llWatch, -1)
            }
            for (i in chargeBands.indices) {
                if (Textlegitimate.isLegitimate(chargeBands[i].durationTime.toString())) {
                    val formatStr = if (chargeBands[i].showType == 1 || chargeBands[i].showType == 3) "充电完成，" else "充电，"
                    val lifeDetailView = creatLifeDetailView(mContext, llWatch)
                    // Charging rows are numbered from 1 by their position in chargeBands, and each
                    // gets setDataSize(1).
                    lifeDetailView.setSerialNumber(i + 1)
                    lifeDetailView.setDataSize(1)
                    // The text reads: start time, '充电，', end time, then '充电完成，' for showType 1 or
                    // 3 or '充电，' otherwise, then the absolute duration.
                    lifeDetailView.setDetail(DayUtil.timeStamp2Date(chargeBands[i].startTime.toString(), "HH:mm") + "充电，"
                        + DayUtil.timeStamp2Date(chargeBands[i].endTime.toString(), "HH:mm") + formatStr + "时长：" + DayUtil.swithSecond(mContext, Math.abs(chargeBands[i].durationTime))
                        , "")
                }
            }
            val creatTipTextView = creatTipTextView(mContext, "长者取下" + deviceTabName + "后，才能产生" + deviceTabName + "离手记录！", llWatch, -1, null)
            // The advice to keep the device on is shown only when some off-hand time was counted.
            if (timeLong > 0) {
                val creatTipTextView1 = creatTipTextView(mContext, "佩戴" + deviceTabName + "能时刻守护长者安全，除充电外，尽量不要离手!", llWatch, -1, null)
            }
        } else {
            // A null record list hides the container and still appends the basic tip to it.
            llWatch.visibility = View.GONE
            val creatTipTextView = creatTipTextView(mContext, "长者取下" + deviceTabName + "后，才能产生" + deviceTabName + "离手记录！", llWatch, -1, null)
        }
    }

    /**
     * 在床
     */
    private fun inBed(mContext: Context, listBand: List<LifeStatisticsReqData.BodyBean>, llInBed: LinearLayout, deviceTabName: String,deviceType : Int) {
        // Rows are numbered by list position, so a record skipped for an invalid duration leaves a
        // gap in the numbering.
        if (listBand[0].abedRecordList != null) {
            llInBed.removeAllViews()
            var timeLong = 0

            for (i in listBand[0].abedRecordList!!.indices) {
                if (Textlegitimate.isLegitimate(listBand[0].abedRecordList!![i].durationTime.toString())) {
                    // showType picks the wording at each end: 1 is into bed then out of bed, 2 is
                    // into bed and still in bed, 3 is already in bed then out, and any other value
                    // is in bed at both times.
                    val showConstent = when {
                        listBand[0].abedRecordList!![i].showType == 1 -> {
                            "%s上床，%s离床，";
                        }
                        listBand[0].abedRecordList!![i].showType == 2 -> {
                            "%s上床，%s在床，"
                        }
                        listBand[0].abedRecordList!![i].showType == 3 -> {
                            "%s在床，%s离床，"
                        }
                        else -> "%s在床，%s在床，"
                    }
                    val lifeDetailView = creatLifeDetailView(mContext, llInBed)
                    lifeDetailView.setSerialNumber(i + 1)
                    val stringBuilder = String.format(showConstent, DayUtil.timeStamp2Date(listBand[0].abedRecordList!![i].startTime.toString(), "HH:mm"), DayUtil.timeStamp2Date(listBand[0].abedRecordList!![i].endTime.toString(), "HH:mm"))
                    val stringBuilder2 = String.format("时长：%s", DayUtil.swithSecond(mContext, listBand[0].abedRecordList!![i].durationTime))
                    lifeDetailView.setDetail(stringBuilder, stringBuilder2)
                    // Durations are summed as an Int after abs; the total line is skipped when the
                    // sum is 0.
                    timeLong += Math.abs(listBand[0].abedRecordList!![i].durationTime)
                }
            }
            if (timeLong > 0) {  //不为0 才显示
                val creatTotalTimeTextView = creatTotalTimeTextView(mContext, mContext.getString(R.string.the_total_length_of_in_bed_in_the_day) + " " + DayUtil.swithSecond(mContext, timeLong), llInBed, -1)
            }
        }
        // 心率呼吸监护仪 显示不一样
        val stringBuilder: String = when (deviceType) {
            // The tips for types 103, 101 and 104 name the monitor belt or pad and contain no %s,
            // so String.format ignores deviceTabName for them. All other types insert
            // deviceTabName into the bedside-button tip.
            103 ->{
                "长者在安装心率呼吸监护带的床上休息，才能产生在床记录！"
            }
            101, 104->{
                "长者在安装心率呼吸监护垫的床上休息，才能产生在床记录！"
            }
            else ->{
                "长者佩戴%s在安装床头按钮的床上休息，才能产生在床记录！"
            }
        }
        // The tip is added whether or not abedRecordList is null.
        val creatTipTextView = creatTipTextView(mContext, String.format(stringBuilder, deviceTabName), llInBed, -1, null)
    }

    // 呼吸
    private fun breathView(mContext: Context, listBand: List<LifeStatisticsReqData.BodyBean>, linHeartdetail: LinearLayout) {
        // A null breathing block returns before any change, so the container keeps its children
        // and gets no tip. The type 8 branch of setDetailData depends on this to keep the
        // temperature rows.
        val data = listBand[0].breatheRate?: return
        val breatheRateRecordList = data.breatheRateRecordList
        if(!breatheRateRecordList.isNullOrEmpty()){
            linHeartdetail.removeAllViews()
            // Max and min are computed here from the records, starting from the first rate; rates
            // 18, 22 and 15 give max 22 and min 15. A null or empty list instead clears the
            // container and shows only the tip.
            var maxBreatheRate = breatheRateRecordList[0].breatheRate
            var minBreatheRate = breatheRateRecordList[0].breatheRate
            for (i in breatheRateRecordList.indices) {
                val heartDetailView = creatheartDetailView(mContext, linHeartdetail)
                heartDetailView.setSerialNumber(i + 1)
                val mRecodeBean = breatheRateRecordList[i]
                val breatheRate = mRecodeBean.breatheRate
                heartDetailView.setDetail(String.format("%s %-7s", DayUtil.timeStamp2Date(mRecodeBean.recordTime.toString(), "HH:mm"), breatheRate.toString() + "次/分钟"))
                heartDetailView.setDetailColor(mRecodeBean.isNormal)

                if (breatheRate>maxBreatheRate){
                    maxBreatheRate = breatheRate
                }
                if (breatheRate<minBreatheRate){
                    minBreatheRate = breatheRate
                }
            }
            // twotab and cimeifenzhong are string resources placed between each label, its value
            // and the unit.
            val creatTotalTimeTextView = creatTotalTimeTextView(mContext, "最高呼吸" + mContext.resources.getString(R.string.twotab) + maxBreatheRate + mContext.getString(R.string.cimeifenzhong) + ",  最低呼吸" + mContext.resources.getString(R.string.twotab) + minBreatheRate + mContext.getString(R.string.cimeifenzhong) , linHeartdetail, -1)
        } else {
            linHeartdetail.removeAllViews()
        }
        val creatTipTextView = creatTipTextView(mContext, "查看呼吸参考范围 >>  ", linHeartdetail, -1, object : ClickEvent {
            override fun actionDo(mContext1: Context, content: String, textView: TextView) {
                // The breathing dialog shows fixed values, whatever careObjectId is.
                breathClickShow(mContext1, content, textView,listBand[0].careObjectId)
            }
        })
    }

    /**
     * 心率
     */
    private fun heartRate(mContext: Context, list: List<LifeStatisticsReqData.BodyBean>, linHeartdetail: LinearLayout) {
        // Unlike breathView, max and min come straight from the heartbeat block rather than from
        // the records, so the summary appears even when the record list is null.
        val heartbeat = list[0].heartbeat
        if (heartbeat != null) {
            linHeartdetail.removeAllViews()
            if (heartbeat.heartrateRecordList != null) {
                for (i in 0 until heartbeat.heartrateRecordList!!.size) {
                    val heartDetailView = creatheartDetailView(mContext, linHeartdetail)
                    heartDetailView.setSerialNumber(i + 1)
                    val mRecodeBean = heartbeat.heartrateRecordList!![i]
                    val heartrate = mRecodeBean.heartrate
                    heartDetailView.setDetail(String.format("%s %-7s", DayUtil.timeStamp2Date(mRecodeBean.recordTime.toString(), "HH:mm"), heartrate.toString() + "次/分钟"))
                    // Uses the same source labels as the temperature rows; values outside 0–4
                    // leave the row unlabelled.
                    when (mRecodeBean.isAutomatic) {
                        0 -> {
                            heartDetailView.setAutoText("  手动测量")
                        }
                        1 -> {
                            heartDetailView.setAutoText("  自动监测")
                        }
                        2, 3 -> {
                            heartDetailView.setAutoText("  报警监测")
                        }
                        4 -> {
                            heartDetailView.setAutoText("  血压计测量")
                        }
                    }
                    heartDetailView.setDetailColor(mRecodeBean.isNormal)
                }
            }
            val creatTotalTimeTextView = creatTotalTimeTextView(mContext, mContext.getString(R.string.zuigaoxinlbv) + mContext.resources.getString(R.string.twotab) + heartbeat.maxHeartrate + mContext.getString(R.string.cimeifenzhong) + ",  " + mContext.getString(R.string.minheartrate) + mContext.resources.getString(R.string.twotab) + heartbeat.minHeartrate + mContext.getString(R.string.cimeifenzhong), linHeartdetail, -1)
        } else {
            linHeartdetail.removeAllViews()
        }
        val creatTipTextView = creatTipTextView(mContext, "查看心率参考范围 >>  ", linHeartdetail, -1, object : ClickEvent {
            override fun actionDo(mContext1: Context, content: String, textView: TextView) {
                // careObjectId is read when the tip is built, and heartClickShow fetches the range
                // for it only when the link is tapped.
                heartClickShow(mContext1,content,textView,list[0].careObjectId)
            }
        })
    }

    /**
     * 血氧
     */
    private fun bloodOxygen(mContext: Context, list: List<LifeStatisticsReqData.BodyBean>, linHeartdetail: LinearLayout) {
        // No reference-range tip is added for blood oxygen; a null block only empties the
        // container.
        val bloodOxygen = list[0].bloodOxygen
        if (bloodOxygen != null) {
            linHeartdetail.removeAllViews()
            val bloodOxygenList = bloodOxygen.bloodOxygenRecordList
            if (bloodOxygenList != null) {
                for (i in bloodOxygenList.indices) {
                    val heartDetailView = creatheartDetailView(mContext, linHeartdetail)
                    heartDetailView.setSerialNumber(i + 1)
                    val bloodOxygenRecord = bloodOxygenList[i]

                    // 小程序测量的记录在数值后加 "."
                    val isAppletsMeasure: Int? = bloodOxygenRecord.isAppletsMeasure
                    var testStatus = ""
                    // Only the value 1 adds the marker; null or any other value leaves it empty.
                    if (isAppletsMeasure == 1) {
                        testStatus = "."
                    }

                    // %d%% prints the integer followed by a literal percent sign, then the marker,
                    // so 97 from the mini program shows as '97%.'.
                    heartDetailView.setDetail(String.format("%s 血氧饱和度：%d%%%s",
                        DayUtil.timeStamp2Date(bloodOxygenRecord.recordTime.toString(),
                            "HH:mm"), bloodOxygenRecord.bloodOxygen, testStatus))

                    // There is no case 4 here, so a value of 4 leaves the row without a label.
                    when (bloodOxygenRecord.isAutomatic) {
                        0 -> {
                            heartDetailView.setAutoText("  手动测量")
                        }
                        1 -> {
                            heartDetailView.setAutoText("  自动监测")
                        }
                        2, 3 -> {
                            heartDetailView.setAutoText("  报警监测")
                        }
                    }
                    heartDetailView.setDetailColor(bloodOxygenRecord.isNormal)
                }
            }
            val creatTotalTimeTextView = creatTotalTimeTextView(mContext, "最高血氧饱和度：" + bloodOxygen.maxBloodOxygen
                + "%, 最低血氧饱和度：" + bloodOxygen.minBloodOxygen + "%", linHeartdetail, -1)
        } else {
            linHeartdetail.removeAllViews()
        }
    }

    /**
     * 如厕
     */
    private fun gotoToliet(mContext: Context, list: List<LifeStatisticsReqData.BodyBean>, llToliet: LinearLayout, deviceTabName: String) {
        // A null list skips rows and total but still adds the tip below. Rows are numbered by list
        // position, so skipped records leave gaps.
        val toiletBeanList = list[0].toiletRecordList
        if (toiletBeanList != null) {
            llToliet.removeAllViews()
            var timeLong = 0
            for (i in toiletBeanList.indices) {
                if (Textlegitimate.isLegitimate(toiletBeanList[i].durationTime.toString())) {
                    val showContent = when {
                        toiletBeanList[i].showType == 1 -> { //上卫生间
                            "%s入厕，%s离厕，"
                        }
                        toiletBeanList[i].showType == 2 -> {
                            "%s入厕，%s在厕，"
                        }
                        toiletBeanList[i].showType == 3 -> { //在卫生间
                            "%s在厕，%s离厕，"
                        }
                        else -> {
                            "%s在厕，%s在厕，"
                        }
                    }
                    val lifeDetailView = creatLifeDetailView(mContext, llToliet)
                    lifeDetailView.setSerialNumber(i + 1)
                    val stringBuilder = String.format(showContent, DayUtil.timeStamp2Date(toiletBeanList[i].startTime.toString(), "HH:mm"), DayUtil.timeStamp2Date(toiletBeanList[i].endTime.toString(), "HH:mm"))
                    // Durations here are formatted with timeToMinuteAndSeconds, while the other
                    // activity views use swithSecond.
                    val stringBuilder2 = String.format("时长：%s", DayUtil.timeToMinuteAndSeconds(mContext, toiletBeanList[i].durationTime))
                    lifeDetailView.setDetail(stringBuilder, stringBuilder2)
                    timeLong += Math.abs(toiletBeanList[i].durationTime)
                }
            }
            // For the fall-alarm device the day total is hidden even when time was counted.
            if (timeLong > 0 && deviceTabName != "跌倒报警器") {  //不为0 才显示
                val creatTotalTimeTextView = creatTotalTimeTextView(mContext, mContext.getString(R.string.the_total_length_of_the_toilet_in_the_day) + " " + DayUtil.timeToMinuteAndSeconds(mContext, timeLong), llToliet, -1)
            }
        }
        // The tip text depends only on deviceTabName, and it is added even when the record list is
        // null.
        if (deviceTabName == "跌倒报警器") {
            val creatTipTextView = creatTipTextView(mContext, "长者进入安装跌倒报警器的洗手间，才能产生入厕记录", llToliet, -1, null)
        }else{
            val creatTipTextView = creatTipTextView(mContext, String.format("长者佩戴%s在安装洗手间按钮的卫生间大解，才能产生大解记录！", deviceTabName), llToliet, -1, null)
        }
    }

    /**
     * 离家
     */
    private fun outOfHome(mContext: Context, list: List<LifeStatisticsReqData.BodyBean>, llOutHome: LinearLayout, deviceTabName: String) {
        val outRoomRecordBeans = list[0].outRoomRecordList
        // Clearing happens before the null check, so a null list leaves only the tip.
        llOutHome.removeAllViews()
        if (outRoomRecordBeans != null) {
            var timeLong: Double = 0.0
            for (i in outRoomRecordBeans.indices) {
                // Validity is judged on startTime and endTime here, not on durationTime as in the
                // other activity views.
                if (Textlegitimate.isLegitimate(outRoomRecordBeans[i].startTime.toString()) && Textlegitimate.isLegitimate(outRoomRecordBeans[i].endTime.toString())) {
                    val formatStr = if (outRoomRecordBeans[i].showType == 1) {
                        "%s离家，%s回家，"
                    }else if (outRoomRecordBeans[i].showType == 2) {
                        "%s离家，%s在外，"
                    }else if (outRoomRecordBeans[i].showType == 3) {
                        "%s在外，%s回家，"
                    }else {
                        "%s在外，%s在外，"
                    }
                    val lifeDetailView = creatLifeDetailView(mContext, llOutHome)
                    lifeDetailView.setSerialNumber(i + 1)
                    val stringBuilder = String.format(formatStr, DayUtil.timeStamp2Date(outRoomRecordBeans[i].startTime.toString(), "HH:mm"), DayUtil.timeStamp2Date(outRoomRecordBeans[i].endTime.toString(), "HH:mm"))
                    val stringBuilder2 = String.format("时长：%s", DayUtil.swithSecond(mContext, outRoomRecordBeans[i].durationTime))
                    lifeDetailView.setDetail(stringBuilder, stringBuilder2)
                    // Durations are added without abs, so a negative value lowers the total. The
                    // total line appears only when the sum is above 0.
                    timeLong += outRoomRecordBeans[i].durationTime.toDouble()
                }
            }
            if (timeLong > 0) {  //不为0 才显示
                val creatTotalTimeTextView = creatTotalTimeTextView(mContext, "离家总时长： " + DayUtil.swithSecond(mContext, timeLong), llOutHome, -1)
            }
        }
        val creatTipTextView = creatTipTextView(mContext, String.format("长者佩戴%s离家，才能产生离家记录！", deviceTabName), llOutHome, -1, null)
    }

    /**
     * creatTipTextView calls this after the tip is in the layout, passing the tip's own text and
     * view, so an implementation can swap the text for a styled version.
     */
    interface ClickEvent {
        fun actionDo(mContext: Context, content: String, textView: TextView)
    }

    companion object {
        /**
         * 添加数据详情
         */
        @JvmStatic
        fun creatLifeDetailView(mContext: Context, linLifeDetail: LinearLayout): LifeDetailView {
            // Placed in the companion with @JvmStatic so Java code can call it without an
            // instance. It matches creatheartDetailView: full width, dp_15 left margin, appended
            // to the end of the container.
            val lifeDetailView = LifeDetailView(mContext)
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.leftMargin = mContext.resources.getDimension(R.dimen.dp_15).toInt()
            lifeDetailView.layoutParams = layoutParams
            linLifeDetail.addView(lifeDetailView)
            return lifeDetailView
        }
    }
}
