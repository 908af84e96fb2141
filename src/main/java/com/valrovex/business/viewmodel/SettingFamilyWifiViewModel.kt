/*
 * Fetches and saves family Wi-Fi settings through a new WifiSetRepository for each call, and
 * returns each result as LiveData. A request runs only once the returned LiveData has an active
 * observer, and any failure produces a single null.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.business.base.bean.reqbean.QueryWifiSetBean
import com.valrovex.business.respository.WifiSetRepository

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class SettingFamilyWifiViewModel : ViewModel() {
    fun querySetedWifi(): LiveData<QueryWifiSetBean?> {
        return flow {
            val bean = WifiSetRepository().getQueryWifi()
            emit(bean)
        }.catch {
            // Only Exception subclasses show the error display; other throwables skip it but still
            // emit null.
            if (it is Exception) {
                //处理异常
                OnError(it).showOnErrorR()
            }
            emit(null)
        }.asLiveData()
    }


    fun setFamilyWifi(bean: QueryWifiSetBean.BodyBean): LiveData<BaseReqDataT<Any>?> {
        return flow {
            val t = WifiSetRepository().setFamilyWifi(bean)
            emit(t)
        }.catch {
            if (it is Exception) {
                //处理异常
                OnError(it).showOnErrorR()
            }
            // Null marks a failed save, so observers must check for it before reading the
            // response.
            emit(null)
        }.asLiveData()
    }
}
