/*
 * Reads and writes a care object's abnormal heart-rate range through repository calls exposed as
 * LiveData. Each call builds a new DeviceTimeRepository inside a flow, emits the non-null result
 * once and, on any failure, logs it and shows an error instead of emitting.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.business.base.bean.reqbean.HeartAbnormalRangeBean
import com.valrovex.business.respository.DeviceTimeRepository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class HeartAbnormalRangeViewModel :ViewModel() {
    fun getHeartRange(careObjectId:String): LiveData<HeartAbnormalRangeBean> =  flow {
        // A null repository result throws at !!, and the catch below handles it like any other
        // error, so observers then receive no value.
        emit(DeviceTimeRepository().queryHeatAbnormalRange(careObjectId)!!)
    }.catch {
        Logger.e(it.message.toString())
        OnError(it).showOnErrorR()
    }.asLiveData()

    fun setHeartRange(careObjectId:String,lowestHeartRate:Int,highestHeartRate:Int,isDefault:Int): LiveData<BaseReqDataT<Any>> = flow<BaseReqDataT<Any>> {
        emit(DeviceTimeRepository().setHeartRange(careObjectId,lowestHeartRate,highestHeartRate,isDefault)!!)
    }.catch {
        OnError(it).showOnErrorR()
        Logger.e(it.message.toString())
    }.asLiveData()
}
