package com.valrovex.appbase.bean.config

/**
 * 页面传值，用于取 Intent 中传递的参数
 */
object ParamsKeyConfig {

    /**
     * 传递的数据
     */
    const val PARAMS_KEY_DATA = "paramsKeyData"

    /**
     * 被照护者 ID
     */
    const val PARAMS_KEY_CAREOBJECTID = "paramsKeyCareObjectId"

    /**
     * 被照护者姓名
     */
    const val PARAMS_KEY_CAREOBJECT_NAME = "paramsKeyCareObjectName"
}
