/*
 * Holds version-update push data: the version name and code, update text, an address, which client
 * type it targets, and a device version number.
 */
package com.valrovex.business.module.jpush.jpushbean

/**
 * description: 版本更新数据
 */
class JpushVersionUpdateBean {
    var versionName: String? = null
    var versionCode: String? = null
    var versionUpdate: String? = null
    var orgAddress: String? = null
    var versionType: String? = null//老人端(OLD_MAN_ANDROID) 儿女端(CHILDREN_ANDROID)
    var deviceIterationNumber: String? = null//设备版本号
    var positionDesc: String? = null// 语音播报的位置
}
