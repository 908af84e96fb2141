package com.valrovex.business.module.jpush.jpushbean

/**
 * Outer envelope of a pushed message (JPush extra or websocket body): its type, the id of the
 * record to confirm, and data, the escaped JSON of the message itself.
 */
class JpushCustomizeBean {
    var msgType: String? = null
    var recordId: String? = null
    var data: String = ""
}
