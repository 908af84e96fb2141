/*
 * Builds the Chinese status text shown for a wearable device and its wearer, and writes much of it
 * straight into the TextViews it is given. getDeviceDesString composes a device name with an
 * optional parenthesised part for wear, battery and location. getOlderStatus and
 * setOlderStatusContent describe where the elder is and how they are moving. The oxygen,
 * blood-pressure and heart-rate methods each check their special cases in a fixed order, and the
 * first case that matches decides the text. Most of these methods both set the passed view, when
 * it is not null, and return the same text, so callers can use either one.
 */
package com.valrovex.business.base.tool.utils

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DeviceNewEnum
import com.valrovex.business.R
import com.valrovex.business.base.bean.enumpac.BandStatusEnum
import com.valrovex.business.base.bean.reqbean.PositionStatus
import com.orhanobut.logger.Logger
import java.util.ArrayList
import java.util.Locale

/**
 * Description: 拼接字符串(设备描述、位置状态、体征信息)
 */
object SplicingCharacterUtils {
    const val GONE = "gone"

    @JvmStatic
    fun getDeviceDesString(
        deviceStatus: Int,
        deviceType: Int,
        deviceIterationNumber: String?,
        power: Int,
        showPower: Boolean,
        positionStatusList1: List<PositionStatus>?,
        isShowWear: Boolean,
        showLowPower: Boolean
    ): String {
        // The result starts as the display name, and a " (...)" suffix is added only for the band
        // states handled in the when below.
        var desString = DeviceNewEnum.getDisplayDeviceName(deviceType, deviceIterationNumber)
        var noBraceStr = ""
        // preStr holds the location labels and becomes the closing part (endStr). It starts with a
        // separator only when something will come before it inside the brackets, either a shown
        // power value or the wear label.
        var preStr =
            if (showPower && powerIsNormal(power) || isShowWear) {
                "，"
            } else ""
        // powerStr separates the wear label from the power text, so it is only needed when the
        // wear label is shown.
        val powerStr = if (isShowWear) "，" else ""
        // Power text is added only for a value in 1..100 and when the caller asks to show power.
        // With showLowPower set, a level of 1 to 4 gets the warning that the device will shut down
        // soon.
        if (powerIsNormal(power) && showPower) {
            if (showLowPower) {
                if (power < 5) {
                    noBraceStr = powerStr + "电量${power}%，即将自动关机"
                } else {
                    noBraceStr = "${powerStr}电量$power%"
                }
            } else {
                noBraceStr = "${powerStr}电量$power%"
            }
        }
        // endStr stays ")" when there are no labels to show, so the bracket still closes.
        var endStr = ")"

        val positionStatusList = ArrayList<PositionStatus>()
        positionStatusList.clear()
        if (positionStatusList1 != null) {
            // This keeps only positions flagged for the device column whose status is outside
            // 2..9. getOlderStatus filters with statueColumnIsShow instead, so the two texts can
            // show different items.
            for (item in positionStatusList1) {
                // 状态 2~9 不在设备栏展示
                if (item.deviceColumnIsShow() && item.positionStatus !in 2..9) {
                    positionStatusList.add(item)
                }
            }

            // A separator goes before every label except the first, so the labels become one
            // comma-joined run appended after the initial preStr.
            for (i in positionStatusList.indices) {
                if (i != 0) {
                    preStr += "，"
                }
                when (positionStatusList[i].positionStatus) {
                    0 -> preStr += "离家"
                    1 -> preStr += "在家"
                    10 -> preStr += "离楼"
                    11 -> preStr += "在楼"
                    12 -> preStr += "离院"
                    13 -> preStr += "在院"
                    else -> {

                    }
                }
                // endStr is set only at the last index, so it holds all the labels at once.
                // Example: isShowWear true, showPower true, power 80 and one status-1 item gives
                // preStr "，在家" and endStr "，在家)".
                if (i == positionStatusList.size - 1) {
                    endStr = "$preStr)"
                }
            }
        }
        // Continuing the example, a worn band gives "name (佩戴，电量80%，在家)". With isShowWear false,
        // no valid power and the same item, it gives "name (在家)".
        val bandStatueEnum = BandStatusEnum.getBandStatusByType(deviceStatus)
        when (bandStatueEnum) {
            //未佩戴
            BandStatusEnum.BandStatueEnumNotWorn -> {
                desString += " ("
                if (isShowWear) {
                    desString += "未佩戴"
                }
                desString += noBraceStr
                desString += endStr
            }
            //佩戴
            BandStatusEnum.BandStatusEnumWear -> {
                desString += " ("
                if (isShowWear) {
                    desString += "佩戴"
                }
                desString += noBraceStr
                desString += endStr
            }
            // With no band status, a suffix is added only when the iteration number is "-2".
            // Otherwise just the name is returned.
            BandStatusEnum.BandStatusEnumNoStatus -> {
                if (deviceIterationNumber == "-2") {
                    desString += " ("
                    desString += noBraceStr
                    desString += endStr
                }

            }
            //充电
            BandStatusEnum.BandStatueEnumCharging -> {
                // Charging ignores showPower and shows any power in 1..100.
                desString += " (充电中"
                if (powerIsNormal(power)) desString += "，电量$power%"
                // When preStr started empty (no power shown and no wear label), endStr looks like
                // "在家)" with no separator, so one is prepended here. The result is
                // "(充电中，电量80%，在家)".
                desString += if (endStr != ")" && !endStr.startsWith("，")) "，$endStr" else endStr
            }
            else -> {

            }
        }

        // This removes an empty bracket pair, for example when a worn band has nothing else to
        // show. The space added before "(" stays in the result.
        desString = desString.replace("()", "")
        return desString
    }

