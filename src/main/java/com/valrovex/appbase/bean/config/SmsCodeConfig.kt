package com.valrovex.appbase.bean.config

/**
 * 获取短信验证码时的 type（验证码短信登录用 52）
 */
object SmsCodeConfig {
    /**
     * 注册
     */
    @JvmField
    val TYPE_REGISTER: Int = 1

    /**
     * 修改个人资料（更换手机号），和校验验证码时传的 "2" 一致
     */
    @JvmField
    val TYPE_UODATE_PRO: Int = 2

    /**
     * 修改/找回密码
     */
    @JvmField
    val TYPE_UPDATE_PASS: Int = 3
}
