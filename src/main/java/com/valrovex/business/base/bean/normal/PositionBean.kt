/*
 * Holds one position: string coordinates, display text, a correction flag and a coordinate system
 * code.
 */
package com.valrovex.business.base.bean.normal

class PositionBean (
    val gpsIsDetail: Int?, //坐标是否需要校正
    val lng: String, //经度
    val positionDesc: String?, //位置描述（文字，给用户展示）
    val lat: String, //纬度
    val coordsys: Int?, //坐标系(1国家标准,2国际标准)
){

}