    /**
     * 设置室内温湿度内容
     */
    fun setTemperatureContent(
        tempTureContent: TextView, supportTemAndThse: Int,
        temperature: String?, thsensor: String?,
        positionStatusList: List<PositionStatus>?,
        deviceStatus: Int
    ) {

        // The view is hidden first, so every early return and every failed check leaves it hidden.
        tempTureContent.visibility = View.GONE
        if (supportTemAndThse == 0) {
            return
        }
        if (positionStatusList == null) {
            return
        }

        // The text is shown only when both readings are valid and at least one position has status
        // 1. Example: "23" and "45" give "室内温度：23℃，室内湿度：45%", because "%%" prints a single percent
        // sign.
        if (isCorrectTemperature(temperature) && isCorrectThsensor(thsensor)) {
            for (item in positionStatusList) {
                if (item.positionStatus == 1) {
                    tempTureContent.visibility = View.VISIBLE
                    val str = String.format("室内温度：%s℃，室内湿度：%s%%", temperature, thsensor)
                    tempTureContent.text = str
                    return
                }
            }
        }
    }

    /**
     * 判断温度格式是否正确
     */
    private fun isCorrectTemperature(temperature: String?): Boolean {
        // Only whole numbers from -9 to 100 pass. If parsing fails, for example with "2.5", the
        // value stays at -100 and the check fails.
        if (temperature == null) return false
        var tem = -100
        try {
            tem = temperature.toInt()
        } catch (e: Exception) {
            Logger.e("温度转化异常")
        }
        return tem >= -9 && tem <= 100
    }

    /**
     * 判断湿度格式是否正确
     */
    private fun isCorrectThsensor(ths: String?): Boolean {
        // Only whole numbers from 1 to 100 pass. If parsing fails, the value stays at -1, so the
        // check fails, and 0 fails as well.
        if (ths == null) return false
        var th = -1
        try {
            th = ths.toInt()
        } catch (e: Exception) {
            Logger.e("湿度转化异常")
        }
        return th in 1..100
    }

