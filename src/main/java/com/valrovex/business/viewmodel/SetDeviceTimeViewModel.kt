/*
 * Sends device time settings through the time repository and exposes the response as LiveData; on
 * failure it shows an error, emits null and logs the message.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.business.base.bean.reqbean.DeviceTimeSettingBean
import com.valrovex.business.respository.DeviceTimeRepository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class SetDeviceTimeViewModel : ViewModel() {

    fun setDeviceHeartTime(list: List<DeviceTimeSettingBean>): LiveData<BaseReqDataT<Any>?> = flow {
        val repository = DeviceTimeRepository()
        val t = repository.setDeviceTime(list)
        emit(t)
    }.catch {
        OnError(it).showOnErrorR()
        // Observers receive null as the failure result, and it is emitted before the log line
        // runs.
        emit(null)
        Logger.e("error ${it.message}")
    }.asLiveData()
}
