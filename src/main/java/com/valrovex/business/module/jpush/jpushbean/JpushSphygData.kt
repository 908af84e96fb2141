/*
 * Carries only the wear device type string from a push payload.
 */
package com.valrovex.business.module.jpush.jpushbean

class JpushSphygData {
    var wearDeviceType: String? = null
}