    /**
     * isSelf chooses wording that speaks to the wearer directly, or wording that asks someone to
     * tell the elder to charge. haveMore adds a second line about the periodic reminder.
     */
    fun noPowerTips(deviceName: String, isSelf: Boolean, haveMore: Boolean = true): String {
        return if (isSelf) {
            "${deviceName}电量耗尽后将不能监护您的安全，请您及时充电！${if(haveMore)"\n注：低电状态下，在早8点-晚上8点之间，${deviceName}每2小时“震动/语音”提醒一次您充电，直至电量耗尽！"else ""}"
        } else "${deviceName}电量耗尽后将不能监护长者安全，请通知长者充电！${if(haveMore)"\n注：低电状态下，在早8点-晚上8点之间，${deviceName}每2小时“震动/语音”提醒一次长者充电，直至电量耗尽！"else ""}"

    }

    /**
     * 设置佩戴及位置状态内容
     */
    fun setOlderStatusContent(
        statusPre: TextView,
        statusContent: TextView,
        positionStatusList: List<PositionStatus>?,
        deviceType: Int,
        deviceIterationNumber: String?,
        deviceStatus: Int,
        deviceStatusDuration: Double,
        isAlarm: Boolean,
        isShowWear: Boolean
    ) {

        // isWear is computed before any branch, because the charging branch uses it to decide
        // visibility.
        val isWear = BandStatusEnum.BandStatusEnumWear.deviceStatueType == deviceStatus
        if (isShowWear) {
            // When the wear state is shown, an alarm on a band that is not worn hides both views,
            // so no status line appears.
            if (isAlarm && !isWear) {
                statusContent.visibility = View.GONE
                statusPre.visibility = View.GONE
                return
            }
            statusContent.visibility = View.VISIBLE
            statusPre.visibility = View.VISIBLE
            if (BandStatusEnum.BandStatueEnumCharging.deviceStatueType == deviceStatus) {
                statusContent.visibility = if(isWear)View.VISIBLE else View.GONE
                statusPre.visibility = if(isWear)View.VISIBLE else View.GONE
                return
            } else if (BandStatusEnum.BandStatueEnumNotWorn.deviceStatueType == deviceStatus) {

                // For a band that is not worn, the text names the device and the not-worn
                // duration, and the method returns early. Location text is then never built, and
                // both views stay visible.
                statusContent.text = String.format(
                    "长者未佩戴" + DeviceNewEnum.getDisplayDeviceName(
                        deviceType,
                        deviceIterationNumber
                    ) + "%s了",
                    DayUtil.swithSecond(
                        BaseApplication.getContext(),
                        deviceStatusDuration.toInt()
                    )
                )
                return
            }
        } else {
            // When wear is not shown, charging hides the line, and every other state falls through
            // to the location text.
            if (BandStatusEnum.BandStatueEnumCharging.deviceStatueType == deviceStatus) {
                statusContent.visibility = View.GONE
                statusPre.visibility = View.GONE
                return
            }
        }


        // A null iteration number is passed as "" here.
        val positionIsShow = getOlderStatus(positionStatusList, deviceType,deviceIterationNumber?:"")
        Logger.d(positionIsShow)
        statusContent.text = positionIsShow
        // Both views are shown only when there is location text to show, and they are hidden
        // otherwise.
        if (positionIsShow.isNotEmpty()) {
            statusContent.visibility = View.VISIBLE
            statusPre.visibility = View.VISIBLE
        } else {
            statusContent.visibility = View.GONE
            statusPre.visibility = View.GONE
        }
    }

