package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.business.base.bean.reqbean.BindDeviceReqData
import com.valrovex.business.respository.DeviceApiRespository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * 录入Imei轴描述等上传
 */
class ImeiDeviceViewModel : ViewModel() {
    /**
     * 录入Imei上传
     */
    fun saveImeiDevice(deviceLocationType: Int,
                       imei: String?,
                       positionDesc: String?,
                       affirmBind: Int,
                       oldImei: String? = null,
                       deviceIterationNumber: String? = null,
                       mac: String? = null,
                       oldMac: String? = null): LiveData<BaseReqDataT<BindDeviceReqData>?> = flow {
        // deviceLocationType is sent as its decimal string, bindDeviceType is always "0", and
        // type, sim, remarkName and both mattress fields are always null; the other fields come
        // from the parameters.
        emit(
            DeviceApiRespository()
                .bindDevice(
                    deviceLocationType.toString(),
                    mac = mac,
                    imei = imei,
                    type = null,
                    sim = null,
                    iterationNumber = deviceIterationNumber,
                    remarkName = null,
                    axleDesc = positionDesc,
                    affirmBind = affirmBind,
                    bindDeviceType = "0",
                    mattressCode = null,
                    mattressCodeType = null,
                    oldMac = oldMac,
                    oldImei = oldImei
                )
        )
    }.catch {
        // Other Throwables skip the error display but still reach the null below.
        if (it is Exception) {
            OnError(it).showOnErrorR()
        }
        // Null is the only failure signal; the caller sees exactly one value either way.
        emit(null)
    }.asLiveData()
}
