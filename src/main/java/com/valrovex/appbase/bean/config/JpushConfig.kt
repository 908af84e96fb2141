/*
 * Collects the type codes of JPush push messages as named constants in one stateless object, so
 * code that handles an incoming message can match its type against a name rather than a bare
 * literal. Each code is a numeric string, except JPUSH_TYPE_LIFE, which is declared as the Int 1
 * rather than a string. The codes are not declared in numeric order and leave gaps: 17 comes after
 * 25, the codes 27, 28 and 29 sit among much larger values, and no constant has 26 or 33. No two
 * constants here share a value, so each type can take its own branch in a when expression over the
 * message type. CLIENT_DEMO_DATA_TIP, the only constant without the JPUSH_TYPE_ prefix, uses "88",
 * which also clashes with no other code.
 */
package com.valrovex.appbase.bean.config

/**
 * 极光推送消息类型的常量
 */
object JpushConfig {

    /**
     * 客户端用的演示数据提示
     */
    const val CLIENT_DEMO_DATA_TIP = "88"

    /**
     * 生活类型消息
     */
    const val JPUSH_TYPE_LIFE  = 1

    /**
     *
     * 告警消息
     */
    const val JPUSH_TYPE_ALARM = "2"

    /**
     *
     * 告警信息已被处置
     */
    const val JPUSH_TYPE_ALARMISDISPONSE = "5"

    /**
     *
     * 设备离线
     */
    const val JPUSH_TYPE_DEVICE_OFFLINE = "6"

    /**
     *
     * 设备电量低
     */
    const val JPUSH_TYPE_DEVICE_LOW = "7"

    /**
     *
     * gps长时间定位不到
     */
    const val JPUSH_TYPE_GPS_IS_DETAIL = "8"

    /**
     *
     * 设备没有佩戴
     */
    const val JPUSH_TYPE_DEVICE_NOT_WEAR = "9"

    /**
     *
     * 心率异常
     */
    const val JPUSH_TYPE_ABNORMAL_HEARTRATE = "10"

    /**
     *
     * 健康报告
     */
    const val JPUSH_TYPE_HEALTH_REPORT = "11"

    /**
     *
     * 体温异常
     */
    const val JPUSH_TYPE_ABNORMAL_TEMPERATURE = "12"

    /**
     *
     * 久坐提醒
     */
    const val JPUSH_TYPE_NOTMOVE_FOR_ALONGTIME = "13"

    /**
     *
     * 无生命体征提示消息
     */
    const val JPUSH_TYPE_NOTVITALMOVENMENT = "14"

    /**
     *
     * 账单缴费提醒
     */
    const val JPUSH_TYPE_BILL_PAYMENT = "15"

    /**
     *
     * 跌倒设备报告
     */
    const val JPUSH_TYPE_FAILL_DEVICE_REPORT = "16"

    /**
     *
     * 长时间未如厕
     */
    const val JPUSH_TYPE_LONE_TIME_NOT_TO_TOILET = "18"

    /**
     *
     * 呼吸提醒
     */
    const val JPUSH_TYPE_BREATH_REMIND = "19"

    /**
     *
     * 添加白名单成功通知
     */
    const val JPUSH_TYPE_WHITE_LIST_ADD_SUCCESS = "20"

    /**
     *
     * 生活统计
     */
    const val JPUSH_TYPE_LIFR_STATISTICS = "21"

    /**
     *
     * 告警模式变更
     */
    const val JPUSH_TYPE_ALARM_MODE_CHANGE = "22"

    /**
     *
     * 体动提醒
     */
    const val JPUSH_TYPE_REMIDN_BODY_MOVE = "23"

    /**
     *
     * 生活统计报表
     */
    const val JPUSH_TYPE_LIFE_STATISTICS_REPORT = "24"

    /**
     *
     * 反馈状态变更
     */
    const val JPUSH_TYPE_FEED_BACK_CHANGE = "25"

    /**
     *
     * 床垫设备报告
     */
    const val JPUSH_TYPE_BED_DEVICE_REPORT = "17"

    /**
     *
     * 离家提醒
     */
    const val JPUSH_TYPE_LEAVE_HOME = "30"

    /**
     *
     * 回家提醒
     */
    const val JPUSH_TYPE_CONME_BACK_HOME = "31"

    /**
     *
     *关闭实时跟踪
     */
    const val JPUSH_TYPE_TRACK_BEEN_CLOSED = "32"

    /**
     *
     * 版本升级
     */
    const val JPUSH_TYPE_VERSION_UPDATE = "34"

    /**
     *
     * 睡眠数据状态切换
     */
    const val JPUSH_TYPE_SLEEP = "35"

    /**
     *
     * 进院提醒
     */
    const val JPUSH_TYPE_IN_YARD = "36"

    /**
     * Has no description of its own; its code "37" directly follows the in-yard reminder code
     * "36", and like every other code here it matches no other constant, so a handler can branch
     * on it separately from JPUSH_TYPE_IN_YARD.
     */
    const val JPUSH_TYPE_INANDOUT_YARD = "37"

    /**
     *
     * 手表充电完成
     */
    const val JPUSH_TYPE_WATCH_FINISHED_CHARGING = "38"

    /**
     *
     * 实时跟踪连接
     */
    const val JPUSH_TYPE_TRACK_CONNACT = "39"

    /**
     *
     * 设备更新
     */
    const val JPUSH_TYPE_DEVICE_BEEN_UPDATE = "40"

    /**
     *
     * 有新的看护
     */
    const val JPUSH_TYPE_HAS_NEW_CARE = "41"

