/*
 * Describes one care setting entry by its shown parameter, display type and optional restriction,
 * and defines the string page type codes.
 */
package com.valrovex.business.base.bean.reqbean.mysetting

class SettingBean(
    var showParam: String? = null,
    var showType: String? = null,
    var paramRestrict: RestrictBean? = null
) {

    /**
     * Each code is a distinct string from "1" to "13". A new page type needs an unused value so it
     * cannot be mistaken for an existing page.
     */
    companion object {
        const val PAGE_TYPE_MONITORING_SETTING = "1"
        const val PAGE_TYPE_DEVICE_WORK_MODE = "2"
        const val PAGE_TYPE_GATE_MAGNET_SETTING = "3"
        const val PAGE_TYPE_SMOG_DETECTOR_SETTING = "4"
        const val PAGE_TYPE_FALL_ALARM_DETECTOR_SETTING = "5"
        const val PAGE_TYPE_STAFF_DEVICE_VOLUME_SETTING = "6"
        const val PAGE_TYPE_STAFF_SEAT_MORE_CALL_ALARM_SETTING_T6_7 = "7"
        const val PAGE_TYPE_STAFF_SEAT_MORE_CALL_ALARM_SETTING_TC = "8"
        const val PAGE_TYPE_NURSE_BAND_SETTING = "9"

        /**
         * 机构APP-工作模式设置
         */
        const val PAGE_TYPE_ORG_APP_DEVICE_WORK_MODE_SETTING = "10"

        /**
         * 生命探测器报警设置
         */
        const val PAGE_TYPE_LIFE_DETECT_ALARM_SETTING = "11"
        /**
         *app-呼叫报警设置-T6-7
         */
        const val PAGE_TYPE_APP_CALL_ALARM_SETTING_T6_7 = "12"

        /**
         * app-呼叫报警设置-TC
         */
        const val PAGE_TYPE_APP_CALL_ALARM_SETTING_TC = "13"
    }
}
