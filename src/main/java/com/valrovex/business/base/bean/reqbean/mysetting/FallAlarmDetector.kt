/*
 * Holds the single optional call-alarm option for a fall detector.
 */
package com.valrovex.business.base.bean.reqbean.mysetting

class FallAlarmDetector {
    var callAlarmConfig: OptionInfo? = null
}
