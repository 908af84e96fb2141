/*
 * Holds a paged response: a status, a message and a body whose list of records each carry track
 * entries, and each entry holds interactive messages and device readings. Every field is mutable
 * and defaults to null, zero or 0.0. A few getters change the value on each read, not when it is
 * set: names go through toNameShort, the marker text is removed from contact names and content
 * outside the Valrovex app, and a missing position status reads as "[]". The stored field keeps
 * the raw value, so each read works the result out again.
 */
package com.valrovex.business.base.bean.reqbean

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.tools.util.toNameShort

import kotlin.text.replace

class TrackViewReqData {

    var body: BodyBean? = null
    var msg: String? = null
    var status: String? = null

    class BodyBean {

        var firstData = 0
        var cp = 0
        var totalCount = 0
        var lastData = 0
        var deviceEnergyStatus = 0
        var accountId: String? = null
        var ps = 0
        var totalPage = 0
        var timeCycle = 0.0
        var bandTime = 0
        var realTimeTrackStatus = 0 // 1：实时位置追踪中
        var trackUnReadCount = 0 // 未读数量
        /**
         * Null when absent, as are trackList, interactiveList and deviceTrackList below, so code
         * walking down the nesting must check each list level for null.
         */
        var list: List<ListBean>? = null

        class ListBean {

            /**
             * The setter stores the raw text. The getter returns toNameShort of it on every read
             * and stays null when nothing was set.
             */
            var careObjectName: String? = null
                get() = field?.let { toNameShort(it) }
            var address: String? = null
            var endTime: Long = 0
            var familyId: String? = null
            var startTime: Long = 0
            var recordType = 0
            var careObjectId: String? = null

            var trackList: List<TrackListBean>? = null

            class TrackListBean {

                var trackId: String? = null

                var trackType = 0
                var interactiveUnReadCount = 0

                var interactiveList: List<InteractiveListBean>? = null
                var deviceTrackList: List<DeviceTrackListBean>? = null

                class InteractiveListBean {

                    var id: String? = null
                    /**
                     * Outside the Valrovex app, every occurrence of the marker text is removed
                     * before the name is shortened. In the Valrovex app the name is only shortened.
                     */
                    var recordContactName: String? = null
                       get() = if (BaseApplication.IS_VALROVEX_APP) {
                            // IS_VALROVEX_APP is checked on every read, not stored in the field,
                            // so the branch follows the flag's value at the time of access.
                            field?.let { toNameShort(it) }
                        } else {
                            field?.replace("示例", "")?.let { toNameShort(it) }
                        }
                    var recordContactId: String? = null
                    var contentType = 0
                    var recordType = 0
                    var trackId: String? = null
                    var height: String? = null
                    var width: String? = null
                    var createTime: Long = 0
                    var timeLength = 0
                    var userType = 0
                    var status = 0
                    /**
                     * Outside the Valrovex app, the same marker text is removed here. Content is
                     * never shortened.
                     */
                    var recordContent: String? = null
                        get() = if (BaseApplication.IS_VALROVEX_APP) field else {field?.replace("示例", "")}
                    /**
                     * Typed as Any?, so the value comes back untyped and readers have to check its
                     * type before use.
                     */
                    var readStatus: Any? = null
                    var workOrderId: String? = null
                }

                class DeviceTrackListBean {

                    var trackId: String? = null
                    var iotDeviceId: String? = null
                    var recordTime: Long = 0
                    var deviceType = 0
                    var deviceStatus = 0
                    var deviceStatusDuration = 0.0
                    var bloodOxygen  = 0
                    var gpsIsDetail = 0
                    var bloodPressureIsShow = 0
                    var deviceStatusIsShow = 0
                    var heartRateIsShow = 0
                    var bloodOxygenIsShow = 0
                    var isIntact = 0
                    var systolicPressure = 0
                    var diastolicPressure = 0
                    var heartRate = 0
                    var recordType = 0
                    var createTime: Long = 0
                    var updateTime: Long = 0
                    var lat: String? = null
                    var lng: String? = null
                    /**
                     * Unlike lat and lng, which are strings, this and lngPrimitive are untyped and
                     * need a type check before use.
                     */
                    var latPrimitive: Any? = null
                    var lngPrimitive: Any? = null
                    var isHumitureSensor = 0
                    var humidity: String? = null
                    var temperature: String? = null
                    var isExerciseMeasure = 0
                    /**
                     * Shortened on read like careObjectName. A null field stays null.
                     */
                    var handleName: String? = null
                        get() = field?.let { toNameShort(it) }
                    var reportReason = 0
                    var unCalibratedDayNum = 0
                    var isOutDoor = 0
                    var sphygmomanometerStatus = 0
                    /**
                     * The getter replaces only null with the text "[]", so readers always get a
                     * non-null string. An empty string set here is returned as it is, not
                     * replaced.
                     */
                    var positionStatus: String? = null
                        get() = if (field == null) "[]" else field

                     var positionDesc: String? = null
                     var power = 0
                     var content : String? = null
                }
            }
        }
    }

}