    /**
     * 获取空间人员状态
     * @param positionStatusList1 status
     * @param deviceType type
     * @param deviceIterationNumber iteration
     */
    @JvmStatic
    fun getOlderStatus(
        positionStatusList1: List<PositionStatus>?,
        deviceType: Int,
        deviceIterationNumber: String?
    ): String {
        if (positionStatusList1 == null) {
            return ""
        }
        // Each label gets a leading "，" only when text has already been added. Codes with no
        // branch add nothing except a log line.
        var positionIsShow = ""
        val positionStatusList = ArrayList<PositionStatus>()
        positionStatusList.clear()
        for (item in positionStatusList1) {
            if (item.statueColumnIsShow()) {
                positionStatusList.add(item)
            }
        }

        // For device type 1 the subject is the device, and for other types it is the elder. This
        // subject is used only in the location labels (0, 1 and 10 to 13).
        val localAnymouser =
            if (deviceType == 1) "求救定位器" else "长者"
        for (item in positionStatusList) {
            val pre = if (TextUtils.isEmpty(positionIsShow)) {
                ""
            } else "，"
            when (item.positionStatus) {
                0 -> {
                    positionIsShow += pre + localAnymouser + "离家 " + DayUtil.swithSecond(
                        BaseApplication.getContext(),
                        item.duration
                    ) + "了"
                }
                1 -> {
                    positionIsShow += pre + localAnymouser + "在家 " + DayUtil.swithSecond(
                        BaseApplication.getContext(),
                        item.duration
                    ) + "了"
                }
                // Codes 7 to 9 describe motion. getDeviceDesString drops these codes, so they
                // appear only in this text.
                7 -> {
                    positionIsShow += "${pre}当前静止不动"
                }
                8 -> {
                    Logger.d("其实我来了")
                    positionIsShow += if (deviceType == 1) {
                        "${pre}当前有小幅度动作"
                    } else {
                        "${pre}当前手臂有动作"
                    }
                }
                9 -> {
                    positionIsShow += "${pre}当前正在行走"
                }
                10 -> {
                    positionIsShow += pre + localAnymouser + "离楼 " + DayUtil.swithSecond(
                        BaseApplication.getContext(),
                        item.duration
                    ) + "了"
                }
                11 -> {
                    positionIsShow += pre + localAnymouser + "在楼 " + DayUtil.swithSecond(
                        BaseApplication.getContext(),
                        item.duration
                    ) + "了"
                }
                12 -> {
                    positionIsShow += pre + localAnymouser + "离院 " + DayUtil.swithSecond(
                        BaseApplication.getContext(),
                        item.duration
                    ) + "了"
                }
                13 -> {
                    positionIsShow += pre + localAnymouser + "在院 " + DayUtil.swithSecond(
                        BaseApplication.getContext(),
                        item.duration
                    ) + "了"
                }
                else -> {
                    Logger.d("特殊的玩意" + item.positionStatus)
                }
            }
        }

        // This trims spaces and control characters at both ends. Example: status 1 and then status
        // 9 give "长者在家 <duration>了，当前正在行走".
        return positionIsShow.trim { it <= ' ' }
    }

