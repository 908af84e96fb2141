/*
 * Mutable device record whose fields start as null or fixed defaults, except orgId, which is read
 * from DzUtil.dzOrgId each time an instance is created. Three methods read the energy string. Each
 * one parses it as an Int, and the result depends on whether the value is missing, unparsable or
 * outside 0..100. getPowerIsLow returns a Boolean, getEnergyDesc returns a level text and
 * getEnergyDescPercent returns a percent text. Both text methods return null when energy is null
 * and an empty string when it is not a number or is out of range.
 */
package com.valrovex.business.base.bean.normal

import com.valrovex.appbase.tools.util.DzUtil

class DeviceBean {
    var deviceMode: String? = null //设备多种状态
    var alarmBtnId: String? = null //护理呼叫主机id(地址)
    var electricityCode: String? = null //电量code
    var positionId: String? = null
    var positionDesc: String? = null
    var mainFrameNum: String? = null
    var terminalSn: String? = null
    var terminalId: String? = null
    var hardwareVersion: String? = null
    var isLatestVersion: String? = null
    var isSelectedState: Boolean = false
    var latitude: String? = null
    var longitude: String? = null
    var mac: String? = null
    var deviceCardId: String? = null
    var deviceVersionType: String? = null
    var deviceType: String? = null
    var bedId: String? = null
    var bedName: String? = null
    var startupTime: String? = null
    var flagVoice: Boolean = true
    /**
     * The value is read once, when the object is constructed, so a later change to DzUtil.dzOrgId
     * does not reach beans that already exist.
     */
    var orgId: String? = DzUtil.dzOrgId
    var platformType: String = "0"
    var energy: String? = null
    var deviceName: String? = null
    var rssi: Int = 90
    var imei: String? = null
    var deviceIterationNumber: String? = null
    var affirmBind: Int = 0 //affirmBind = 0 未绑定 1 绑定成功 2 已绑定(自己护理的) 3 已绑定(别人护理的)
    var gasDetectorId: String? = null //气感
    var smogDetectorId: String? = null //烟雾
    var humitureSensorId: String? = null //温湿度
    var deviceId: String? = null
    var deviceIsDamage: Boolean = true //是否损坏
    var scanState: Int = 0 //2: 已安装，方可绑定
    var isBoot: Boolean = false //设备处于boot模式
    var iotCardNum: String? = null
    var type: String? = ""
    var localSuitType = -1//终端外观
    var localSuitTypeName: String = ""//终端外观名称

    /**
     * Only a parsed value in 0..19 gives true. For example, "15" gives true, while "20", "150",
     * "abc" and null all give false; the 20..49 branch and the else branch both return false.
     */
    fun getPowerIsLow(): Boolean {
        try {
            val inputNum: Int? = energy?.let { Integer.parseInt(it) }
            inputNum?.let {
                return if (it in 0..100) {
                    when {
                        it < 20 -> {
                            true
                        }
                        it in 20..49 -> {
                            false
                        }
                        else -> {
                            false
                        }
                    }
                } else false
            }
            return false
        } catch (e: Exception) {
            return false
        }
    }

    fun getEnergyDesc(): String? {
        var result: String? = ""
        try {
            // Boundaries: "19" gives the low text, "20" through "49" give the normal text, "50"
            // through "100" give the sufficient text, and "101" gives "".
            val inputNum: Int? = energy?.let { Integer.parseInt(it) }
            inputNum?.let {
                result = if (it in 0..100) {
                    when {
                        it < 20 -> {
                            "电量过低"
                        }
                        it in 20..49 -> {
                            "电量正常"
                        }
                        else -> {
                            "电量充足"
                        }
                    }
                } else ""
            }
            // 无电量数据时返回 null
            if (inputNum == null) result = null
        } catch (e: Exception) {
            // A parse failure gives "" rather than null, so callers can tell a bad energy value
            // apart from a missing one.
            result = ""
        }
        return result
    }

    /**
     * For example, "87" gives "87%", "101" gives "", and a null energy value gives null.
     */
    fun getEnergyDescPercent(): String? {
        var result: String? = ""
        try {
            val inputNum: Int? = energy?.let { Integer.parseInt(it) }
            inputNum?.let {
                result = if (it in 0..100) {
                    "${it}%"
                } else ""
            }
            // 无电量数据时返回 null
            if (inputNum == null) result = null
        } catch (e: Exception) {
            // Non-numeric input such as "abc" ends up here and gives "".
            result = ""
        }
        return result
    }
}
