package com.valrovex.business.base.config

/**
 * Record and track types use 1 to 9 plus 91 and 92; GuardParentType below is a separate code set
 * running 0 to 3.
 */
object GuardType {
    //图传
    const val TRACK_TYPE_REAL_TIME = 1
    //亲情关怀
    const val RECORDTYPE_HEART = 2
    //离家
    const val TRACK_TYPE_LEAVE_HOME = 3
    //归家
    const val TRACK_TYPE_LEAVE_BACK_HOME = 4
    //设备断开
    const val TRACK_TYPE_DEVICE_BREAK = 5
    //高血压
    const val TRACK_TYPE_BLOOD_PRESS = 6
    //低血压
    const val TRACK_TYPE_BLOOD_PRESS_NEED_ADJUST = 7

    //生理体征
    const val TRACK_TYPE_PHYSIOLOGY_INFO = 8
    //健康日报
    const val JPUSH_TYPE_HEALTH_REPORT = 9
    //头位数据
    const val RECORDTYPE_HEAD = 91
    //足底数据报表
    const val RECORDTYPE_FOOT = 92
    //消息中心 父类消息
    object GuardParentType{
        //自定义
        const val MESSAGE_TYPE_DEFINED_TYPE =0
        //亲情关怀
        const val MESSAGE_TYPE_GUARD_TYPE = 1
        //告警类型
        const val MESSAGE_TYPE_ALARM_TYPE = 2
        //知会类型
        const val MESSAGE_TYPE_NOTIFICATION_TYPE = 3

    }
}
