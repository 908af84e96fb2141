package com.valrovex.appbase.bean.config

/**
 * 订单查询返回的 orderStatus，和支付宝订单用同一套取值
 */
object PayConfig {
    /**
     * 未支付（支付结果未返回）
     */
    const val WECHAT_PAY_NORESPONSE = 1

    /**
     * 支付成功
     */
    const val WECHAT_PAY_SUCCESS = 2

    /**
     * 支付失败
     */
    const val WECHAT_PAY_FAILED = 3
}
