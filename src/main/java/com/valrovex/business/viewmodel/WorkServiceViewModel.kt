/*
 * Fetches one work order's service detail through a Retrofit-built API and exposes it as LiveData,
 * which starts the flow when observed.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.business.api.OldManApi
import com.valrovex.business.base.bean.reqbean.WorkServiceBean

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class WorkServiceViewModel : ViewModel() {

    /**
     * 服务详情
     */
    fun getWorkServiceDetail(workOrderId: String) = flow {
        // If createService returns null, the safe call skips the request and null is emitted.
        val workServiceBean = RetrofitServiceBuilder.Builder(OldManApi::class.java)
            .create().createService<OldManApi>()?.getWorkServiceDetail(workOrderId = workOrderId)
        emit(workServiceBean)
    }.catch { exception ->
        if (exception is Exception) {
            OnError(exception).showOnErrorR()
        }
        // Any failure emits null, so observers get null instead of an error; only Exception
        // subclasses reach OnError.
        emit(null)
    }.asLiveData()
}
