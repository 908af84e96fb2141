/*
 * Loads and saves the fall-detection settings of a care object as one-shot LiveData. Each method
 * builds a cold flow that creates its own DeviceTimeRepository, makes one call and emits the
 * non-null result. A null id or a null response throws at `!!` and lands in the catch block, which
 * shows and logs the error, so the LiveData then carries no value. Nothing runs until the returned
 * LiveData is observed.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.business.base.bean.reqbean.FallSensitiveBean
import com.valrovex.business.respository.DeviceTimeRepository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * @desc:跌倒设置
 * @fileName FallSettingViewModel
 */
class FallSettingViewModel : ViewModel() {

    fun queryFallSetting(careObjectId: String?): LiveData<FallSensitiveBean> {
        return flow {
            val userSettingRepository = DeviceTimeRepository()
            val fallSettingRes = userSettingRepository.queryFallSetting(careObjectId!!)
            // A null response throws here and reaches the catch below instead of observers.
            emit(fallSettingRes!!)
        }.catch { exception ->
            OnError(exception).showOnErrorR()
            Logger.e(exception.message.toString())
        }.asLiveData()
    }

    fun setFallSensitiveSetting(
        careObjectId: String?,
        switckStatus: Int,
        suspectedFallThreshold: Int,
        confirmFallThreshold: Int,
    ): LiveData<BaseReqDataT<Any>> {
        // Each call returns a new LiveData that sends the request once for its observer.
        return flow {
            val userSettingRepository = DeviceTimeRepository()
            emit(
                userSettingRepository.setFallSensitiveMode(
                    careObjectId!!,
                    switckStatus,
                    suspectedFallThreshold,
                    confirmFallThreshold
                )!!
            )
        }.catch { exception ->
            OnError(exception).showOnErrorR()
            Logger.e(exception.message.toString())
        }.asLiveData()

    }


}
