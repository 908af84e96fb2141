/*
 * Mutable holders for one care object's life statistics: a top-level object with body, status and
 * msg, whose body groups summary figures and timestamped record lists for blood oxygen, heartbeat,
 * blood pressure, body temperature and breathing rate, plus four lists of timed activity records.
 * Every class has only a no-argument constructor and settable properties, so instances are filled
 * field by field. Nothing is validated. Nullable fields stay null and numeric ones stay 0 until
 * set.
 */
package com.valrovex.business.base.bean.reqbean

import com.valrovex.appbase.tools.util.toNameShort

/**
 * Top-level holder: body carries the statistics, while status and msg are plain strings that no
 * code here checks or interprets.
 */
class LifeStatisticsReqData {
    var body: BodyBean? = null
    var status: String? = null
    var msg: String? = null

    /**
     * Each vital-sign section is nullable, so a missing section reads as null rather than as an
     * empty bean.
     */
    class BodyBean {
        var careObjectId: String? = null
        var bloodOxygen: BloodOxygenBean? = null
        var heartbeat: HeartbeatBean? = null
        var bloodPressure: BloodPressureBean? = null
        var bodyTemperature: BodyTemperatureBean? = null
        var breatheRate: BreatheRateBean? = null
        var outRoomRecordList: List<OutRoomRecordListBean>? = null
        var toiletRecordList: List<ToiletRecordListBean>? = null
        var abedRecordList: List<AbedRecordListBean>? = null
        var bandOutHandRecordList: List<BandOutHandRecordListBean>? = null
        /**
         * satrtTime and endTime default to 0L, so a body whose range was never set reads 0, which
         * cannot be told apart from a real zero timestamp.
         */
        var satrtTime:Long=0L
        var endTime:Long=0L
        /**
         * Only the read changes. The backing field keeps the value as set, and each get returns
         * field?.toNameShort(). A null name stays null and toNameShort is not called.
         */
        var careObjectName: String? = null
            get() = field?.toNameShort()
        class BloodOxygenBean {
            // Summary figures default to 0. The min and max time fields are Int while each
            // record's recordTime is Long, so comparing them needs a widening conversion.
            var averageBloodOxygen = 0
            var maxBloodOxygen = 0
            var maxBloodOxygenTime = 0
            var minBloodOxygen = 0
            var minBloodOxygenTime = 0
            var bloodOxygenRecordList: List<BloodOxygenRecordListBean>? = null

            class BloodOxygenRecordListBean {
                var recordId: String? = null
                var careObjectId: String? = null
                var careObjectName: String? = null
                var bloodOxygen = 0
                var isNormal = 0
                var recordTime: Long = 0
                var isAutomatic = 0
                /**
                 * Typed Any?, so readers must check and cast whatever value was stored.
                 */
                var recordType: Any? = null
                var isAppletsMeasure = 0
            }
        }

        class HeartbeatBean {
            var averageHeartrate = 0
            var maxHeartrate = 0
            var maxHeartrateTime = 0
            var minHeartrate = 0
            var minHeartrateTime = 0
            var restingHeartrate = 0
            var heartrateRecordList: List<HeartrateRecordListBean>? = null

            class HeartrateRecordListBean {
                var recordId: String? = null
                var careObjectId: String? = null
                var careObjectName: String? = null
                var heartrate = 0
                var isNormal = 0
                /**
                 * recordTime is Int here, so any time value stored in it must stay within
                 * 2,147,483,647, unlike the Long recordTime of blood-oxygen records.
                 */
                var recordTime = 0
                var isAutomatic = 0
                /**
                 * Each record's restingHeartRate is a nullable String, whereas the section-level
                 * restingHeartrate is an Int defaulting to 0.
                 */
                var restingHeartRate: String? = null
            } 
        }

        class BloodPressureBean {
            /**
             * All blood-pressure figures and times are nullable Strings, so callers must handle
             * null and parse them before any arithmetic or comparison.
             */
            var averageDiastolicPressure: String? = null
            var averageSystolicPressure: String? = null
            var bloodPressureRecordIsNormal: String? = null
            var maxDiastolicPressure: String? = null
            var maxDiastolicPressureTime: String? = null
            var maxSystolicPressure: String? = null
            var maxSystolicPressureTime: String? = null
            var minDiastolicPressure: String? = null
            var minDiastolicPressureTime: String? = null
            var minSystolicPressure: String? = null
            var minSystolicPressureTime: String? = null
            var bloodPressureRecordList: List<BloodPressureRecordListBean>? = null

            class BloodPressureRecordListBean {
                var recordId: String? = null
                var careObjectId: String? = null
                var careObjectName: String? = null
                var systolicPressure: String? = null
                var diastolicPressure: String? = null
                var recordTime: String? = null
                var isNormal = 0
                var isAutomatic: String? = null
            }
        }

        class BodyTemperatureBean {
            var averageBodyTemperature: String? = null
            var maxBodyTemperature: String? = null
            var maxBodyTemperatureTime: String? = null
            var minBodyTemperature: String? = null
            var minBodyTemperatureTime: String? = null
            var bodyTemperatureRecordList: List<BodyTemperatureRecordListListBean>? = null

            class BodyTemperatureRecordListListBean {
                var recordId: String? = null
                var careObjectId: String? = null
                var careObjectName: String? = null
                var bodyTemperature: String? = null
                var recordTime: String? = null
                var isNormal = 0
                var isAutomatic = 0
            } 
        }

        class BreatheRateBean {
            var averageBreatheRate = 0
            var minBreatheRate = 0
            var minBreatheRateTime = 0
            var maxBreatheRate = 0
            var maxBreatheRateTime = 0
            var restingBreatheRate = 0
            var breatheRateRecordList: List<BreatheRateRecordListBean>? = null

            class BreatheRateRecordListBean {
                /**
                 * recordId and careObjectId are Any? here, unlike the String ids of the other
                 * record types.
                 */
                var recordId: Any? = null
                var careObjectId: Any? = null
                /**
                 * This uses the same read-time toNameShort getter as the body's careObjectName.
                 * The other record beans return their names unchanged.
                 */
                var careObjectName: String? = null
                    get() = field?.toNameShort()
                var breatheRate = 0
                var isNormal = 0
                var recordTime = 0
                var isAutomatic = 0
                var recordType: Any? = null

            }
        }

        /**
         * The four activity record beans declare identical fields but are distinct classes.
         * Instances cannot move between lists, and a field added to one must be added to each to
         * keep them aligned.
         */
        class OutRoomRecordListBean {
            var recordId: String? = null
            var careObjectId: String? = null
            var careObjectName: String? = null
            var activityType = 0
            var startTime: Long = 0
            var endTime: Long = 0
            var durationTime = 0
            var showType = 0
        }

        class BandOutHandRecordListBean {
            var recordId: String? = null
            var careObjectId: String? = null
            var careObjectName: String? = null
            var activityType = 0
            var startTime: Long = 0
            var endTime: Long = 0
            var durationTime = 0
            var showType = 0
        }

        class AbedRecordListBean {
            var recordId: String? = null
            var careObjectId: String? = null
            var careObjectName: String? = null
            var activityType = 0
            var startTime: Long = 0
            var endTime: Long = 0
            var durationTime = 0
            var showType = 0
        }

        class ToiletRecordListBean {
            var recordId: String? = null
            var careObjectId: String? = null
            var careObjectName: String? = null
            var activityType = 0
            var startTime: Long = 0
            var endTime: Long = 0
            var durationTime = 0
            var showType = 0
        }
    }
}
