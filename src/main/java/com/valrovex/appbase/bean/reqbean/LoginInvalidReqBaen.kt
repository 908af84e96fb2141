/*
 * Carries a single nullable device tag for a login-invalid request.
 */
package com.valrovex.appbase.bean.reqbean

/**
 * Description:登录失效请求bean
 */
class LoginInvalidReqBaen {
    var deviceTag: String? = null
}
