/*
 * Pairs the current care setting list with its default list, and both may be null.
 */
package com.valrovex.business.base.bean.reqbean.mysetting

class GuardianSettingBean {
    var careConfig: List<SettingBean>? = null
    var defaultCareConfig: List<SettingBean>? = null
}
