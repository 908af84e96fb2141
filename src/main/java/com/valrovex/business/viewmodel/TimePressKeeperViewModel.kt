/*
 * Works like the time-keeper view model but for the press setting: each method returns a fresh
 * LiveData whose flow creates a DeviceTimeRepository and calls it only when observed. A thrown
 * error is passed to OnError, DialogLoadingUtils.cancel() is called and the message logged, with
 * no value emitted.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.business.base.bean.reqbean.TimePressKeeperBean
import com.valrovex.business.respository.DeviceTimeRepository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class TimePressKeeperViewModel (): ViewModel() {
    fun getTimeKeeperSetting(careObjectId: String?): LiveData<TimePressKeeperBean> {
        return flow {
            val repository = DeviceTimeRepository()
            emit(repository.getTimePressKeeperSetting(careObjectId!!)!!)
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
            // sleepLightMode is passed unchanged to setTimePressKeeperSetting; a null careObjectId
            // or null response throws here and is handled by catch.
            emit(repository.setTimePressKeeperSetting(careObjectId!!, sleepLightMode)!!)
        }.catch {
            OnError(it).showOnErrorR()
            DialogLoadingUtils.cancel()
            Logger.e(it.message.toString())
        }.asLiveData()
    }
}
