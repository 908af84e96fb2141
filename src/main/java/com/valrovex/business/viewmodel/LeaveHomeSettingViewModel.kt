/*
 * Exposes two calls to DeviceTimeRepository as LiveData: one reads a care object's leave-home
 * setting and one sets its mode. Each request runs once the LiveData is observed.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.business.base.bean.reqbean.LeaveHomeQueryBean
import com.valrovex.business.respository.DeviceTimeRepository
import com.orhanobut.logger.Logger

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class LeaveHomeSettingViewModel :ViewModel(){
    fun queryLeaveHomeSetting(careObjectId: String): LiveData<LeaveHomeQueryBean> = flow{
        val data = DeviceTimeRepository().queryLeaveHomeSetting(careObjectId)
        // A null result throws here. The catch below reports it through OnError, logs its message
        // and emits nothing, so observers get no value.
        emit(data!!)
    }.catch {
        OnError(it)
            .showOnErrorR()
        Logger.e(it.message.toString())
    }.asLiveData()

    fun setLeaveHomeSetting(careObjectId: String,configMode: Int ): LiveData<BaseReqDataT<Any>> = flow{
        val data = DeviceTimeRepository().setLeaveHomeMode(careObjectId,configMode)
        emit(data!!)
    }.catch {
        OnError(it)
            .showOnErrorR()
        Logger.e(it.message.toString())
    }.asLiveData()
}
