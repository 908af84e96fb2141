package com.valrovex.appbase.bean.config

/**
 * global variables
 */
object ParametersConfig {
    /**
     * 传递被照护者的id
     */
    const val ELDERE_ID = "elderId"

    /**
     * 传递套餐类型
     */
    const val SUIT_TYPE = "suitType"

    /**
     * 传递被照护者的姓名
     */
    const val ELDERE_NAME = "elderName"
}
