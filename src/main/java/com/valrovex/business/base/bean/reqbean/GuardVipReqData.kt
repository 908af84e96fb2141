/*
 * Holds VIP state for the current care object: a private 0/1 flag exposed only through
 * willSendVip, an expiry time with a private setter, and a shortened name.
 */
package com.valrovex.business.base.bean.reqbean

import com.valrovex.appbase.tools.util.toNameShort

class GuardVipReqData {
    // 金额
    val price: String = ""

    //是否开启了vip会员  0:未开启 1:>开启中
    private var isQualification: Int = 0;
    /**
     * 开启了vip会员 返回是否是试用
     */
    var willSendVip: Boolean = false
        get() = isQualification == 1


    //  剩余时间
    var expireTime: Long? = null
        private set

    //当前老人名称
    val careObjectName: String = ""
        get() = toNameShort(field)
}
