package com.valrovex.appbase.bean.config

/**
 * 页面返回相关的 resultcode
 */
object ResultCodeConfig {

    /**
     * 录入地址成功的返回码
     */
    const val RESULT_CONFIG_ENTER_ADDRESS_SUCCESS = 0x02

    /**
     * 成功绑定设备
     */
    const val RESULT_CODE_BIND_DEVICE_SUCCESS = 0x0a

    /**
     * 成功绑定血糖设备
     */
    const val RESULT_CODE_BIND_SUGAR_DEVICE_SUCCESS = 0x0b

    /**
     * 成功绑定家庭设备
     */
    const val RESULT_CODE_BIND_FAMILY_DEVICE_SUCCESS = 0x0c

    /**
     * 成功录入长者信息
     */
    const val RESULT_CODE_ENTER_ELDERLY_SUCCESS = 0x03

    /**
     * 需要关闭当前页面
     */
    const val RESULT_CODE_SHOULD_FINISH = 0x04

    /**
     * @ 结果码
     */
    const val RESULT_CODE_AITE = 0x01
}
