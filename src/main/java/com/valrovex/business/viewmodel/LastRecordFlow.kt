/*
 * Fetches the latest publish record from PublishRecordApi and emits it after a pause; a null
 * service yields a null emission.
 */
package com.valrovex.business.viewmodel

import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.business.api.PublishRecordApi
import com.valrovex.business.base.bean.reqbean.PublishRecordReqData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<PublishRecordReqData?>.`emitLastRecord`() {
    val mService = RetrofitServiceBuilder.Builder(PublishRecordApi::class.java)
        .create().createService<PublishRecordApi>()
    val publishRecordBean = mService?.queryPublishRecord()
    // Suspends one second after the response arrives, before emitting it.
    delay(1000)
    emit(publishRecordBean)
}
