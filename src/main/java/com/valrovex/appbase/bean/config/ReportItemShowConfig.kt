package com.valrovex.appbase.bean.config

/**
 * 报告 item
 */
object ReportItemShowConfig {
    /**
     * 步数
     */
    const val STEPS = "steps"

    /**
     * 睡眠质量
     */
    const val SLEEPQUALITY = "sleepQuality"

    /**
     * 呼吸
     */
    const val BREATHERECORD = "breatheRecord"

    /**
     * 心跳
     */
    const val HEARTBEATRECORD = "heartbeatRecord"

    /**
     * 体温
     */
    const val BODYTEMPERATURERECORD = "bodyTemperatureRecord"

    /**
     * 出房
     */
    const val OUTROOMRECORD = "outRoomRecord"

    /**
     * 出手
     */
    const val OUTHANDRECORD = "outHandRecord"

    /**
     * 如厕
     */
    const val TOILETRECORD = "toiletRecord"

    /**
     * 大如厕
     */
    const val BIGTOILETRECORD = "bigToiletRecord"

    /**
     * 在床
     */
    const val ABEDRECORD = "abedRecord"

    /**
     * 血压
     */
    const val BLOODPRESSURERECORD = "bloodPressureRecord"

    /**
     * 血氧
     */
    const val BLOODOXYGENRECORD = "bloodOxygenRecord"

    /**
     * 夜间如厕
     */
    const val NIGHTTOILETRECORD = "nightToiletRecord"

    /**
     * 呼吸停止
     */
    const val APNEAALARM = "apneaAlarm"

    /**
     * 呼吸异常
     */
    const val BREATHEABNORMALALARM = "breatheAbnormalAlarm"

    /**
     * 心率异常
     */
    const val HEARTRATEABNORMALALARM = "heartRateAbnormalAlarm"

    /**
     * 离床
     */
    const val LEAVEBEDALARM = "leaveBedAlarm"

    /**
     * 在床不动
     */
    const val INBEDFIXEDLYALARM = "inBedFixedlyAlarm"

    /**
     * 如厕不动
     */
    const val TOILETFIXEDLYALARM = "toiletFixedlyAlarm"

    /**
     * 如厕滞留
     */
    const val TOILETDETENTIONALARM = "toiletDetentionAlarm"

    /**
     * 长时间不动
     */
    const val LONGTIMEFIXEDLYALARM = "longTimeFixedlyAlarm"

    /**
     * 无生命体征
     */
    const val NOTVITALMOVEMENTALARM = "notVitalMovementAlarm"

    /**
     * 跌倒
     */
    const val FALLALARM = "fallAlarm"

    /**
     * 按钮SOS
     */
    const val MANUALSOSALARMBUTTON = "manualSOSAlarmButton"

    /**
     * 活动检测对讲SOS
     */
    const val MANUALSOSALARMACTIVITYDETECTIONINTERPHONE = "manualSOSAlarmActivityDetectionInterphone"

    /**
     * 长者设备SOS
     */
    const val MANUALSOSALARMFORELDERDEVICE = "manualSOSAlarmForElderDevice"

    /**
     * 跌倒告警SOS
     */
    const val MANUALSOSALARMFALLALARM = "manualSOSAlarmFallAlarm"

    /**
     * 生命探测SOS
     */
    const val MANUALSOSALARMLIFEDETECTOR = "manualSOSAlarmLifeDetector"
}
