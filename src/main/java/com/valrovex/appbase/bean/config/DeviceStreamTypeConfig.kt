/*
 * Declares integer stream or device kind codes as compile-time constants, grouped by comment
 * rather than by value. Most values are small, but DEVICE_IS_BLOOD_PRESSURE is 10010 and NO_MEAN
 * is -1. Two values are shared: 90 by BLE_MESSAGE_SMOKE and DEVICE_LOCATION_SOMKE, and 91 by
 * BLE_MESSAGE_GAS and DEVICE_LOCATION_GAS.
 */
package com.valrovex.appbase.bean.config

object DeviceStreamTypeConfig {

    /**
     * 60
     */
    const val DEVICE60 = 60

    const val DEVICE80 = 80

    /**
     * 模拟告警对讲机主路用
     */
    const val DEVICE_LOCATION_MAINROAD = 61

    /**
     * 62 and 63 follow DEVICE_LOCATION_MAINROAD's 61 as one run.
     */
    const val DEVICE_LOCATION_OTHER_BUTTON = 62

    const val DEVICE_LOCATION_OTHER_BEACON = 63


    const val LIFE_PROBE_BUTTON = 2

    /**
     * NB-T bed
     */
    const val FALL_DEVICE = 5

    /**
     * NB-T other
     */
    const val LIFE_PROBE_BUTTON_OTHER = 6


    /**
     * NB-WH
     */
    const val GUARDIANSHIP_WRISTBAND = 3

    /**
     *交互终端
     */
    const val INTERACTIVE_TERMINAL = 100


    /**
     *当前值为-1的时候
     */
    const val NO_MEAN = -1

    /**
     *当前值为0 第一代定位器,手表手环等等
     */
    const val WATCH_WATCH_DEVICE = 0

    /**
     *当前值为1 第二代人员定位器
     */
    const val S0S_POSITION_DEVICE = 1

    /**
     *心率呼吸监护垫
     */
    const val S0S_MATTRESS = 101

    /**
     *心率呼吸监护带
     */
    const val S0S_MATTRESS_BELT = 103

    /**
     *  4g心率呼吸监护垫
     */
    const val S0S_MATTRESS_4G = 104

    /**
     * 守护者
     */
    const val DEVICE_IS_RECEIVER_ALARM = 15

    const val DEVICE_IS_VALROVEX_PRESS_MACHINE = 14

    const val DEVICE_IS_VALROVEX_PRESS_MACHINE_SECOND = 18

    /**
     * 10010 lies far outside the small codes used for the other blood pressure machines (14, 16
     * and 18).
     */
    const val DEVICE_IS_BLOOD_PRESSURE = 10010

    const val DEVICE_IS_OMRON_PRESS_MACHINE = 16


    /**
     * ibeacon
     */
    const val BEACON_LIVINGROOM = 24


    /**
     * ibeacon_定位
     */
    const val BEACON_LOCATION = 25


    /**
     * 磁铁
     */
    const val BLE_MAGNET = 7


    /**
     * 漏水
     */
    const val BLE_CRU_FLOOD = 8

    /**
     * 烟雾
     */
    const val BLE_MESSAGE_SMOKE = 90

    /**
     * Shares 91 with DEVICE_LOCATION_GAS, so the value alone cannot show which name was meant.
     */
    const val BLE_MESSAGE_GAS = 91

    /**
     * 对DEVICE_LOCATION_ENTRANCE的操作
     */
    const val DEVICE_LOCATION_ENTRANCE = 21

    /**
     * 对DEVICE_LOCATION_EXIT的操作
     */
    const val DEVICE_LOCATION_EXIT = 20

    const val CRUTCHES_DEVICE = 110

    /**
     * 对DEVICE_LOCATION_ENTRANCE的操作(门前的)
     */
    const val DEVICE_LOCATION_DOOR = 23

    /**
     * 对DEVICE_LOCATION_ENTRANCE的操作(危险位置)
     */
    const val DEVICE_LOCATION_DANGEROUR = 22

    const val DEVICE_LOCATION_PUBLIC_BEACON = 26

    /**
     * Same value as BLE_MESSAGE_GAS; in a Kotlin when, only the first branch that lists 91 is ever
     * taken.
     */
    const val DEVICE_LOCATION_GAS = 91

    const val DEVICE_LOCATION_TEM= 68

    /**
     * 烟雾
     */
    const val DEVICE_LOCATION_SOMKE = 90


    /**
     * 体感设备(无线对讲分机)
     */
    const val NN_A_THREE_BED = 55

    /**
     * 40, 41, 42 and 44 are the button location codes; 43 is not assigned to any name.
     */
    const val DEVICE_LOCATION_WASHROOM_BUTTON = 40

    const val DEVICE_LOCATION_BED_BUTTON = 41

    /**
     * 体感设备(无线对讲分机)
     */
    const val NN_A_THREE_OTHER = 57

    /**
     * 体感设备(无线对讲分机)
     */
    const val NN_A_THREE_PUBLIC = 58

    /**
     * 体感设备(无线对讲分机)
     */
    const val NN_A_THREE_TOILET = 56

    const val DEVICE_LOCATION_PUBLIC_BUTTON = 42

    const val DEVICE_LOCATION_ROOM_BUTTON = 44


}
