/*
 * Carries a real-time location event as a work-mode code plus a mutable RealTimeDetail, with three
 * Int constants kept in the companion. RealTimeDetail keeps every field private and exposes each
 * one through getters and setters. Most setters use apply and return the same instance, so a
 * caller can fill a detail in one chained expression; a few return Unit instead. Several fields
 * have two setters, a Unit one and a chainable one ending in _2, and both write the same field. No
 * setter checks its input, so values are stored as given, except that the chainable device
 * iteration setter turns null into "0".
 */
package com.valrovex.business.base.bean.eventbusbean

/**
 * Describle: 实时定位实体
 */
class EventBusRealTime(var workMode: Int, var realTimeDetail: RealTimeDetail) {
    /**
     * A nested class, not an inner one, so it holds no reference to an EventBusRealTime and can be
     * built on its own before being passed to the constructor.
     */
    class RealTimeDetail {
        /**
         * Until a setter runs, Int and Long fields read 0, Boolean fields read false and String
         * fields read null, except deviceIterationNumber.
         */
        private var deviceType: Int = 0
        private var positonContent: String? = null //日志联动--定位数据
        private var deviceContent: String? = null //日志联动--设备数据
        private var olderStatusContent: String? = null //日志联动--设备状态
        private var lag: String? = null //查看实时数据--纬度
        private var lgt: String? = null //查看实时数据--经度
        private var isGps: Boolean = false //查看实时数据--定位类型
        private var openName: String? = null //定位时开启关开的名称
        private var openTime: Long = 0 //定位时开启关开的时间
        private var openStatus: Int = 0 //定位时开启关开的状态
        private var isComplete: Boolean = false //是否完成
        private var careObjectId: String? = null //护理对象ID
        private var isShowWear = false  //是否显示佩戴状态
        private var isWatchWear = 0  //手表是否佩戴
        private var heartRateIsShow = 0  //心率展示 0不展示 1展示
        private var bloodOxygenIsShow = 0  //血氧展示 0不展示 1展示
        private var bloodPressureIsShow = 0  //血压展示 0不展示 1展示
        private var preLocation: String? = null  //上次的上报数据的地址
        private var preLag: String? = null  //上次的上报数据的纬度
        private var preLgt: String? = null  //上次的上报数据的经度
        private var preIsGps: Int = 0  //上次的上报数据的类型
        private var bloodPress: String? = null  //血压
        private var bloodOxygen: String? = null  //血氧
        private var heartHeat: String? = null  //心率
        /**
         * This field is non-null and starts at "0", so getDeviceIterationNumber never returns
         * null; setDeviceIterationNumber_2 keeps that rule for null input.
         */
        private var deviceIterationNumber: String = "0"  // 设备迭代版本号

        fun getPositonContent(): String? = positonContent
        fun getDeviceContent(): String? = deviceContent
        fun getOlderStatusContent(): String? = olderStatusContent
        fun getDeviceType(): Int = deviceType
        fun getDeviceIterationNumber(): String = deviceIterationNumber
        /**
         * This setter takes a non-null String, so Kotlin callers cannot pass null here; the _2
         * variant accepts null and falls back to "0".
         */
        fun setDeviceIterationNumber(deviceIterationNumber: String) {
            this.deviceIterationNumber = deviceIterationNumber
        }

        fun getLag(): String? = lag
        fun getLgt(): String? = lgt
        fun isGps(): Boolean = isGps
        /**
         * This setter returns Unit. setGps_2 writes the same field and returns the instance for
         * chaining.
         */
        fun setGps(isGps: Boolean) {
            this.isGps = isGps
        }

        fun getOpenName(): String? = openName
        fun setOpenName(openName: String?) {
            this.openName = openName
        }

        fun getOpenTime(): Long = openTime
        fun getOpenStatus(): Int = openStatus
        fun setOpenStatus(openStatus: Int) {
            this.openStatus = openStatus
        }

        fun isComplete() = isComplete
        fun isShowWear() = isShowWear
        fun isWatchWear() = isWatchWear
        fun getHeartRateIsShow() = heartRateIsShow
        fun getBloodOxygenIsShow() = bloodOxygenIsShow
        fun getBloodPressureIsShow() = bloodPressureIsShow
        /**
         * Returns this same RealTimeDetail, so setHeartRateIsShow(1).setBloodOxygenIsShow(0) sets
         * both flags on one object.
         */
        fun setHeartRateIsShow(heartRateIsShow: Int) = apply {
            this.heartRateIsShow = heartRateIsShow
        }

