/*
 * Plain data holder for one video device record: every property is mutable, nullable and starts as
 * null, so readers must handle absent values.
 */
package com.valrovex.newsmyplayermodule.bean

class VideoDevice {
    var DeviceName: String? = null
    var DeviceId: String? = null
    /**
     * Numeric fields use Int? rather than Int, so a missing value stays null instead of defaulting
     * to zero.
     */
    var DeviceType: Int? = null
    var DeviceCap: String? = null
    var DeviceHdType: String? = null
    var DeviceSfwVer: String? = null
    var DeviceHdwVer: String? = null
    var StreamUser: String? = null
    var StreamPassword: String? = null
    var MatchType: Int? = null
    var Status: Int? = null
    var DeviceOwner: Int? = null
    var UseStatus: Int? = null
    var Hours: Int? = null
    var MediaTransportType: Int? = null
    var SaleType: Int? = null
    var AreaId: String? = null
    var AccessoriesUrl: String? = null
    var AccessoriesCategory: String? = null
}
