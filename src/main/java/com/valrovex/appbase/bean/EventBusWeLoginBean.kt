package com.valrovex.appbase.bean

/**
 * code may be null; leaving it out gives a default value rather than null.
 */
class EventBusWeLoginBean(val code: String? = "") {
}
