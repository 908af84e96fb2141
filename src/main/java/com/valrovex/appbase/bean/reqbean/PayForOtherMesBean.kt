/*
 * Push payload for a pay-for-another request. All fields are nullable strings, amount and month
 * count included, so numeric use needs parsing.
 */
package com.valrovex.appbase.bean.reqbean

/**
 * Description:代付通知推送内容
 */
class PayForOtherMesBean {
    /**
     * 发起代付的账号
     */
    var accountId: String? = null
    var name: String? = null
    /**
     * 续费的月数
     */
    var orderType: String? = null
    /**
     * 代付金额（元）
     */
    var amount: String? = null
    var payJpushRecordId: String? = null
    var originalPayJpushRecordId: String? = null
    var message: String? = null
}
