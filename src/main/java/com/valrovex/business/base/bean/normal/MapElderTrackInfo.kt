/*
 * Holds one track point from the track list request. Every field defaults to null.
 */
package com.valrovex.business.base.bean.normal

/**
 * lat and lng are strings, so callers must parse them to numbers before using them as coordinates.
 */
class MapElderTrackInfo (
    val trackId: String? = null, //轨迹id
    val lat: String? = null, //纬度（浮点小数类型）
    val lng: String? = null,//经度（浮点小数类型）
    val coordsys: Int? = null, //坐标系(1国家标准,2国际标准)
    val positionDesc: String? = null, //位置描述（文字，给用户展示）
    val iotDeviceId: String? = null, //手表iot的设备id
    val deviceType: String? = null, //设备类型（整型类型）
    val recordTime: Long? = null, //创建时间

)
