package com.valrovex.nb_dfu_update.bean

/**
 * All fields default to null, so a log can be created empty and filled in piecemeal.
 */
data class UpdateDefeatedLog(
    var accountId: String? = null, //设备有关联账户的id
    var deviceType: String? = null, //设备类型
    var imei: String? = null, //设备IEMI
    var mac: String? = null, //设备mac
    var currentVersion: String? = null, //设备当前版本
    var upgradeVersion: String? = null, //升级版本
    var photoDescribe: String? = null, //拍照说明
    var abnormalLog: String? = null, //升级失败异常日志
)
