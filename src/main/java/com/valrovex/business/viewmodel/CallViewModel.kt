/*
 * Loads the phone device list for a care object as a one-shot Flow; a null careObjectId is passed
 * to the repository as an empty string.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.ViewModel
import com.valrovex.appbase.listener.OnError
import com.valrovex.business.base.bean.reqbean.CallFragmentDevice
import com.valrovex.business.respository.CallDeviceRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class CallViewModel:ViewModel() {
   suspend fun getPhoneList(careObjectId:String?): Flow<CallFragmentDevice?> {
        return flow {
            val callFragmentDeviceReqData = CallDeviceRepository().loadPhoneDevices(careObjectId ?: "")
            emit(callFragmentDeviceReqData)
        }.catch {
            if (it is Exception)
                OnError(it).showOnErrorR()
            emit(null)
        }
    }
}
