/*
 * Wraps two repository calls in cold flows for an alarm dialog, so nothing runs until a flow is
 * collected. On failure, each flow shows the error and emits a fallback: phoneInWhite emits null,
 * and sendOutPhone emits an empty string.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.ViewModel

import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.business.base.bean.reqbean.WhiteCheckBean
import com.valrovex.business.respository.CallDeviceRepository
import com.valrovex.business.respository.DeviceApiRespository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class AlarmDialogDealViewModel:ViewModel(){
    fun phoneInWhite(msisdn:String):Flow<WhiteCheckBean?> {
        return flow {
            val callDeviceRepository =CallDeviceRepository()
            emit(callDeviceRepository.checkInWhite(msisdn))
        }.catch {
            // The loading dialog is dismissed only on the failure path; the success path leaves it
            // open.
            DialogLoadingUtils.cancel()
            // Throwables that are not Exceptions skip the error display but still reach the
            // fallback emission.
            if (it is Exception){
                OnError(it).showOnErrorR()
            }
            emit(null)
        }
    }

    suspend fun sendOutPhone(deviceId:String, deviceType:Int):Flow<String>{
        return flow {
            val deviceApiRespository = DeviceApiRespository()
            deviceApiRespository.sendOutPhoneDevice(deviceId,deviceType)
            emit("")
        }.catch {
            if (it is Exception){
                OnError(it).showOnErrorR()
            }
            // This matches the success emission, so a collector cannot tell whether the send
            // worked.
            emit("")
        }
    }
}
