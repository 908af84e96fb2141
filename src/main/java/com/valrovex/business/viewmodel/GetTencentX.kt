package com.valrovex.business.viewmodel

/**
 * 基础配置中的腾讯地图/服务器地址信息（Gson 解析目标）
 */
class GetTencentX {
    /**
     * 线上接口地址，为空时使用测试地址
     */
    var httpServerAddress: String? = null

    /**
     * 极光推送服务地址
     */
    var junZhengServerAddress: String? = null
}