        fun setBloodOxygenIsShow(bloodOxygenIsShow: Int) = apply {
            this.bloodOxygenIsShow = bloodOxygenIsShow
        }

        fun setBloodPressureIsShow(bloodPressureIsShow: Int) = apply {
            this.bloodPressureIsShow = bloodPressureIsShow
        }

        fun getPreLocation(): String? = preLocation
        fun setPreLocation(preLocation: String?) {
            this.preLocation = preLocation
        }

        fun getPreLag() = preLag
        fun getPreLgt() = preLgt
        fun getPreIsGps() = preIsGps

        fun getBloodPress() = bloodPress
        fun setBloodPress(bloodPress: String?) {
            this.bloodPress = bloodPress
        }

        fun getBloodOxygen() = bloodOxygen

        fun setBloodOxygen(bloodOxygen: String?) {
            this.bloodOxygen = bloodOxygen
        }

        fun getHeartHeat() = heartHeat
        fun setHeartHeat(heartHeat: String?) {
            this.heartHeat = heartHeat
        }

        /**
         * Writes the same field as setBloodPress but returns the instance; when both are called,
         * the later call wins.
         */
        fun setBloodPress_2(bloodPress: String?) = apply {
            this.bloodPress = bloodPress
        }

        fun setBloodOxygen_2(bloodOxygen: String?) = apply {
            this.bloodOxygen = bloodOxygen
        }

        fun setHeartHeat_2(heartHeat: String?) = apply {
            this.heartHeat = heartHeat
        }

        /**
         * preIsGps is an Int while isGps is a Boolean, and no code here converts one into the
         * other.
         */
        fun setPreIsGps(preIsGps: Int) = apply {
            this.preIsGps = preIsGps
        }

        fun setShowWear(showWear: Boolean) = apply {
            this.isShowWear = showWear
        }

        fun setDeviceType(deviceType: Int) = apply {
            this.deviceType = deviceType
        }

        /**
         * setDeviceIterationNumber_2(null) leaves getDeviceIterationNumber() returning "0", the
         * same as the field's initial value.
         */
        fun setDeviceIterationNumber_2(deviceIterationNumber: String?) = apply {
            this.deviceIterationNumber = deviceIterationNumber ?: "0"
        }

        fun setWatchWear(watchWear: Int) = apply {
            this.isWatchWear = watchWear
        }

        fun setPreLocation_2(preLocation: String?) = apply {
            this.preLocation = preLocation
        }

        fun setPreLag(preLag: String?) = apply {
            this.preLag = preLag
        }

        fun setPreLgt(preLgt: String?) = apply {
            this.preLgt = preLgt
        }

        fun setComplete(complete: Boolean) = apply {
            this.isComplete = complete
        }

        /**
         * careObjectId has only this chainable setter and no Unit setter.
         */
        fun setCareObjectId(careObjectId: String?) = apply {
            this.careObjectId = careObjectId
        }

        fun getCareObjectId(): String? = careObjectId
        fun setOpenName_2(openName: String?) = apply {
            this.openName = openName
        }

        fun setOpenTime(openTime: Long) = apply {
            this.openTime = openTime
        }

        fun setPositonContent(positonContent: String?) = apply {
            this.positonContent = positonContent
        }

        fun setDeviceContent(deviceContent: String?) = apply {
            this.deviceContent = deviceContent
        }

        fun setOlderStatusContent(statusContent: String?) = apply {
            olderStatusContent = statusContent
        }

        fun setLag(lag: String?) = apply {
            this.lag = lag
        }

        fun setLgt(lgt: String?) = apply {
            this.lgt = lgt
        }

        fun setGps_2(gps: Boolean) = apply {
            isGps = gps
        }
    }

    /**
     * Three distinct Int codes kept beside the event type. Nothing in this class reads them.
     */
    companion object {
        const val OPEN_TRACK = 0x380
        const val TRACK_OVERLOAD = 0x135
        const val TRACK_DETAIL = 0x397
    }
}
