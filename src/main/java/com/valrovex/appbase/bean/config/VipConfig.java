/*
 * String codes for whether an endpoint supports VIP and for a user's VIP state; the support codes
 * and the user codes share the values "0" and "1".
 */
package com.valrovex.appbase.bean.config;

public class VipConfig {
    /**
     * 此接口不支持vip
     */
    public static final String NOT_SUPPORT_VIP = "0";
    /**
     * 该接口支持vip
     */
    public static final String SUPPORT_VIP = "1";

    /**
     * 用户是vip
     */
    public static final String USER_IS_VIP = "1";
    /**
     * 用户试用餐 vip 已经过期
     */
    public static final String USER_IS_VIP_TYR_OUT = "0";
    /**
     * 普通用户
     */
    public static final String USER_IS_NORMAL = "2";

}
