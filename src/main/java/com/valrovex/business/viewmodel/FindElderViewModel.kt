/*
 * Sends a find-elder request for one care object's device and exposes the raw repository response
 * as LiveData that runs when observed.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.business.respository.CareObjectListRepository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class FindElderViewModel : ViewModel() {
    fun findElder(careObjectId: String,deviceType: Int?,deviceId: String): LiveData<BaseReqDataT<Any>?> =
        flow {
            val repository = CareObjectListRepository()
            val t = repository.findElder(careObjectId,deviceType,deviceId)
            emit(t)
        }.catch {
            DialogLoadingUtils.cancel()
            Logger.e(it.message.toString())
            OnError(it).showOnErrorR()
            emit(null)
        }.asLiveData()
}
