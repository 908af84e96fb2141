/*
 * Carries one pushed alarm: device, care-object, location, vital-sign and disposal fields, with
 * nested holders for a SIP account and disposal settings. Most fields are plain mutable
 * properties. A few getters reshape raw values: names pass through toNameShort, positionStatus
 * defaults to "[]", and body temperature is turned into display text. Boolean helpers turn string
 * or integer flags into checks, and isShouldShow combines the device work status with alarmType to
 * decide visibility.
 */
package com.valrovex.appbase.bean.reqbean

import android.text.TextUtils
import com.valrovex.appbase.tools.util.toNameShort

/**
 * 极光推送告警消息实体类
 */
class JpushAlarmBean {
    /**
     * Read only through deviceWorkStatueIsNormal, which treats null or empty as normal. Any
     * non-empty value other than "0" counts as abnormal and feeds into isShouldShow.
     */
    private val deviceWorkStatus: String? = null//原始字段
    /**
     * 判断设备工作状态是否正常
     *
     * deviceWorkStatus 为空或为 "0" 时正常
     */
    val deviceWorkStatueIsNormal: Boolean
        get() = if (TextUtils.isEmpty(deviceWorkStatus)) true else deviceWorkStatus == "0"


    /** 判断当前时间为开始告警时间的10分钟以上  */
    fun isItTimeOut(): Boolean? {
        // A null startTime gives false. A startTime that toInt cannot parse (non-numeric, or
        // beyond Int range) throws inside the try and also yields false.
        return try {
            val stime1Str = startTime
            if (stime1Str != null) {
                // Divides the millisecond clock by 1000 to match startTime's seconds scale. With
                // now = 1000 s and startTime "300", 700 > 600 gives true; exactly 600 gives false.
                val s1Time = System.currentTimeMillis() / 1000
                s1Time - stime1Str.toInt() > 10 * 60
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    /** 数据完整性 0-否 1-是  */
    var isIntact //0-否 1-是
            : String? = null

    /**
     * Exact string match: only "1" is true, while null, "0" and anything else give false.
     */
    fun isTheDataComplete(): Boolean {
        return "1" == isIntact
    }

    /**
     * Only sipAccount, sipIp and sipPort have public getters; the id, password and type are
     * private with no accessor in this class.
     */
    class SipAccountBean {
        private val sipAccountId: String? = null
        val sipAccount: String? = null
        private val sipPassword: String? = null
        val sipIp: String? = null
        val sipPort: String? = null
        private val sipAccountType: String? = null
    }

    var sipAccount: SipAccountBean? = null

    /**
     * 开锁时长
     */
    var duration: Double = 0.0

    /**
     * 0--反向解锁成功 1-反向解锁异常 2-反向解锁失败 3-反向解锁超时
     */
    var status: Int = 0

    /**
     * ID号
     */
    var careObjectId: String? = null

    /**
     * 姓名
     */
    var careObjectName: String? = null
        get() = field?.let { toNameShort(it) }

    /**
     * 护理对象头像
     */
    var careObjectPhoto: String? = null

    /**
     * Nested disposal settings; the field stays null unless assigned.
     */
    var disposeModeBean: DisposeModeBean? = null

    /**
     * 处置人账号类型 1-呼叫发起人 2-httpsip管理员账户
     */
    var disposeAccountType: String? = null

    /**
     * 处置人ID
     */
    var disposeAccountId: String? = null

    /**
     * 处置人名称
     */
    var disposeAccountName: String? = null

    /**
     * 处置开始时间
     */
    var disposeStartTime: String? = null

    /**
     * 是否为小程序测量
     */
    var isAppletsMeasure: Int = 0

    /**
     * 团队成员名称
     */
    var contacts: Any? = null

    /**
     * 团队成员手机号
     */
    var phoneNum: String? = null

    /**
     * 团队成员身份
     */
    var identity: String? = null

    /**
     * 是否跳转至运动数据页面 0否 1是
     */
    var isExerciseMeasure: Int = 0

    /** 告警处置方式信息  */
    class DisposeModeBean {
        var alarmMode: Int = 0

        var alarmSetName: String? = null

        var relationDesc: String? = null

        var alarmSetType: Int = 0
        var setTime: Int = 0
        /**
         * The only nullable numeric here; the other settings default to 0.
         */
        var recoveryTime: Long? = null
    }

    /**
     * 是否外出
     */
    var isOutdoor: Int = 0

    /**
     * 告警编号
     */
    var alarmNum: String? = null

    /**
     * 告警ID
     */
    var alarmId: String? = null

    /**
     * 终端设备号
     */
    var deviceId: String? = null

    /**
     * 终端设备电量值
     */
    var power: Int = 0

    /**
     * 护理设备类型
     */
    var deviceType: Int = 0

    /**
     * 护理设备类型
     */
    var deviceTypeDesc: String? = null

    /**
     * 当前告警类型
     */
    var alarmType: Int = 0

    var alarmDesc: String? = null

    /**
     * 护理对象监控状态
     */
    var deviceStatus: Int = 0
    var deviceStatusIsShow: Int = 0

    /**
     * 当前状态持续时间
     */
    var deviceStatusDuration: Long = 0

    /**
     * 楼栋号
     */
    var buildingNum: String? = null

    /**
     * 区号
     */
    var areaNum: String? = null

    /**
     * 床号
     */
    var bedNum: String? = null

    /**
     * 入住对象编号
     */
    var checkInNum: String? = null

    /**
     * 主控设备编号
     */
    var mainframeNum: String? = null

    /**
     * 护理区域编号
     */
    var areaId: String? = null

    /**
     * 告警触发时间
     */
    var alarmTime: String? = null

    /**
     * 开始时间（秒级时间戳）
     */
    var startTime: String? = null

    var isAutomatic: Int = 0

    /**
     * 是否为误报告警 true- 误报
     */
    var isFalseData: Boolean = false

    /**
     * 告警血压收缩压
     */
    var systolicPressure: Int = 0

    /**
     * 告警血压舒张压
     */
    var diastolicPressure: Int = 0

    /**
     * 是否显示血压 0:不显示 1:显示
     */
    var bloodPressureIsShow: Int = 0

    /**
     * 是否显示脉率 0:不显示 1:显示
     */
    var heartRateIsShow: Int = 0

    /**
     * 告警血氧
     */
    var bloodOxygen: Int = 0

    /**
     * 是否显示体温 0:不显示 非0:显示
     */
    private var bodyTemperatureIsShow: Int = 0
    /**
     * Any nonzero value counts as shown, so 2 or -1 give true, not just 1.
     */
    fun bodyTemperatureIsShowBoolean(): Boolean {
        return bodyTemperatureIsShow != 0
    }

    /**
     * 是否显示呼吸 0:不显示 1:显示
     */
    var breathIsShow: Int = 0

    /**
     * 是否显示血氧 0:不显示 1:显示
     */
    var bloodOxygenIsShow: Int = 0

    /**
     * 最高心率
     */
    var highestHeartRate: Int = 0

    /**
     * 告警脉率
     */
    var heartRate: Int = 0

    /**
     * 最低心率
     */
    var lowestHeartRate: Int = 0

    /**
     * 告警体温
     */
    private var bodyTemperature: String? = null
    /**
     * For null or empty raw values it returns a fixed message saying no temperature was measured
     * (worn under 30 minutes). Otherwise it appends ℃, so "36.5" becomes "36.5℃".
     */
    fun getBodyTemperature(): String {
        return if (TextUtils.isEmpty(bodyTemperature)) {
            "佩戴接触不足30分钟，未测出体温"
        } else {
            "$bodyTemperature℃"
        }
    }

    /**
     * 最后轨迹时间
     */
    var lastTrackTime: Long = 0

    var lastTrackLat: String? = null

    /**
     * 护理对象告警描述
     */
    var careInstruction: String? = null

    /**
     * 告警呼吸值
     */
    var breath: Int = 0


    /**
     * 告警追踪
     */
    var lastTrack: String? = null

    /**
     * 最后轨迹经度
     */
    var lastTrackLng: String? = null

    /**
     * 设备告警时的纬度
     */
    var lat: String? = null

    /**
     * 设备告警时的经度
     */
    var lgt: String? = null

    /**
     * 最后一条GPS坐标或者位置变化坐标信息是否有效 0无效 1有效 ，如果为无效则显示上次位置，并显示字段lastTrackTime 时间
     */
    var lastTrackGpsIsDetail: Int = 0
    var coordsys: Int = 1 // 1:wgs84   2:gcj02

    /**
     * 设备告警时GPS位置信息是否有效，0无效1有效
     */
    var gpsIsDetail: String? = null

    /**
     * 终端设备的定位类型，为空时返回 "[]"
     */
    var positionStatus: String? = null
        get() {
            // The getter writes "[]" back into the backing field, so the first read of a null or
            // empty value changes what is stored. After that, reads never return null or empty.
            if (TextUtils.isEmpty(field)) {
                field = "[]"
            }
            return field
        }

    /**
     * 位置描述
     */
    var positionDesc: String? = null

    /**
     * 设备型号版本
     */
    var deviceIterationNumber: String? = null

    /**
     * 业主单位id
     */
    var orgId: String? = null

    /**
     * 业主单位-组织类型
     */
    var orgType: String? = null

    /**
     * 设备联系手机号
     */
    var devicePhone: String? = null

    /**
     * 值班经理账号
     */
    var managerUsername: String? = null

    /**
     * 紧急联系人姓名
     */
    var emergencyName: String? = null
        get() = field?.let { toNameShort(it) }

    /**
     * 紧急联系人手机号
     */
    var emergencyPhone: String? = null

    /**
     * 监护客户端电话
     */
    var telephone: String? = null

    /**
     * 白名单标识 0 : 否  1 ：是
     */
    var isWhiteList: Int = 0

    /**
     * 测量血压状态(0:未测、 1:测量中、 2:测量完成)
     */
    var sphygmomanometerStatus: Int = 0

    /**
     * 未校准天数
     */
    var unCalibratedDayNum: Int = 0
    /**
     * A private raw flag. isAutomaticDisposeBoolean is true only for the exact string "0"; null or
     * any other value gives false.
     */
    private var isAutomaticDispose //0: 自动处置
            : String? = null
    val isAutomaticDisposeBoolean get() = "0" == isAutomaticDispose

    /**
     * 当前设备电量正常显示
     */
    val powerNoramal get() = power in 1..100

    /**
     * 设备工作状态异常时，告警类型 13 和 9 不显示
     */
    val isShouldShow: Boolean
        get() {
            // A normal or missing work status always shows the alarm. Only an abnormal status
            // hides anything, and then only alarmType 13 or 9. For example, status "1" with type 9
            // returns false, while status "1" with type 5 returns true.
            if (deviceWorkStatueIsNormal) {
                return true
            }
            if (alarmType == 13 || alarmType == 9) {
                return false
            }
            return true
        }
}
