/*
 * Holds a response with msg, status and a body of heart-rate alarm settings, each rate in current,
 * default and set-bound forms, beside limit and stay-alarm switches, periods and durations.
 */
package com.valrovex.business.base.bean.reqbean

class HeartAbnormalRangeBean {
    var msg: String? = null
    var body: BodyBean? = null
    var status: String? = null

    class BodyBean {
        /**
         * isDefault : 0
         * mattressDisposeId : null
         * defaultHighestHeartRate : 160
         * defaultLowestHeartRate : 40
         * highestHeartRate : 36
         * lowestHeartRate : 55
         * minHeartSetRate : 36
         * maxHeartSetRate : 160
         */
        var isDefault = 0
        var mattressDisposeId: String? = null
        var defaultHighestHeartRate = 0
        var defaultLowestHeartRate = 0
        var highestHeartRate = 0
        var lowestHeartRate = 0
        var minHeartSetRate = 0
        var maxHeartSetRate = 0
        var limitSwitch = 0
        /**
         * Starts at 360 while defaultLimitPeriod starts at 180, so a new instance has differing
         * current and default periods.
         */
        var limitPeriod = 360
        var defaultLimitPeriod = 180

        var defaultLimitSwitch = 0//默认短时间滞留报警开关 0:关闭 1:开启
        var duration = 180//短时间滞留
        var defaultDuration = 180//默认短时间滞留时间
    }
}
