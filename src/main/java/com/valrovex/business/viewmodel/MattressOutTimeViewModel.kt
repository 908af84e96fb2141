/*
 * Exposes mattress out-of-bed duration settings to the UI as LiveData. Each call builds a flow
 * that runs one repository request once the LiveData is observed. On any thrown error it emits
 * null, shows an error and logs the message.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.business.base.bean.reqbean.MattressBedLongTime
import com.valrovex.business.respository.DeviceTimeRepository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class MattressOutTimeViewModel: ViewModel() {

    fun getLongTimeSetting(careObjectId: String?): LiveData<MattressBedLongTime?> {
        return flow {
            // A null careObjectId throws here, and the catch below turns that into a null
            // emission.
            emit(DeviceTimeRepository().queryMattressLongTime(careObjectId!!))
        }.catch {
            // Observers receive null on failure.
            emit(null)
            OnError(it).showOnErrorR()
            Logger.e(it.message.toString())
        }.asLiveData()
    }

    fun setMattressLoneTime(
        mattressDisposeId: String?,
        careObjectId: String?,
        isDefault: Int,
        isOpen: Int,
        durationTime: String,
        startTime: String,
        endTime: String
    ): LiveData<BaseReqDataT<Any>?> {
        return flow {
            // Either id being null throws before the request and ends in the same null-emitting
            // catch.
            emit(DeviceTimeRepository().setMattressLoneTime(mattressDisposeId!!, careObjectId!!, isDefault, isOpen, durationTime, startTime, endTime))
        }.catch {
            emit(null)
            OnError(it).showOnErrorR()
            Logger.e(it.message.toString())
        }.asLiveData()
    }

}
