/*
 * Wraps the health-parameter request of LifeStatisticsInfoRepository in a flow exposed as
 * LiveData, so the request runs once the result is observed.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.valrovex.appbase.listener.OnError
import com.valrovex.business.base.bean.reqbean.HealthParameterBean
import com.valrovex.business.respository.LifeStatisticsInfoRepository
import com.orhanobut.logger.Logger

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class LifeStatisticsInfoViewModel :ViewModel(){
    fun getHealthParameter(): LiveData<HealthParameterBean?> = flow{
        val data = LifeStatisticsInfoRepository().getHealthParameter()
        // Null is emitted as is. Only a thrown error reaches catch, which reports and logs it and
        // emits nothing.
        emit(data)
    }.catch {
        OnError(it)
            .showOnErrorR()
        Logger.e(it.message.toString())
    }.asLiveData()

}
