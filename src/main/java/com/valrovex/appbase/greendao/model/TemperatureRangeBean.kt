/*
 * Body-temperature bounds are kept as nullable strings, so parse them before comparing
 * numerically.
 */
package com.valrovex.appbase.greendao.model

class TemperatureRangeBean {

    //体温最小
    var bodyTemperatureMin: String? = null

    //体温最大
    var bodyTemperatureMax: String? = null
}
