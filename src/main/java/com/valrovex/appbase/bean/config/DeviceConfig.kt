/*
 * Defines device type codes as Strings rather than Ints, so they compare by text and a numeric
 * type must be converted to a String first. The codes run from "1" to "20" without gaps, and
 * DEVICE_NN_A at "54" is the only one outside that range.
 */
package com.valrovex.appbase.bean.config

object DeviceConfig {
    //路径点设备
    const val POSITION_IBEACON = "1"

    //求救按钮设备
    const val HELP_BUTTON = "2"

    //生命探测设备
    const val PORBE = "3"

    //门磁郎超设备
    const val DEVICE_DOOR_LAMP = "4"

    const val DEVICE_LAUNCH_PLATE = "5"

    const val WATCH_WATCH = "6"

    const val INFUSION_SOS = "7"

    const val INFUSION_BEACON = "8"

    const val TEMANDHUM = "9"

    const val HELP_LOCATOR = "10"

    //推流终端
    const val TERMINAL = "11"

    //气感
    const val GAS_DETECTOR = "12"

    //烟感
    const val SMOKE_DETECTOR = "13"

    //血压计
    const val DEVICE_BLOOD_PRESSURE = "14"

    //接收器
    const val DEVICE_GUARD_TREASURE = "15"

    //欧姆龙血压计
    const val DEVICE_OML_BLOOD = "16"

    //手环
    const val DEVICE_WRISTBAND = "17"

    //摔倒求救按钮
    const val HELP_FALL_BUTTON = "18"

    //床垫
    const val DEVICE_MATTRESS = "19"

    //糖疗
    const val DEVICE_SUGAR = "20"

    //NN-A3设备
    const val DEVICE_NN_A = "54"
}
