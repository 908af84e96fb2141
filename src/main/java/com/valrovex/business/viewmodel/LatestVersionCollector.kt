package com.valrovex.business.viewmodel

import com.valrovex.appbase.bean.reqbean.AllLeastVisionReqData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT

import kotlinx.coroutines.flow.FlowCollector

// Ignores the emitted values; collecting only drives the flow.
object LatestVersionCollector : FlowCollector<BaseReqDataT<AllLeastVisionReqData>?> {
    /**
     * Returns Unit for every value, so nothing is stored or forwarded anywhere.
     */
    override suspend fun emit(value: BaseReqDataT<AllLeastVisionReqData>?) = Unit
}
