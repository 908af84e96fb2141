package com.valrovex.appbase.bean

/**
 * Wraps one message string, mes, which is never null because the type is non-nullable.
 */
class EventBustToast(val mes: String) {
}
