/*
 * Wraps the query and the update of a care object's sensitive-heart setting as LiveData, each in a
 * flow that reports any error and then emits null instead.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.business.base.bean.reqbean.SensitiveHeartSettingBean
import com.valrovex.business.respository.DeviceTimeRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class SensitiveHeartViewModel : ViewModel() {

    fun querySensitiveHeartSetting(careObjectId: String): LiveData<SensitiveHeartSettingBean?> {
        return flow {
            // The repository is created inside the flow, so nothing is requested until the
            // returned LiveData gains an active observer.
            val repository = DeviceTimeRepository()
            emit(repository.querySensitiveHeartSetting(careObjectId))
        }.catch {
            OnError(it).showOnErrorR()
            // Observers must read null as failure, since the error has already been shown.
            emit(null)
        }.asLiveData()
    }

    fun settingSensitiveHeartSetting(
        careObjectId: String,
        bloodMode: Int
    ): LiveData<BaseReqDataT<Any>?> {
        return flow {
            val repository = DeviceTimeRepository()
            // bloodMode is passed to the repository unchecked.
            emit(repository.settingSensitiveHeartSetting(careObjectId, bloodMode))
        }.catch {
            OnError(it).showOnErrorR()
            emit(null)
        }.asLiveData()
    }
}
