/*
 * Push message payload; recordId is declared in the body, so data class equals and copy leave it
 * out.
 */
package com.valrovex.business.module.jpush.jpushbean

data class JpushDeviceVipCenterBean(
    var msgType: Int = 0,
    var accountId: String? = null,
    var title: String?=null,
    var content: String? = null
) {
    var recordId: String? = null
}
