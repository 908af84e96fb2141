/*
 * Builds a PublishRecordApi service, queries SIP data with querySip and emits the result to the
 * collector.
 */
package com.valrovex.business.viewmodel

import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.business.api.PublishRecordApi
import com.valrovex.business.base.bean.reqbean.SipRequestBean
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<SipRequestBean?>.`emitSip`() {
    val mService =  RetrofitServiceBuilder.Builder(PublishRecordApi::class.java)
        .create().createService<PublishRecordApi>()
    // A null service skips querySip and emits null.
    var sipRequestBean = mService?.querySip()
    emit(sipRequestBean)
}
