/*
 * Models a fence-settings response in which msg and status sit beside a nested BodyBean. The
 * BodyBean holds one fence's type, distance, content, enable flag, delay, active time window and
 * coordinates.
 */
package com.valrovex.business.base.bean.reqbean

/**
 * ClassName : FenceSettingQueryBean
 */
class FenceSettingQueryBean {

    var msg: String? = null
    var body: BodyBean? = null
    var status: String? = null

    class BodyBean {

        var fenceType = 0
        var fenceDistance = 0
        var fenceContent: String? = null
        var isEnable = 0
        var careObjectId: String? = null
        var delayTime = 0
        /**
         * Start and end times default to midnight as hour:minute strings.
         */
        var fenceStartTime = "00:00"
        var fenceEndTime = "00:00"
        var coordsys = 2
        var fenceSetType = 1        //电子围栏自定 1 跟随 2

        var localFamilyLat: String? = null
        var localFamilyCoordsys = 2   /// 	    Y	    int     	电子围栏坐标系 1 百度坐标系 2火星坐标系 3原生GPS坐标系
        var localFamilyLgt: String? = null


    }

}