    /**
     * 获取血氧的展示实况
     * @param llBloodOxygenParent viewgroup
     * @param isMotion 手臂是否有动作
     * @param heartRate hr
     * @param bloodOxygen oxygen
     * @param isIntact 1 数据完整
     * @param timeInMeasure 测量中
     * @param bloodOxygenIsShow 为 3 时提示手动复测血氧
     * @param isAppletsMeasure 为 1 时数值后追加 "."
     * @param tvOxygen 显示血氧布局
     * @param deviceType deviceType
     * @param deviceIterationNumber 设备迭代号
     */
    @SuppressLint("StringFormatInvalid")
    @JvmStatic
    fun getElderOxygenString(
        llBloodOxygenParent: LinearLayout?,
        isMotion: Boolean,
        heartRate: Int,
        bloodOxygen: Int,
        isIntact: Int,
        timeInMeasure: Boolean,
        bloodOxygenIsShow: Int,
        isAppletsMeasure: Int,
        tvOxygen: TextView?,
        deviceType:Int,deviceIterationNumber:String?
    ): String {
        val localAnymouser = DeviceNewEnum.getDisplayDeviceName(deviceType, deviceIterationNumber)
        // The colour is reset to the default each time, so a view that is reused does not keep an
        // old colour.
        tvOxygen?.setTextColor(
            BaseApplication.getContext().resources.getColor(R.color.lightblack)
        )

        //9999 表示长者在活动
        if (bloodOxygen == 9999) {
            tvOxygen?.text = "长者在活动，测不出血氧"
            return "长者在活动，测不出血氧"
        } else if (isIntact == 0 && timeInMeasure) {
            tvOxygen?.text = "正在测量血氧 ... ..."
            return "正在测量血氧 ... ..."
        } else if ((heartRate <= 0 ) && deviceIterationNumber != "-2") {
            var noDataStr = "当前手臂有动作，测不出血氧"
            if (isMotion) {
                tvOxygen?.text = "当前手臂有动作，测不出血氧"
            } else {
                tvOxygen?.text = localAnymouser + "未佩戴好，测不出血氧"
                noDataStr = localAnymouser + "未佩戴好，测不出血氧"
            }
            return noDataStr
        } else if (bloodOxygen > 0 && bloodOxygen != 255) {
            var showString: SpannableString = if (isAppletsMeasure == 1) SpannableString("$bloodOxygen%.")
            else SpannableString("$bloodOxygen%")
            if(bloodOxygenIsShow==3){
                showString = if(isAppletsMeasure == 1){
                    SpannableString("$bloodOxygen%.（建议手动复测血氧）")
                }else{
                    SpannableString("$bloodOxygen%（建议手动复测血氧）")
                }
                // Red covers the digits and the "%" sign. For 95, that is indices 0 to 3, which is
                // "95%". The returned string has no span, because toString() drops it.
                showString.setSpan(ForegroundColorSpan((Color.parseColor("#ff0000"))), 0, bloodOxygen.toString().length+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tvOxygen?.text = showString
            return showString.toString()
        } else {
            tvOxygen?.text = "未测出血氧"
            return "未测出血氧"
        }
    }

    /**
     * 获取血压的展示实况
     * @param llBloodPressureParent
     * @param isMotion
     * @param heartRate
     * @param systolicPressure
     * @param diastolicPressure
     * @param isIntact
     * @param timeInMeasure
     * @param bloodDeviceStatus
     * @param bloodOxygen
     * @param isSupportOxygen 支持血氧
     * @param careobjectId
     * @param bloodPressureIsShow
     * @param unCalibratedDayNum
     * @param tvBloodPressure
     */
    @SuppressLint("SetTextI18n")
    @JvmStatic
    fun getHeartPressureString(
        llBloodPressureParent: LinearLayout?,
        isMotion: Boolean,
        heartRate: Int,
        systolicPressure: Int,
        diastolicPressure: Int,
        isIntact: Int,
        timeInMeasure: Boolean,
        bloodDeviceStatus: Int,
        bloodOxygen: Int,
        isSupportOxygen: Int,
        careobjectId: String?,
        bloodPressureIsShow: Int,
        unCalibratedDayNum: Int,
        tvBloodPressure: TextView?,deviceType:Int,deviceIterationNumber:String?
    ): String {
        val localAnymouser = DeviceNewEnum.getDisplayDeviceName(deviceType, deviceIterationNumber)
        //9999 表示长者在活动
        if (systolicPressure == 9999 || diastolicPressure == 9999) {
            tvBloodPressure?.text = "长者在活动，测不出血压"
            return "长者在活动，测不出血压"
        } else if (isIntact == 0 && timeInMeasure) {//程序测量中
            tvBloodPressure?.text = "正在测量血压 ... ..."
            return "正在测量血压 ... ..."
        } else if (bloodDeviceStatus == 0) {
            // The "去绑定 >>" link is added for admins and for elders who are not institution elders.
            // It is left out only for a non-admin viewing an institution elder.
            val isAdmin = OldManUtils.getIsAdmin(careobjectId)
            var noDataStr = "需绑定 血压计"
            if (isAdmin) {
                noDataStr += " 去绑定 >>"
                tvBloodPressure?.text = noDataStr
            } else {
                if(OldManUtils.isMechanismOlder(careobjectId)){
                    tvBloodPressure?.text = noDataStr
                }else {
                    noDataStr += " 去绑定 >>"
                    tvBloodPressure?.text = noDataStr
                }
            }
            return noDataStr
        } else if (bloodDeviceStatus == 3) {
            // The view shows the calibration link on a new line, and the returned text uses a
            // space instead.
            tvBloodPressure?.text = String.format("%s超过%d天未用血压计校准 \n如何校准 >>",
                localAnymouser, unCalibratedDayNum)

            return String.format("%s超过%d天未用血压计校准 如何校准 >>",
                localAnymouser, unCalibratedDayNum)
        } else if (bloodDeviceStatus == 2 || systolicPressure == 255 || diastolicPressure == 255) {
            tvBloodPressure?.text = localAnymouser + "未用血压计校准 如何校准 >>"
            return  localAnymouser + "未用血压计校准 如何校准 >>"
        } else if (heartRate <= 0) {
            var noDataStr = "当前手臂有动作，测不出血压"
            if (isMotion) {
                tvBloodPressure?.text = "当前手臂有动作，测不出血压"
            } else {
                tvBloodPressure?.text = localAnymouser + "未佩戴好，测不出血压"
                noDataStr = localAnymouser + "未佩戴好，测不出血压"
            }
            return noDataStr
        } else if ((isSupportOxygen != 2 && bloodOxygen <= 0) && !isMotion) {
            tvBloodPressure?.text = "未测出血压"
            return "未测出血压"
        } else {
            if (systolicPressure > 0 && diastolicPressure > 0) {
                // Example: 120 and 80 give "收缩压120mmHg，舒张压80mmHg". With meter state 5, a
                // calibration reminder is added on a new line.
                var noDataStr = String.format(Locale.CHINESE, "收缩压%dmmHg，舒张压%dmmHg",
                    systolicPressure,
                    diastolicPressure)

                if (bloodDeviceStatus == 5) {
                    noDataStr += String.format("\n%s超过%d天未用血压计校准 如何校准 >>",
                        localAnymouser, unCalibratedDayNum)
                }
                tvBloodPressure?.text = noDataStr
                return noDataStr
            } else {
                tvBloodPressure?.text = "未测出血压"
                return  "未测出血压"
            }
        }
    }

    /**
     * 设置心率展示内容
     */
    @SuppressLint("SetTextI18n")
    fun setHeartRateContent(
        group: ViewGroup?,
        llHeartrateParent: LinearLayout,
        isMotion: Boolean,
        heartRateView: TextView?,
        heartRateViewPre: TextView?,
        preText: String,
        heartRate: Int,
        isSupport: Int,
        bloodOxygen: Int,
        bloodOxygenIsShow: Boolean,
        isIntact: Int,
        timeInMeasure: Boolean,deviceType: Int,deviceIterationNumber: String?,alarmType: Int = 0
        ,  highestHeartRate: Int = 0, lowestHeartRate: Int = 0
    ) {
        // Clicks and the parent layout are switched on again here, so an earlier call that turned
        // them off does not carry over.
        if (group != null) {
            group.isClickable = true
            llHeartrateParent.visibility = View.VISIBLE
        }
        heartRateViewPre?.visibility = View.VISIBLE

        heartRateView?.setTextColor(
            BaseApplication.getContext().resources.getColor(R.color.lightblack)
        )
        // For support values 0 and 2 the whole row is hidden, and no text is changed.
        when(isSupport){
            0, 2 -> {
                llHeartrateParent.visibility = View.GONE
            }
            else -> {
                val localAnymouser = DeviceNewEnum.getDisplayDeviceName(deviceType, deviceIterationNumber)
                when  {
                    //9999 表示长者在活动
                    heartRate == 9999 -> {
                        // This branch and the ones below use `!!`, so group and heartRateView must
                        // be non-null whenever the row is supported.
                        group!!.isClickable = false
                        heartRateView!!.text = "${preText}长者在活动，测不出心率"
                    }
                    isIntact == 0 && timeInMeasure -> heartRateView!!.text = preText + "正在测量心率 ... ..."
                    heartRate > 0 && heartRate != 255 -> {

                        // When oxygen is shown but missing and the arm is still, the heart rate is
                        // not shown. Alarm type 4 shows a red advice message with no prefix label
                        // instead.
                        if (bloodOxygenIsShow) {
                            if (bloodOxygen <= 0 && !isMotion) {
                                if (alarmType == 4) {
                                    heartRateViewPre?.visibility = View.GONE
                                    heartRateView?.text = "若常出现心率异常，建议长者去医院检查"

                                    heartRateView!!.setTextColor(
                                        BaseApplication.getContext().resources.getColor(R.color.red)
                                    )
                                }else {
                                    heartRateView!!.text = preText + "未测出心率"
                                }
                                return
                            }
                        }
                        // Support value 3 colours the rate red.
                        if(isSupport ==3){
                            heartRateView!!.setTextColor(
                                BaseApplication.getContext().resources.getColor(R.color.red)
                            )
                        }

                        heartRateView!!.text =
                            String.format(Locale.CHINESE, "%s%d次/分钟", preText, heartRate)
                        // Alarm type 4 with a set upper bound replaces the text and drops preText.
                        // It says "超出" (above) when the rate is higher than the upper bound and
                        // "低于" (below) otherwise. Example: 130 with a range of 50 to 120 gives
                        // "130次/分钟\n心率超出设置范围（50-120次/分钟）…".
                        if (alarmType == 4 && highestHeartRate > 0) {
                            heartRateView.text =
                                "$heartRate" + "次/分钟" + "\n心率${if(highestHeartRate < heartRate)"超出" else "低于"}设置范围（$lowestHeartRate-${highestHeartRate}次/分钟）\n若常出现心率异常，建议去医院检查"
                        }
                    }
                    else -> {
                        // Without a valid rate, clicks are turned off when a group exists, and the
                        // text explains why there is no reading.
                        if (group != null) {
                            group.isClickable = false
                        }
                        if (isMotion) {
                            heartRateView!!.text = preText + "当前手臂有动作，测不出心率"
                        } else {
                            heartRateView!!.text = preText + localAnymouser + "未佩戴好，测不出心率"
                        }
                    }
                }
            }
        }

    }

    /**
     * 获取心率的文本value
     */
    @JvmStatic
    fun getHeartContentText(
        heartRate: Int,
        isSupport: Int,
        bloodOxygen: Int,
        isSupportOxygen: Boolean,
        isMotion: Boolean,
        isIntact: Int,
        timeInMeasure: Boolean
    ): String {
        var contentValue: String
        // Unlike the view-setting methods, this one checks for measurement in progress before the
        // 9999 value. The text for a watch that is not worn uses fixed wording instead of the
        // device name.
        if (isIntact == 0 && timeInMeasure) {
            contentValue = "正在测量心率 ... ..."
            return contentValue
        } else if ( heartRate == 9999) {
            contentValue = "长者在活动，测不出心率"
            return contentValue }
        if (heartRate > 0 && heartRate != 255) {
            contentValue = "${heartRate}次/分钟"
            return contentValue}
        if (isMotion) {
            contentValue = "当前手臂有动作，测不出心率"
            return contentValue
        } else {
            contentValue = "手表未佩戴好，测不出心率"
            return contentValue
        }
    }

    /**
     * 是正确的电量
     * @param power 电量
     * @return Boolean
     */
    @JvmStatic
    fun powerIsNormal(power:Int):Boolean{
        // Valid power is 1 to 100 inclusive. A value of 0, a negative value or a value above 100
        // hides the power text in getDeviceDesString.
        return power in 1..100
    }
}
