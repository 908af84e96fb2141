/*
 * Exposes two watch-setting requests as LiveData, one to query the setting and one to change it.
 * Each builds a flow that creates a DeviceTimeRepository and emits its result. Any exception is
 * reported through OnError and turned into a null emission. asLiveData starts the flow once the
 * LiveData gains an active observer.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.business.base.bean.reqbean.WatchPressSettingBean
import com.valrovex.business.respository.DeviceTimeRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class SettingWatchPressViewModel : ViewModel() {
    fun querryWatchSetting(careObjectId: String): LiveData<WatchPressSettingBean?> {
        return flow {
            val repository = DeviceTimeRepository()
            emit(repository.queryWatchSetting(careObjectId))
        }.catch {
            OnError(it).showOnErrorR()
            emit(null)
        }.asLiveData()
    }

    fun settingWatchSetting(careObjectId: String, bloodMode: Int): LiveData<BaseReqDataT<Any>?> {
        return flow {
            val repository = DeviceTimeRepository()
            // bloodMode is passed to the repository unchanged.
            emit(repository.settingWatchSetting(careObjectId,bloodMode))
        }.catch {
            OnError(it).showOnErrorR()
            emit(null)
        }.asLiveData()
    }
}
