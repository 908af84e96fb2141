/*
 * Groups the same option entries as the belt, plus a frequent-body reminder, for a heart rate
 * mattress.
 */
package com.valrovex.business.base.bean.reqbean.mysetting

class HeartRateMattress {
    var bodyFrequentReminder: OptionInfo? = null
    var breathRate: OptionInfo? = null
    var breathRateAlarm: OptionInfo? = null
    var brightness: OptionInfo? = null
    var heartRate: OptionInfo? = null
    var heartRateAlarm: OptionInfo? = null
    var obedienceTimeout: OptionInfo? = null
}
