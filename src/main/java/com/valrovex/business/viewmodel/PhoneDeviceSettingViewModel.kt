/*
 * Wraps CallDeviceRepository requests for white lists and phone devices in cold flows, so each
 * request runs only when collected, with a new repository for each collection. Thrown errors go to
 * OnError for display and are replaced by a fallback emission, null or 0, so collectors get a
 * value instead of an exception.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.ViewModel
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.business.base.bean.reqbean.InWhiteBean
import com.valrovex.business.respository.CallDeviceRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class PhoneDeviceSettingViewModel : ViewModel() {
    suspend fun getWhiteList(msisdn: String?): Flow<InWhiteBean?> {
        return flow {
            val repository = CallDeviceRepository()
            val loadWhiteLists = repository.loadWhiteLists(msisdn)
            emit(loadWhiteLists)
        }.catch { e ->
            OnError(e).showOnErrorR()
            emit(null)
        }
    }

    suspend fun getTotalAddNumber(careObjectId: String?, deviceType: String?, msisdn: String?): Flow<Int?> {
        return flow {
            val repository = CallDeviceRepository()
            val loadPhoneDevices = repository.loadPhoneDevices(deviceType, msisdn, careObjectId)
            // Only status "200" counts as success, and even then the count is null if body or
            // totalCount is null; any other status, or a null response, emits 0.
            if (loadPhoneDevices?.status == "200") {
                emit(loadPhoneDevices.body?.totalCount)
            } else {
                emit(0)
            }
        }.catch { e ->
            OnError(e).showOnErrorR()
            emit(0)
        }
    }

    fun saveWhiteList(accountIdList: String, msisdn: String): Flow<BaseReqDataT<Any>?> {
        return flow {
            val repository = CallDeviceRepository()
            val baseReqDataT = repository.addWhiteList(accountIdList, msisdn)
            emit(baseReqDataT)
        }.catch { e ->
            OnError(e).showOnErrorR()
            e.printStackTrace()
            emit(null)
        }
    }
}
