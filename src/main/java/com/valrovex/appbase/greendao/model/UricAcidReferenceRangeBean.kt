/*
 * Uric acid reference bounds for male and female, each kept as a nullable string.
 */
package com.valrovex.appbase.greendao.model

class UricAcidReferenceRangeBean {

    //男最小
    var maleMin: String? = null

    //男最大
    var maleMax: String? = null

    //女最小
    var womanMin: String? = null

    //女最大
    var womanMax: String? = null
}
