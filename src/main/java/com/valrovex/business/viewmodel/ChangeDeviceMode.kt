/*
 * Exposes setting and reading a care object's device mode as LiveData that runs the repository
 * call once it is observed. Each call builds a new repository and flow. On failure the loading
 * dialog is dismissed, the error is shown and logged, and no value is emitted.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.business.base.bean.reqbean.DeviceModeBean
import com.valrovex.business.respository.DeviceModeSetRepository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class ChangeDeviceMode: ViewModel() {


    fun changeDeviceMode(careObjectId: String, modeType: Int): LiveData<BaseReqDataT<Any>> {
        return flow {
            // A null repository result fails here through !!, so it reaches the catch below
            // instead of being emitted.
            emit(DeviceModeSetRepository().changeDeviceMode(careObjectId,modeType)!!)
        }.catch {
            DialogLoadingUtils.cancel()
            OnError(it).showOnErrorR()
            Logger.e(it.message.toString())
        }.asLiveData()
    }

    fun getDeviceMode(careObjectId: String): LiveData<DeviceModeBean> {
        return flow {
            emit(DeviceModeSetRepository().getDeviceMode(careObjectId)!!)
        }.catch {
            DialogLoadingUtils.cancel()
            OnError(it).showOnErrorR()
            Logger.e(it.message.toString())
        }.asLiveData()
    }
}
