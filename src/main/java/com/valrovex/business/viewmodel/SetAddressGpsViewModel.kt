/*
 * Fetches the device address through the family repository, caches its region and address fields
 * in this view model and exposes the latitude and longitude as LiveData. changePosition then sends
 * new coordinates together with that cache. getFamilyGps should succeed first, because regionId,
 * orgAddress and regionDesc stay empty strings until a status-200 response fills them. A failure
 * in either flow cancels the loading dialog and shows an error.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.base.bean.reqbean.DeviceAddressReqData
import com.valrovex.business.respository.FamilyRespository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class SetAddressGpsViewModel : ViewModel() {

    var regionId = ""
    var orgAddress = ""
    var regionDesc = ""

    fun getFamilyGps(): LiveData<Pair<String?, String?>> = flow {
        val respository = FamilyRespository()
        val data: DeviceAddressReqData? = respository.getDeviceAddress()
        // Only status 200 emits a value. A 402 goes to login and any other status shows the
        // message, so in both of those cases the LiveData gets no value.
        when (data?.status) {
            NetWorkConfig.CODE_200 -> {
                regionId = data?.body?.regionId ?: ""
                orgAddress = data?.body?.orgAddress ?: ""
                regionDesc = data?.body?.regionDesc ?: ""
                val latitude = data?.body?.latitude
                val longitude = data?.body?.longitude
                emit(Pair(latitude, longitude))
            }
            NetWorkConfig.CODE_402 -> {
                ToLogin.toLogin()
            }
            else -> {
                ToastUtil.shortShow(data?.msg)
            }
        }
    }.catch {
        DialogLoadingUtils.cancel()
        OnError(it).showOnErrorR()
        Logger.e(it.message.toString())
    }.asLiveData()

    fun changePosition(lat: String, lng: String): LiveData<BaseReqDataT<Any>?> = flow {
        val respository = FamilyRespository()
        // 这里的经纬度反一下传
        val t = respository.changePositionDes(regionId, orgAddress, regionDesc, lng, lat)
        emit(t)
    }.catch {
        DialogLoadingUtils.cancel()
        // Throwables that are not Exceptions skip the error display but still produce the null
        // below.
        if (it is Exception) {
            OnError(it).showOnErrorR()
        }
        emit(null)
    }.asLiveData()
}
