/*
 * Groups optional option entries for a heart rate belt's breath, heart rate, brightness and
 * timeout settings.
 */
package com.valrovex.business.base.bean.reqbean.mysetting

class HeartRateBelt {
    var breathRate: OptionInfo? = null
    var breathRateAlarm: OptionInfo? = null
    var brightness: OptionInfo? = null
    var heartRate: OptionInfo? = null
    var heartRateAlarm: OptionInfo? = null
    var obedienceTimeout: OptionInfo? = null
}
