package com.valrovex.appbase.bean.config

/**
 * 第三方平台的应用配置
 */
object Appconfig {
    /**
     * 微信开放平台 AppID，发布时替换为正式值
     */
    const val WECHAT_ID = "YOUR_WECHAT_APP_ID"
}
