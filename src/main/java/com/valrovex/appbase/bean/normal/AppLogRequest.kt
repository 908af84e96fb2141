/*
 * Collects device, app and user details when an instance is created, because every private field
 * is filled from utility calls at construction. Only logFilePath is public, and it must be set
 * afterwards.
 */
package com.valrovex.appbase.bean.normal

import android.os.Build

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.tools.util.DeviceUtils
import com.valrovex.appbase.tools.util.UserUtils

class AppLogRequest {

    //软件类型  1 手机APP2 体征仪上传
    private var softwareType: String = "1"

    //设备型号
    private var deviceSystemType: String =
        DeviceUtils.getDeviceBrand() + Build.MODEL

    //设备版本号
    private var deviceSystemVersion: String? =
        DeviceUtils.getDeviceVersionName()

    //软件版本号
    private var appVersion: String? = DeviceUtils.getVersionName(BaseApplication.getContext())

    //账户名称
    private var accountName: String = UserUtils.getDisPalyName()

    //手机号码
    private var phoneNum: String = UserUtils.getUserPhone()

    var logFilePath: String = ""
}
