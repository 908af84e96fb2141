/*
 * Exposes two device sleep-setting repository calls as LiveData for a UI to observe. Each method
 * wraps one suspend repository call in a cold flow, so the request runs when the LiveData gains an
 * active observer. Any thrown error is shown through OnError and becomes a null value instead of
 * reaching the observer.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.business.base.bean.reqbean.TimePressKeeperBean
import com.valrovex.business.respository.DeviceTimeRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class DeviceSleepModeViewModel : ViewModel() {
    //返回数据为 未获取到 直接返回一个空
    fun querySleepSetting(careObjectId: String): LiveData<TimePressKeeperBean?> {
        return flow {
            // A new repository is built on each collection, so no state is shared between calls.
            val repository = DeviceTimeRepository()
            emit(repository.querySleepSetting(careObjectId))
        }.catch { e ->
            OnError(e)
                .showOnErrorR()
            emit(null)//异常后会走到这一行
        }.asLiveData()
    }

    fun settingSensitiveHeartSetting(
        careObjectId: String,
        bloodMode: Int
    ): LiveData<BaseReqDataT<Any>?> {
        return flow {
            val repository = DeviceTimeRepository()
            // bloodMode is passed on unchanged as the sleep setting, and the raw response wrapper
            // is emitted.
            emit(repository.settingSleepSetting(careObjectId, bloodMode))
        }.catch { e ->
            OnError(e)
                .showOnErrorR()
            emit(null)//异常后会走到这一行
        }.asLiveData()
    }
}
