/*
 * Holds the single optional call-alarm option for a life detector.
 */
package com.valrovex.business.base.bean.reqbean.mysetting

class CallLifeDetector {
    var callAlarmConfig: OptionInfo? = null
}
