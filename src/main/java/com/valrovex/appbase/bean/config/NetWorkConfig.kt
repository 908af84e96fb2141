/*
 * Collects the status codes that responses are checked against, kept as strings so they compare
 * with the textual status field, where a number 200 would not equal "200". It also exposes the
 * fallback server address, read from BaseApplication on each access, and keeps two settable
 * addresses. Being an object, it is one instance for the whole process.
 */
package com.valrovex.appbase.bean.config

import com.valrovex.appbase.basebase.BaseApplication

/**
 * 服务器返回的 status 码，和响应体里的 status（字符串）比较
 */
object NetWorkConfig {
    /**
     * 请求成功
     */
    const val CODE_200 = "200"

    /**
     * 成功，但带提示信息（如订单已支付、页面无需展示）
     */
    const val CODE_201 = "201"

    /**
     * 创建订单失败
     */
    const val CODE_202 = "202"

    /**
     * 没有数据
     */
    const val CODE_203 = "203"

    /**
     * 设备在测试/正式服务器被绑定
     */
    const val CODE_204 = "204"

    /**
     * 设备已被其他长者/家庭绑定
     */
    const val CODE_205 = "205"

    const val CODE_206 = "206"

    /**
     * 设备注册结果：在测试/正式服务器被绑定
     */
    const val CODE_300 = "300"

    /**
     * 设备注册结果：已被其他用户绑定
     */
    const val CODE_301 = "301"

    /**
     * 设备已安装在本家庭的其他位置
     */
    const val CODE_302 = "302"

    /**
     * 设备已被其他人安装
     */
    const val CODE_303 = "303"

    /**
     * 设备已被其他人安装在某个位置
     */
    const val CODE_304 = "304"

    /**
     * 登录失效，需要重新登录
     */
    const val CODE_402 = "402"

    /**
     * 登录密码不符合网络安全规定
     */
    const val CODE_404 = "404"

    /**
     * 登录密码为系统默认密码
     */
    const val CODE_405 = "405"

    /**
     * 登录密码不符合网络安全规定；微信登录时表示还未绑定手机号
     */
    const val CODE_406 = "406"

    /**
     * 基础配置没有下发线上地址时使用的接口地址和推送服务地址（本应用配置的服务器）
     */
    val Url_test: String
        get() = BaseApplication.BASE_API

    /**
     * Returns the same BaseApplication.BASE_API as Url_test and is read afresh on every access.
     */
    val Jpush_url_test: String
        get() = BaseApplication.BASE_API

    /**
     * 基础配置下发的接口地址和推送服务地址（域名切换）
     */
    private var baseUrl: String? = null
    /**
     * Both addresses start null, and the setters below are the only writers.
     */
    private var jpushUrl: String? = null

    /**
     * Stores the value as given, null included, with no format check.
     */
    fun setBASE_URL(url: String?) {
        baseUrl = url
    }

    fun setJPUSH_URL(url: String?) {
        jpushUrl = url
    }
}
