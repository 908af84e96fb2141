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
        // deviceLocationType is sent as its decimal string and the platform type is always "0";
        // energy, hardware version and startup time are not known for IMEI devices and stay null;
        // the other fields come from the parameters.
        emit(
            DeviceApiRespository()
                .bindDevice(
                    deviceLocationType.toString(),
                    mac = mac,
                    imei = imei,
                    energy = null,
                    hardwareVersion = null,
                    deviceIterationNumber = deviceIterationNumber,
                    startupTime = null,
                    positionDesc = positionDesc,
                    affirmBind = affirmBind,
                    platformType = "0",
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
