/*
 * Defines integer alarm type codes as compile-time constants that are inlined wherever they are
 * used, so changing a value means recompiling every caller. Each name has its own value, but the
 * values are neither contiguous nor in source order: most lie between 1 and 71, while
 * ALARM_TYPE_SOS stands apart at 100001.
 */
package com.valrovex.appbase.bean.config

object AlarmTypeConfig {
    /**
     * 求救按钮
     */
    const val ALARM_TYPE_SOS_HAND = 1

    /**
     *卫生间停留报警
     */
    const val ALARM_TYPE_STAYTOLIET = 2

    /**
     *床上停留
     */
    const val ALARM_TYPE_STAYINBED = 3

    //疑似摔倒
    const val ALARM_TYPE_FALL = 8

    const val ALARM_TYPE_WATCH_LOWER = 22

    //PHONE_FALLING
    const val ALARM_TYPE_FALL_SOS_HAND = 30

    /**
     * 29 is declared after ALARM_TYPE_FALL_SOS_HAND's 30, so the declaration order does not follow
     * the numbers.
     */
    const val ALARM_TYPE_BREATH_SOS = 29


    const val ALARM_TYPE_BREATH_STOP = 32

    const val ALARM_TYPE_HEARTUNNORMAL = 4

    const val ALARM_TYPE_MANUAL_SOS_NN_A_THREE = 31


    /**
     * 拐杖
     */
    const val ALARM_TYPE_CRUTCHES = 33


    /**
     * 滞留
     */
    const val ALARM_TYPE_ACTIVITYMONITOR = 7
    const val ALARM_TYPE_ENTRANCE_AND_EXIT = 10
    const val ALARM_TYPE_NOT_IN_THE_AGENCY = 12
    const val ALARM_TYPE_NOT_MOVE_IN_TOLIET = 13

    /**
     * 69 and ALARM_TYPE_MAP_FENCE_IN's 70 are separate codes from ALARM_TYPEFENCE's 5, so a check
     * for one fence code misses the others.
     */
    const val ALARM_TYPE_MAP_FENCE = 69
    const val ALARM_TYPE_LOW_POWER = 71
    const val ALARM_TYPEFENCE = 5
    const val ALARM_TYPE_NOT_OPEN_DOOR = 36


    const val ALARM_TYPE_NOT_CLOSE_DOOR = 37

    //电箱跳闸报警
    const val ALARM_TYPE_BREAKDOWN = 68


    const val ALARM_TYPE_ABNORAML_NOT_MOVE_FORALONTIME = 9
    const val ALARM_TYPE_SEDENTAYR = 6
    const val ALARM_TYPE_BLOOD_OXYGEB_ABNORMALITY = 11
    const val ALARM_TYPE_FALL_CARD = 35

    const val ALARM_TYPE_BY_SOUND = 41

    //地图围栏内警告
    const val ALARM_TYPE_MAP_FENCE_IN = 70


    /**
     * 接警器受到报废器响应
     */
    const val ALARM_TYPE_RECEIVE_ALARM_LOWER = 67

    /**
     * SOS
     */
    const val ALARM_TYPE_SOS = 100001
    /**
     *  SosBtn按钮的报警
     */
    const val ALARM_TYPE_SOS_SOSBTN = 16

    /**
     * SOS
     */
    const val ALARM_TYPE_SOS_TERMINAL = 17

    /**
     * Int alarm code 19, unrelated to DeviceConfig.GAS_DETECTOR, which is the String device type
     * "12".
     */
    const val ALARM_TYPE_GAS_DETECTOR = 19

    /**
     * 烟雾
     */
    const val ALARM_TYPE_SMOG_DETECTOR = 20

    /**
     * 生命探测器button
     */
    const val ALARM_TYPE_SOS_LIFE_PROBE_BUTTO = 21


    /**
     * 23 through 26 run in sequence across the four ALARM_TYPE_SOS_ constants declared here.
     */
    const val ALARM_TYPE_SOS_POSITIONER = 23

    const val ALARM_TYPE_SOS_POSITIONER_LOW_POWER = 24

    const val ALARM_TYPE_SOS_SMOG_DETECTOR_TAMPER = 25

    const val ALARM_TYPE_SOS_RING = 26

    /**
     * 漏水短触发报警
     */
    const val ALARM_TYPE_FLOODING = 27

    /**
     * 离床
     */
    const val ALARM_TYPE_LEAVE_BED = 28


}
