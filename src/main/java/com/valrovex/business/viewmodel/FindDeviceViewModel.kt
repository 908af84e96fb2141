/*
 * Wraps find-device repository calls in cold flows, and one of them is exposed as LiveData. Each
 * method builds a new repository inside its flow block, so no request runs until the flow is
 * collected. Null arguments or null responses hit the non-null assertions and throw. Those errors,
 * like any other failure, go to the shared error display and log, and the flow then ends without
 * emitting.
 */
package com.valrovex.business.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.listener.OnError
import com.valrovex.business.base.bean.reqbean.FindDeviceListReqBean
import com.valrovex.business.base.bean.reqbean.FindDeviceReqData
import com.valrovex.business.base.bean.reqbean.FindOneRecordHttpBean
import com.valrovex.business.respository.FindDeviceRepository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class FindDeviceViewModel(application: Application) : AndroidViewModel(application) {

    suspend fun openFind(careobjectId: String?, deviceType: String?): Flow<FindDeviceReqData> {
        return flow {
            val httpRequestBean = FindDeviceRepository()
            // A null careobjectId or deviceType throws here inside the flow, so the catch below
            // handles it rather than the caller.
            emit(httpRequestBean.openFind(careobjectId!!, deviceType!!)!!)
        }.catch { e ->
            OnError(e).showOnErrorR()
            Logger.d("" + e.message)
        }
    }

    suspend fun getDeviceList(): Flow<FindDeviceListReqBean> {
        return flow {
            val httpRequestBean = FindDeviceRepository()
            emit(httpRequestBean.getDeviceList()!!)
        }.catch { e ->
            OnError(e).showOnErrorR()
            Logger.d("" + e.message)
        }
    }

    fun getOpenResultById(recordId: String?): LiveData<FindOneRecordHttpBean> {
        return flow {
            val httpRequestBean = FindDeviceRepository()
            val  openResult = httpRequestBean.getFindResult(recordId)
            // The fetched result is held for 3000 ms before it is emitted, so observers receive it
            // only after this wait.
            kotlinx.coroutines.delay(3000)
            emit(openResult!!)
        }.catch { e ->
            OnError(e).showOnErrorR()
            Logger.d("" + e.message)
        }.asLiveData()
    }
}
