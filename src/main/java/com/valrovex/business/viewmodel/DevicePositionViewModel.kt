/*
 * Wraps two repository requests, reading and setting a care object's turning frequency, as
 * LiveData that observers watch. Each call builds a new cold flow that creates its own repository
 * and emits one result. On failure it logs, shows the error and emits null instead.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.business.base.bean.reqbean.DevicePositionMode
import com.valrovex.business.respository.FamilyRespository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class DevicePositionViewModel : ViewModel() {
    /**
     * 查询翻身频率
     */
    fun queryDevicePositionMode(careObjectId: String): LiveData<DevicePositionMode?> {
        // The flow runs only once the LiveData has an active observer, and each call makes a new
        // LiveData, so calling again sends a new request.
        return flow {
            val respository = FamilyRespository()
            emit(respository.queryDevicePositionMode(careObjectId))
        }.catch {
            Logger.e(it.message.toString())
            OnError(it).showOnErrorR()
            // Emitting null after an error means observers always get a value, and they must read
            // null as failure.
            emit(null)
        }.asLiveData()
    }

    /**
     * 设置翻身频率
     */
    fun setPositionTimeMode(
        careObjectId: String,
        positionCycle: Int
    ): LiveData<BaseReqDataT<Any>?> {
        return flow {
            val respository = FamilyRespository()
            emit(respository.setPositionTimeMode(careObjectId, positionCycle))
        }.catch {
            OnError(it).showOnErrorR()
            Logger.e(it.message.toString())
            // A null here is the only failure signal the caller gets.
            emit(null)
        }.asLiveData()
    }

}
