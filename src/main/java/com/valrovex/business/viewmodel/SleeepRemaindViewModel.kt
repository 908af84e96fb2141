/*
 * Exposes a sleep-light query and a sleep-light update to the UI as LiveData. Each call builds a
 * fresh flow around a new DeviceTimeRepository, and any failure goes to one shared catch path.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.business.base.bean.reqbean.SleepLightQueryBean
import com.valrovex.business.respository.DeviceTimeRepository
import com.orhanobut.logger.Logger

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class SleeepRemaindViewModel : ViewModel(){

    /**
     * Returns a new LiveData on every call. The flow body runs only once that LiveData is
     * observed.
     */
    fun getSleepLight(careObjectId: String?)= flow<SleepLightQueryBean> {
        val repository = DeviceTimeRepository()
        // A null careObjectId, or a null result on the next line, throws inside the flow, so it
        // ends in the catch below rather than at the caller.
        val bean  = repository.querysleepLight(careObjectId!!)
        emit(bean!!)
    }.catch {
        OnError(it).showOnErrorR()
        DialogLoadingUtils.cancel()
        Logger.e(it.message.toString())
    }.asLiveData()

    fun setSleepLight(careObjectId: String?,sleepLightMode: String)= flow<BaseReqDataT<Any>> {
        val repository = DeviceTimeRepository()
        val t  = repository.setsleepLight(careObjectId!!, sleepLightMode)
        emit(t!!)
    }.catch {
        OnError(it).showOnErrorR()
        DialogLoadingUtils.cancel()
        Logger.e(it.message.toString())
    }.asLiveData()

}
