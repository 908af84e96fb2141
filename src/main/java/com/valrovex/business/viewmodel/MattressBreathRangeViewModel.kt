/*
 * Wraps two repository calls for a care object's mattress breath range as LiveData. Each call
 * builds a fresh DeviceTimeRepository inside a flow, so the request starts only once the returned
 * LiveData gains an active observer. Any failure is caught, reported through OnError and the
 * logger, and delivered as a null value.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.business.base.bean.reqbean.MattressBreathRangeBean
import com.valrovex.business.respository.DeviceTimeRepository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class MattressBreathRangeViewModel : ViewModel() {

    /**
     * 获取呼吸范围
     */
    fun getBreathRange(careObjectId : String?): LiveData<MattressBreathRangeBean?> {
        return flow<MattressBreathRangeBean?> {
            // A null careObjectId throws here, and the catch below handles it like a failed
            // request.
            val response = DeviceTimeRepository().queryMattressBreathRange(careObjectId!!)
            emit(response)
        }.catch {
            // Observers must treat null as failure. It is emitted before the error is shown.
            emit(null)
            OnError(it).showOnErrorR()
            Logger.e(it.message.toString())
        }.asLiveData()
    }

    /**
     * 设置呼吸范围
     */
    fun setBreathRange(
        careObjectId: String?,
        lowestHeartRate: Int,
        highestHeartRate : Int,
        isDefault : Int,
        mattressDisposeId : String,
        isSwitch : Int,
        limitPeriod : Int,
        duration : Int): LiveData<BaseReqDataT<Any>?> {
        return flow<BaseReqDataT<Any>?> {
            val response =
                DeviceTimeRepository().setMattressBreathRange(careObjectId!!, lowestHeartRate, highestHeartRate, isDefault, mattressDisposeId, isSwitch, limitPeriod, duration)
            emit(response)
        }.catch {
            emit(null)
            OnError(it).showOnErrorR()
            Logger.e(it.message.toString())
        }.asLiveData()
    }
}
