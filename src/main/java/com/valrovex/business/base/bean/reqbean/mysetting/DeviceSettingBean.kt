/*
 * Groups optional option sets by device kind, and a kind stays null when it has no settings.
 */
package com.valrovex.business.base.bean.reqbean.mysetting

class DeviceSettingBean {
    var callLifeDetector: CallLifeDetector? = null
    var fallAlarmDetector: FallAlarmDetector? = null
    var heartRateBelt: HeartRateBelt? = null
    var heartRateMattress: HeartRateMattress? = null
}
