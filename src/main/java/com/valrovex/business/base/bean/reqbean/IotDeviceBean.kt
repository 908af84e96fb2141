package com.valrovex.business.base.bean.reqbean

/**
 * Body of the IoT registration of a watch (device/register). code tells the outcome ("200"
 * registered, "300"/"301" already bound elsewhere); on success the credentials below are written
 * to the watch over Bluetooth. iotDeviceId stands in when username is missing.
 */
class IotDeviceBean {
    var code: String? = null
    var iotDeviceId: String? = null
    var username: String? = null
    var productId: String? = null
    var featureStr: String? = null
    var platformType: String? = null
    var heartTime: String? = null
}
