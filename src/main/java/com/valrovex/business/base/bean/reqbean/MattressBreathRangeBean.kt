/*
 * Holds a response whose body carries breath-rate alarm limits in current, default and set-bound
 * forms, plus limit switch, period and durations.
 */
package com.valrovex.business.base.bean.reqbean

class MattressBreathRangeBean {
    var msg: String? = null
    var body: BodyBean? = null
    var status: String? = null

    class BodyBean {
        var lowestBreathRate = 0
        var highestBreathRate = 0
        /**
         * Nullable unlike its siblings, so it starts as null rather than 0 and readers must handle
         * null.
         */
        var isDefault: Int? = null
        var defaultLowestBreathRate = 0
        var defaultHighestBreathRate = 0
        var maxBreathSetRate = 0
        var minBreathSetRate = 0
        var mattressDisposeId = ""
        var limitPeriod = 360
        var limitSwitch=0

        var defaultLimitPeriod = 0
        var defaultLimitSwitch=0

        var defaultDuration = 180//默认短时间滞留时间
        var duration = 180//短时间滞留
    }
}
