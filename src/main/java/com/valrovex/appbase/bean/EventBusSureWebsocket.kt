package com.valrovex.appbase.bean

/**
 * Carries a single recordId that may be null, so readers must null-check it.
 */
class EventBusSureWebsocket(val recordId: String?) {
}
