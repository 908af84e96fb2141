/*
 * Wraps DeviceTimeRepository's time-keeper read and write for a care object as LiveData. Each call
 * builds a cold flow that runs only once the returned LiveData gains an active observer. Failures
 * are swallowed by catch, so the LiveData then never receives a value.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.business.base.bean.reqbean.TimeKeeperBean
import com.valrovex.business.respository.DeviceTimeRepository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class TimeKeeperViewModel (): ViewModel() {
    fun getTimeKeeperSetting(careObjectId: String?): LiveData<TimeKeeperBean> {
        return flow {
            val repository = DeviceTimeRepository()
            // Both !! calls throw inside the flow, so a null careObjectId or a null repository
            // result reaches the catch below instead of crashing.
            emit(repository.getTimeKeeperSetting(careObjectId!!)!!)
        }
            .catch {
                OnError(it).showOnErrorR()
                DialogLoadingUtils.cancel()
                Logger.e(it.message.toString())
            }
            .asLiveData()
    }

    fun setSleepLight(careObjectId: String?, sleepLightMode: String): LiveData<BaseReqDataT<Any>> {
        return flow {
            val repository = DeviceTimeRepository()
            emit(repository.setTimeKeeperSetting(careObjectId!!, sleepLightMode)!!)
        }.catch {
            OnError(it).showOnErrorR()
            DialogLoadingUtils.cancel()
            Logger.e(it.message.toString())
        }.asLiveData()
    }
}
