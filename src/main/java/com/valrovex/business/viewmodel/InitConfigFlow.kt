/*
 * Creates a ReportConfigApi service, asks it for two comma-separated config keys and emits
 * whatever it returns.
 */
package com.valrovex.business.viewmodel

import com.google.gson.JsonObject
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.business.api.ReportConfigApi
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<BaseReqDataT<JsonObject>?>.`emitInitConfig`() {
    val mService = RetrofitServiceBuilder.Builder(ReportConfigApi::class.java).
        create().createService<ReportConfigApi>()
    // If the service is null, initConfig is skipped and null is emitted.
    val initConfig = mService?.initConfig("reportShowConfig,bloodGlucoseReferenceRangeConfig")
    emit(initConfig)
}