    /**
     *
     * 告警处理撤销
     */
    const val JPUSH_TYPE_ALARM_PROCESS_REVOCATE = "42"

    /**
     *
     * 取消看护
     */
    const val JPUSH_TYPE_CANCLE_CARE = "43"

    /**
     *
     * 设备被绑定
     */
    const val JPUSH_TYPE_DEVICE_BEEN_BIND = "44"

    /**
     *
     * 普通通知
     */
    const val JPUSH_TYPE_NORMAL_NOTIFACATION = "45"

    /**
     *
     * 为其他人做支付的通知
     */
    const val JPUSH_TYPE_PAY_OTHER_NOTIFACATION = "46"

    /**
     *
     * 支付成功通知
     */
    const val JPUSH_TYPE_SUCCESSFUL_PAYMENT = "47"

    /**
     *
     * 他人拒绝代付通知
     */
    const val JPUSH_TYPE_OTHER_REFUSE_PAY_NOTIFACATION = "48"

    /**
     *
     * 实时处置撤销
     */
    const val JPUSH_TYPE_REAL_TIME_PROCESS_REVOCATE = "49"

    /**
     *
     * 设备解绑
     */
    const val JPUSH_TYPE_DEVICE_UNTYING = "50"

    /**
     *
     * VIP即将到期
     */
    const val JPUSH_TYPE_VIP_WILL_EXPIRE = "51"

    /**
     *
     * VIP已过期
     */
    const val JPUSH_TYPE_VIP_EXPIRED = "52"

    /**
     *
     * 设备没电关机
     */
    const val JPUSH_TYPE_DEVICE_NO_POWER = "53"

    /**
     *
     * 设备配对码
     */
    const val JPUSH_TYPE_DEVICE_PAIR_CODE = "54"

    /**
     *
     * 睡眠/生活 模式交互
     */
    const val JPUSH_TYPE_LIFEANDSLEEP_INTERACTIVE = "55"

    /**
     *
     * 手表故障推送
     */
    const val JPUSH_TYPE_WATCH_BREAKDOWN = "56"

    /**
     *
     * 告警变更
     */
    const val JPUSH_TYPE_ALARM_CHANGE = "57"

    /**
     *
     * 看护服务即将到期提醒
     */
    const val JPUSH_TYPE_CENTER_GUARD_WILL_EXPIRE = "58"

    /**
     *
     * 看护服务到期提醒
     */
    const val JPUSH_TYPE_CENTER_GUARD_EXPIRED = "59"

    /**
     *
     * 长者信息发生变化
     */
    const val JPUSH_TYPE_ELDERMESSAGE_CHANGED = "60"

    /**
     *
     * 为长者代支付通知
     */
    const val JPUSH_TYPE_PAY_FOR_OLDER_NOTIFACATION = "61"

    /**
     *
     * 设备切换模式
     */
    const val JPUSH_TYPE_DEVICE_CHANGE_MODE = "62"

    /**
     *
     * 生活和睡眠模式撤销
     */
    const val JPUSH_TYPE_LIFEANDSLEEP_REVOCATE = "63"

    /**
     *
     * 	设备切换模式成功
     */
    const val JPUSH_TYPE_DEVICE_CHANGE_MODE_SUCCESS = "64"

    /**
     *
     * 	测量血压
     */
    const val JPUSH_TYPE_DEVICE_BLOOD_PRESS = "65"

    /**
     *
     * 	血压需要校准
     */
    const val JPUSH_TYPE_DEVICE_BLOOD_PRESS_NEED_ADJUST = "66"

    /**
     *
     * 	设备升级
     */
    const val JPUSH_TYPE_FING_DEVICE_UPDATE = "67"

    /**
     *
     * 	未开启
     */
    const val JPUSH_TYPE_NOT_OPEN = "68"

    /**
     *
     * 	未关闭
     */
    const val JPUSH_TYPE_NOT_CLOSE = "28"

    /**
     *
     * 	设备故障
     */
    const val JPUSH_TYPE_DEVICE_FAILURE = "69"

    /**
     *
     * 	设备电量过低
     */
    const val JPUSH_TYPE_DEVICE_LOWER_POWER = "27"

    /**
     *
     * 	工单完成
     */
    const val JPUSH_TYPE_WORK_ORDER_FINISH = "90"

    /**
     *
     * 	血糖记录
     */
    const val JPUSH_TYPE_SUGAR_RECORD_RECORD = "93"

    /**
     *
     * 	生理数据
     */
    const val JPUSH_TYPE_PHYSIOLOGY = "84"

    /**
     *
     * 	跌倒灵敏度
     */
    const val JPUSH_TYPE_FALL_SENSITIVE = "95"

    /**
     *
     * 	心率恢复正常
     */
    const val JPUSH_TYPE_HEART_NORMAL = "96"

    /**
     *
     * 	实时跟踪
     */
    const val JPUSH_TYPE_REALTIME_TRACK = "29"

    /**
     *
     * 	离家设置
     */
    const val JPUSH_TYPE_SETTING_LEAVE_HOME = "76"

    /**
     *
     * 	心率范围设置
     */
    const val JPUSH_TYPE_SETTING_HEART_RANGE = "77"

    /**
     *
     * 	亮屏设置
     */
    const val JPUSH_TYPE_SETTING_LIGHT_SCREEN = "78"

    /**
     *
     * 	吃药提醒设置
     */
    const val JPUSH_TYPE_SETTING_EAT_MEDICAL = "79"

    /**
     *
     * 	心率定时测量设置
     */
    const val JPUSH_TYPE_SETTING_HEART_TIME = "80"
}
