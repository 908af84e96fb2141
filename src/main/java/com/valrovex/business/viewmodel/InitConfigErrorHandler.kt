/*
 * Shows an Exception from the init-config request through OnError; other Throwables skip that
 * step, and null is then emitted.
 */
package com.valrovex.business.viewmodel

import com.google.gson.JsonObject
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<BaseReqDataT<JsonObject>?>.`handleInitConfigError`(e: Throwable) {
    if(e is Exception){
        OnError(e).showOnErrorR()
    }
    emit(null)
}
