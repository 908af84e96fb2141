package com.valrovex.business.base.bean.reqbean

/**
 * Coordinates are kept as strings, and every field may be null.
 */
data class FamilyAddressReqBean( //监护地址对象
    var regionId: String? = null, // 地区
    var longitude: String? = null, // 经度
    var latitude: String? = null, // 纬度
    var addressDesc: String? = null, // 地址描述
    var regionDesc: String? = null, // 地址名称
    var orgAddress: String? = null // 详细地址
)
