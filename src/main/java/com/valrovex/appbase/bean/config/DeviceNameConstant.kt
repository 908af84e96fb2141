/*
 * Defines the Chinese display names for devices as String constants. Most are const and inlined at
 * the call site, so reading one never initializes the object. The two blood pressure names are
 * plain vals that read BaseApplication.IS_VALROVEX_APP. Several names share the same text, and
 * each name ending in 2 puts a line break before its parenthesised variant.
 */
package com.valrovex.appbase.bean.config

import com.valrovex.appbase.basebase.BaseApplication

object DeviceNameConstant {

    const val WatchName = "监护手表"

    /**
     * Uses ASCII parentheses, while SosPositionPhoneName and the mattress names use full-width
     * ones, so an exact string match has to use the same form.
     */
    const val PhoneWatchName = "监护手表(通话版)"

    const val lbCrutches = "智能拐杖"

    /**
     *水浸探测器
     */
    const val floodDetectorName = "水浸探测器"

    /**
     * Same text as floodDetectorName, so comparing a string against either name gives the same
     * result.
     */
    const val floodName = "水浸探测器"

    /**
     * Unlike the consts, this val is computed once, when DeviceNameConstant is first accessed. A
     * later change to BaseApplication.IS_VALROVEX_APP does not update it.
     */
    val lbBloodPressSecondName =
        if (BaseApplication.IS_VALROVEX_APP) "来邦血压计" else "血压计"

    /**
     * Uses the same condition and yields the same two strings as lbBloodPressSecondName, so in
     * either branch the two names are equal.
     */
    val lbBloodPressName =
        if (BaseApplication.IS_VALROVEX_APP) "来邦血压计" else "血压计"

    /*
    * 血糖仪
    * */
    const val bloodSugarName = "血糖仪"

    /*
    * 温湿度显示
    * */
    const val diabetesName = "温湿度显示器"

    /*
    * 求救按钮
    * */
    const val ButtonName = "求救按钮"

    /*
     * 活动探测
     * */
    const val probeName = "活动探测器"

    /*
    * 活动探测对讲器
    * */
    const val LifeDetectorPhone = "活动探测对讲器"

    /*
    * 活动探测求救器
    * */
    const val LifeDetector = "活动探测求救器"

    /*
    * 欧姆龙血压计
    * */
    const val omlBloodPressName = "欧姆龙血压计"

    /*
    * 摔倒报警器
    * */
    const val FallAlarmName = "跌倒报警器"

    const val positionBeanName = "定位信标"

    /*
    * A3对讲设备
    * */
    const val A3DeviceName = "无线对讲分机"

    /*
   * 定位手环
   * */
    const val PositionBraceletName = "定位手环"

    /*
    * 求救定位器
    * */
    const val SosPositionName = "求救定位器"

    /*
    * 求救定位器(通话版的)
    * */
    const val SosPositionPhoneName = "求救定位器（通话版）"
    /**
     * Same text as SosPositionName, so matching on the name cannot tell the two apart.
     */
    const val SosPositionPhoneNormalName = "求救定位器"

    /*
      * 求救定位器(跌倒监测版的)
      * */
    const val SosPositionPhoneSpecialName = "求救定位器（跌倒监测）"

    /*
    *
    *  智能门磁
    * */
    const val MagnetName = "智能门磁"

    /*
    * 接警器
    * */
    const val alarmReceiverName = "接警器"

    /*
    * 燃气探测器
    * */
    const val gasDetectorName = "燃气探测器"

    /*
  *  烟雾探测器
  * */
    const val smokeDetectorName = "烟雾探测器"


    /*心率呼吸监护带
    * */
    const val mattressBeltName = "心率呼吸监护带"

    /*
    * 心率呼吸监护带（WIFI版）
    * */
    const val mattressBeltWifiName = "心率呼吸监护带（WIFI版）"

    /*
   * 心率呼吸监护带（WIFI版）
   * */
    const val mattressBeltWifiName2 = "心率呼吸监护带\n（WIFI版）"

    /*心率呼吸监护垫
    * */
    const val mattressName = "心率呼吸监护垫"

    /*
    * 心率呼吸监护垫（WIFI版）
    * */
    const val mattressWifiName = "心率呼吸监护垫（WIFI版）"

    /*
   * 心率呼吸监护垫（WIFI版）
   * */
    const val mattressWifiName2 = "心率呼吸监护垫\n（WIFI版）"

    /*
     * 心率呼吸监护垫（4G版）
     * */
    const val mattress4GName = "心率呼吸监护垫（4G版）"

    /*
     * 心率呼吸监护垫（4G版）
     * */
    const val mattress4GName2 = "心率呼吸监护垫\n（4G版）"

}
