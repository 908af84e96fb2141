/*
 * Holds the push registration ids listed under one alias; the list may be null.
 */
package com.valrovex.appbase.bean.jpush

/**
 * @desc  极光别名下注册的推送设备标识
 */
class JPushAliasDevice {
    var registration_ids: List<String>? = null
}
