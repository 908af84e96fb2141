/*
 * Describes one configurable care reminder item. showParam carries its on/off state as "1" or "0",
 * showType selects which keyword or setting it is, and paramRestrict carries a type plus a min/max
 * range as strings. The item is shown in a picker through getPickerViewText. The companion's
 * isKeyWordOrNot, getCallKeywordDesc and isCustomizedKey all test the same showType codes, so any
 * new keyword code has to be added to all three.
 */
package com.valrovex.business.base.bean.reqbean

import com.contrarywind.interfaces.IPickerViewData

class CareConfigBean : IPickerViewData {
    //是否开启提醒
    var showParam: String? = null

    //看护提醒配置类型 79:报警报警、80:救救我救救我、
    // 81:救命啊救命啊、82:救命呀救命呀、83:救命哦救命哦、86:管家管家、87:救命救命、103:自定义关键词
    var showType: String? = null

    //本地使用，描述
    var localDesc: String? = null

    //本地使用，是否具有默认提醒
    var localIsDefault: Boolean? = null

    var paramRestrict: ParamBean? = null

    class ParamBean {
        var type: String? = null
        var range: RangeBean? = null

        class RangeBean {
            var min: String? = null
            var max: String? = null
        }
    }

    override fun getPickerViewText(): String {
        // Prefers the local description and falls back to showParam, then to an empty string, so
        // the picker never receives null.
        return localDesc ?: showParam ?: ""
    }

    companion object {
        const val TYPE_LIFE_DETECTOR_SWITCH = "64"
        const val TYPE_FALL_SOS_SWITCH ="165"

        //呼吸、心跳、离床提醒次数
        const val TYPE_CALL_TIMES_LIFE_DETECTOR = "239"

        //呼吸、心跳、离床灵敏模式
        const val TYPE_CALL_SENSITIVITY_LIFE_DETECTOR = "240"

        //跌倒呼救提醒提醒次数
        const val TYPE_CALL_TIMES = "241"

        //跌倒告警灵敏度
        const val TYPE_CALL_SENSITIVITY = "242"

        /**
         * 判断是否为关键词
         */
        fun isKeyWordOrNot(type: String?): Boolean {
            // Codes 174–181 count as keywords just like 79–103, so either set of codes passes this
            // check.
            when (type) {
                "79", "80", "81", "82", "83", "86", "87", "103",
                "174", "175", "176", "177", "178", "179", "180", "181" -> {
                    return true
                }
                else -> return false
            }

        }

    }

    /**
     * 获取关键词文字描述
     */
    fun getCallKeywordDesc(): String {
        var result = ""
        // Maps each code in 174–181 to the same text as its partner in 79–103, taken in order; for
        // example "175" gives the same text as "80". Any other code, including a null showType,
        // returns an empty string.
        when (showType) {
            "79", "174" -> {
                result = "报警报警"
            }
            "80", "175" -> {
                result = "救救我救救我"
            }
            "81", "176" -> {
                result = "救命啊救命啊"
            }
            "82", "177" -> {
                result = "救命呀救命呀"
            }
            "83", "178" -> {
                result = "救命哦救命哦"
            }
            "86", "179" -> {
                result = "管家管家"
            }
            "87", "180" -> {
                result = "救命救命"
            }
            "103", "181" -> {
                result = "自定义关键词"
            }

        }
        return result
    }

    /**
     * 是否为自定义关键词
     */
    fun isCustomizedKey(): Boolean {
        return showType == "103" || showType == "181"
    }

    fun isOpen(): Boolean {
        return showParam == "1"
    }

    /**
     * Reads the same flag as isOpen. Setting it writes "1" or "0", so any other earlier value of
     * showParam is replaced.
     */
    var isChoose: Boolean
        get() = showParam == "1"
        set(value) {
            showParam = if (value) "1" else "0"
        }
}
