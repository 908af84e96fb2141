/*
 * Immutable event that carries an event id, a call id and a SIP account.
 */
package com.valrovex.appbase.bean

class SipEvent(
    //事件Id
    val eventId: Int,
    //呼叫id
    val callId: Int,
    //sip账号
    val sipAccount: String
)
