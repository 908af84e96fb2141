package com.valrovex.business.module.websocket.response

import com.google.gson.JsonObject

/**
 * A frame received on the websocket: its message type ("0" connected, "5" registered,
 * "6" heartbeat, "13" pushed message, "44" log upload), the status of the request it answers
 * and, for pushed messages, the message itself as a JSON object.
 */
class Response {
    var msgType: String? = null
    var status: String? = null
    var body: JsonObject? = null
}
