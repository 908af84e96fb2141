/*
 * Holds a status, message and body result whose body carries fall detection thresholds and alarm
 * sensitivity settings.
 */
package com.valrovex.business.base.bean.reqbean

class FallSensitiveBean {

    /**
     * status : string
     * msg : string
     * body : {"suspectedFallThreshold":0,"confirmFallThreshold":0,"defaultFallAlarmSensitivity":0,"fallAlarmSensitivity":0}
     */

    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null

    class BodyBean {
        /**
         * suspectedFallThreshold : 0
         * confirmFallThreshold : 0
         * defaultFallAlarmSensitivity : 0
         * fallAlarmSensitivity : 0
         */

        var suspectedFallThreshold: String? = null
        var confirmFallThreshold: String? = null
        var defaultFallAlarmSensitivity = 0
        var fallAlarmSensitivity = 0
    }
}
