/*
 * Mutable holder for a crutch id and a device type, both null until set.
 */
package com.valrovex.business.base.bean.normal

class CrutchDeviceBean {

    var crutchId: String? = null
    var deviceType: Int? = null
}
