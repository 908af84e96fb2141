/*
 * ARouter provider contract through which the app hands start-up, restart, SIP registration
 * results, and outgoing or incoming call events to a terminal implementation.
 */
package com.valrovex.appbase.basemvp

import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

interface TerminalActionInterface : IProvider {
    fun firstStart()
    fun start():Intent
    fun toCall(callId: Int)
    fun whenRegisterSuccess(sipAccount: String)
    fun whenRegisterFail(sipAccount: String)
    fun beCalled(callId: Int, sipAccount: String)
    fun restart()
}
