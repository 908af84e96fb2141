/*
 * Groups a family's devices by kind, with a single terminal and a nullable list for each other
 * category. Squat toilets use ToiletBean, while every other entry is a DeviceBean. Each field
 * stays null until it is set.
 */
package com.valrovex.business.base.bean.reqbean

import com.valrovex.business.base.bean.normal.DeviceBean
import com.valrovex.business.base.bean.normal.ToiletBean

class FamilyDeviceReqBean { //所有设备

    var terminal: DeviceBean? = null // 监护终端机

    var humitureSensorList: List<DeviceBean>? = null // 温湿度传感器

    var smogDetectorList: List<DeviceBean>? = null // 烟雾探测器

    var gasDetectorList: List<DeviceBean>? = null // 燃气探测器

    var gateMagnetList: List<DeviceBean>? = null // 门磁

    var alarmButtonList: List<DeviceBean>? = null // 报警按钮

    var beaconList: List<DeviceBean>? = null // 信标

    var toiletList: List<ToiletBean>? = null // 蹲便
}
