package com.valrovex.business.base.tool.utils

import com.google.gson.JsonObject
import com.valrovex.appbase.bean.reqbean.ItemReportShowConfigBean

/**
 * 报告显示条目
 *
 * Which rows a report card shows, with each row's title, icon name and the key of its value in
 * the report content. Reports are told apart by record type: 21 daily activity, 16 fall
 * detector, 17 mattress (bed). Counts are read from the "...Count" keys; the vital-sign records
 * give a status ("0" abnormal, "1" normal, "2" no data, "3" not supported).
 */
object ReportShowUtil {

    /**
     * showItem to (title, icon, content key).
     */
    private val items: Map<String, Triple<String, String, String>> = mapOf(
        "heartRateAbnormalAlarm" to Triple("心率异常告警", "img_alarm_heartrate", "heartRateAbnormalAlarmCount"),
        "longTimeFixedlyAlarm" to Triple("长时间静止告警", "img_alarm_notactivite", "longTimeFixedlyAlarmCount"),
        "inBedFixedlyAlarm" to Triple("床上静止告警", "img_alarm_bed", "inBedFixedlyAlarmCount"),
        "toiletFixedlyAlarm" to Triple("如厕静止告警", "img_alarmi_toliet_not_move", "toiletFixedlyAlarmCount"),
        "toiletDetentionAlarm" to Triple("如厕超时告警", "img_alarmi_toliet", "toiletDetentionAlarmCount"),
        "fallAlarm" to Triple("跌倒告警", "img_alarm_fall_card_sos", "fallAlarmCount"),
        "notVitalMovementAlarm" to Triple("无生命体征告警", "img_alarm_nanimate", "notVitalMovementAlarmCount"),
        "manualSOSAlarmForElderDevice" to Triple("一键呼救告警", "img_alarm_sos", "manualSOSAlarmCount"),
        "manualSOSAlarmButton" to Triple("紧急按钮告警", "img_alarm_sos_btn", "manualSOSAlarmButtonCount"),
        "manualSOSAlarmLifeDetector" to Triple("生命探测器呼救", "img_alarm_life_probe_button", "manualSOSAlarmLifeDetectorCount"),
        "manualSOSAlarmActivityDetectionInterphone" to Triple(
            "活动探测对讲器呼救", "img_alarm_life_probe_seven_button", "manualSOSAlarmActivityDetectionInterphoneCount"
        ),
        "breatheAbnormalAlarm" to Triple("呼吸异常告警", "img_breath_sos", "breatheAbnormalAlarmCount"),
        "apneaAlarm" to Triple("呼吸暂停告警", "img_breath_sos", "apneaAlarmCount"),
        "leaveBedAlarm" to Triple("离床超时告警", "img_alarm_leave_bed", "leaveBedAlarmCount"),
        "outRoomRecord" to Triple("外出回家", "img_back_home", "outRoomRecordCount"),
        "bigToiletRecord" to Triple("如厕", "img_toilet", "toiletRecordCount"),
        "abedRecord" to Triple("离床", "img_dialog_leave_bed", "abedRecordCount"),
        "outHandRecord" to Triple("手表脱腕", "img_older_wristband_not_wear", "bandOutHandRecordCount"),
        "steps" to Triple("活动步数", "img_back_home", "stepsCount"),
        "heartbeatRecord" to Triple("心率", "img_alarm_heartrate", "heartbeatRecordIsNormal"),
        "bloodPressureRecord" to Triple("血压", "img_alarm_heartrate", "bloodPressureRecordIsNormal"),
        "bloodOxygenRecord" to Triple("血氧", "img_alarm_heartrate", "bloodOxygenRecordIsNormal"),
        "bodyTemperatureRecord" to Triple("体温", "img_update_temperature", "bodyTemperatureRecordIsNormal"),
        "breatheRecord" to Triple("呼吸", "img_breath_sos", "breatheRecordIsNormal"),
        "sleepQuality" to Triple("睡眠质量", "img_bed_mattress", "sleepQualityDesc")
    )

    /**
     * The rows of each report record type, in display order.
     */
    private val reports: Map<String, List<String>> = mapOf(
        "21" to listOf(
            "heartRateAbnormalAlarm", "longTimeFixedlyAlarm", "inBedFixedlyAlarm", "toiletFixedlyAlarm",
            "toiletDetentionAlarm", "fallAlarm", "notVitalMovementAlarm", "manualSOSAlarmForElderDevice",
            "manualSOSAlarmButton", "manualSOSAlarmLifeDetector", "manualSOSAlarmActivityDetectionInterphone",
            "outRoomRecord", "heartbeatRecord", "bloodPressureRecord", "bloodOxygenRecord",
            "bodyTemperatureRecord", "bigToiletRecord", "abedRecord", "outHandRecord", "steps"
        ),
        "16" to listOf("fallAlarm", "manualSOSAlarmForElderDevice", "toiletDetentionAlarm", "bigToiletRecord"),
        "17" to listOf(
            "heartRateAbnormalAlarm", "breatheAbnormalAlarm", "apneaAlarm", "leaveBedAlarm", "abedRecord",
            "heartbeatRecord", "breatheRecord", "sleepQuality"
        )
    )

    /**
     * Names the show config of a report: its record type, the reporting device's type and
     * iteration, e.g. "17-15-0".
     */
    @JvmStatic
    fun getShowReportTitle(recordType: String, reportDeviceType: String?, deviceIterationNumber: String?): String =
        "$recordType-${reportDeviceType ?: ""}-${deviceIterationNumber ?: ""}"

    /**
     * The rows to show for the report named title; empty for a record type without rows.
     */
    @JvmStatic
    fun getShowItemList(title: String): List<ItemReportShowConfigBean> {
        val parts = title.split("-")
        val names = reports[parts[0]] ?: return emptyList()
        return names.mapNotNull { name ->
            items[name]?.let { (desc, icon, key) ->
                ItemReportShowConfigBean().apply {
                    reportType = parts[0].toIntOrNull()
                    reportDeviceType = parts.getOrNull(1)?.toIntOrNull()
                    deviceIterationNumber = parts.getOrNull(2)?.toIntOrNull()
                    showItem = name
                    showItemDesc = desc
                    showItemIcon = icon
                    showItemKey = key
                }
            }
        }
    }

    /**
     * The row showItem of list, or null when the report does not show it.
     */
    @JvmStatic
    fun getShowItem(showItem: String, list: List<ItemReportShowConfigBean>?): ItemReportShowConfigBean? =
        list?.firstOrNull { it.showItem == showItem }

    /**
     * The value under key in the report content as text; "" when the key or value is missing.
     */
    @JvmStatic
    fun getShowItemValue(key: String?, content: JsonObject?): String {
        if (key == null || content == null) {
            return ""
        }
        val value = content.get(key)
        if (value == null || !value.isJsonPrimitive) {
            return ""
        }
        return value.asString
    }
}
