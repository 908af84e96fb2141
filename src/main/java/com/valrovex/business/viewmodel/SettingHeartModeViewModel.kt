/*
 * Wraps two repository calls, reading and setting a device's heart alarm mode, as LiveData for the
 * UI. Each call builds a new FamilyRespository inside a cold flow, so the request starts once the
 * LiveData has an active observer. Any error is logged, shown through OnError and replaced by a
 * single null value.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.business.base.bean.reqbean.QueryHeartModeBean
import com.valrovex.business.respository.FamilyRespository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class SettingHeartModeViewModel : ViewModel() {

    fun getDeviceHeartMode(careObjectId: String, alarmType: String): LiveData<QueryHeartModeBean?> {
        return flow {
            val respository = FamilyRespository()
            emit(respository.queryDeviceHeatMode(careObjectId, alarmType))
        }.catch {
            Logger.e(it.message.toString())
            OnError(it).showOnErrorR()
            emit(null)
        }.asLiveData()
    }


    fun setHeartMode(
        heartAlarmModel: Int, careObjectId: String, alarmType: String
    ): LiveData<BaseReqDataT<Any>?> {
        return flow {
            val respository = FamilyRespository()
            emit(respository.setHeatMode(heartAlarmModel, careObjectId, alarmType))
        }.catch {
            OnError(it).showOnErrorR()
            Logger.e(it.message.toString())
            emit(null)
        }.asLiveData()
    }
}
