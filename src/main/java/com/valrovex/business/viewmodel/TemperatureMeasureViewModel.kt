/*
 * Wraps a temperature-setting query and update as LiveData for the UI. Each function starts a new
 * DeviceTimeRepository inside a cold flow and sends every error to the same catch block, which
 * shows it, closes the loading dialog and logs it.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.business.base.bean.reqbean.TemperatureSettingQueryBean
import com.valrovex.business.respository.DeviceTimeRepository
import com.orhanobut.logger.Logger

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class TemperatureMeasureViewModel : ViewModel(){

    /**
     * The repository call is made only when the returned LiveData becomes active, and each call to
     * this function gives a separate LiveData.
     */
    fun getTemperatureSetting(careObjectId: String?)= flow<TemperatureSettingQueryBean> {
        val repository = DeviceTimeRepository()
        val bean  = repository.getTemperatureSetting(careObjectId!!)
        emit(bean!!)
    }.catch {
        OnError(it).showOnErrorR()
        DialogLoadingUtils.cancel()
        Logger.e(it.message.toString())
    }.asLiveData()

    fun setTemperatureSetting(careObjectId: String?,sleepLightMode: String)= flow<BaseReqDataT<Any>> {
        val repository = DeviceTimeRepository()
        // The caller's sleepLightMode value is passed unchanged as the new setting. The `!!`
        // checks make a null id or a null response fail into the catch.
        val t  = repository.setTemperatureSetting(careObjectId!!, sleepLightMode)
        emit(t!!)
    }.catch {
        OnError(it).showOnErrorR()
        DialogLoadingUtils.cancel()
        Logger.e(it.message.toString())
    }.asLiveData()

}
