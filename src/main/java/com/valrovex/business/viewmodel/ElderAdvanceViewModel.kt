/*
 * Loads an elder's health status by care-object id and exposes the result as LiveData.
 * chooseHealthStatus holds a selection that callers set and read.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.business.base.bean.reqbean.HealthStatueReqData
import com.valrovex.business.respository.ElderRepository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class ElderAdvanceViewModel : ViewModel() {
    var chooseHealthStatus: HealthStatueReqData.BodyBean? = null

    fun getHealthDes(careobjectId: String?) = flow {
        val repository = ElderRepository()
        val response: HealthStatueReqData? = repository.getElderHealthByCareObjectId(careobjectId)
        emit(response)
    }.catch {
        DialogLoadingUtils.cancel()
        Logger.e(it.message.toString())
        OnError(it).showOnErrorR()
    }.asLiveData()
}
