/*
 * Response with a chime mode and integer start and end times.
 */
package com.valrovex.business.base.bean.reqbean

class TimeKeeperBean {

    var msg: String? = null
    var body: BodyBean? = null
    var status: String? = null

    class BodyBean {
        var chimeMode = 0

        var startTime: Int = 0
        var endTime: Int = 0

        /**
         * Subtracts 12 only above 12: 15 gives 3, and 12 stays 12.
         */
        val showEndTime: Int
            get() = if (endTime > 12) endTime - 12 else endTime
    }
}
