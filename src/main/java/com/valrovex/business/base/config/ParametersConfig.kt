/*
 * Holds the string keys under which values travel with route navigation. Each constant is the key
 * itself, and the receiving screen reads its value under the same key.
 */
package com.valrovex.business.base.config

/**
 * 路由携带的参数
 */
object ParametersConfig {

    const val PARAMS_TIME_DOWNLOAD = "timeDownLoad"
    const val PARAMS_CAREOBJECTID = "paramsCareobjectId"
    const val PARAMS_CAREOBJECTNAME = "paramsCareobjectName"
    const val PARAMS_DEVICE_TYPE = "paramsDeviceType"
    const val PARAMS_AROUTE_TYPE = "paramsArouteType"
    const val PARAMS_GPS_LAT_TYPE = "paramsLat"
    const val PARAMS_GPS_LNG_TYPE = "paramsLng"
    const val PARAMS_RECORD_ID_TYPE = "recordId"
    const val PARAMS_PHONE_NUMBER = "paramsPhoneNumber"
}
