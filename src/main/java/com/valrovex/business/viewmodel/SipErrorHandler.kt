/*
 * Shows a SIP request Exception through OnError, then emits null so collectors still receive a
 * value.
 */
package com.valrovex.business.viewmodel

import com.valrovex.appbase.listener.OnError
import com.valrovex.business.base.bean.reqbean.SipRequestBean
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<SipRequestBean?>.`handleSipError`(e: Throwable) {
    if (e is Exception) {
        OnError(e).showOnErrorR()
    }
    emit(null)
}
