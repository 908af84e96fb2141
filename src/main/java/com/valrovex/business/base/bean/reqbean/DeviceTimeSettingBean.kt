package com.valrovex.business.base.bean.reqbean

/**
 * 终端机设置心跳时间bean
 * @param deviceId    设备id
 * @param heartTime   心跳时间
 * @param deviceType  设备类型
 */
class DeviceTimeSettingBean(
        val deviceId: String,
        val heartTime: Int,
        val deviceType: Int
)
