/*
 * Holds the camera screen's state. The caller sets curDeviceId and curCareObjectOrgId, then
 * initUserAndDevice loads the device through the repository, starts its connection and publishes
 * it in mDevice. Any non-200 status, empty body or thrown error publishes null instead, so
 * observers see either a connected Device or null. The remaining LiveData fields carry UI flags
 * with fixed initial values.
 */
package com.valrovex.newsmyplayermodule.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obravia.platform.device.GosConnection
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.newsmyplayermodule.bean.Device
import com.valrovex.newsmyplayermodule.repository.NmVideoRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NMCamPlayerViewModel(
    val videoRepository: NmVideoRepository = NmVideoRepository()
) :
    ViewModel() {
    var mDevice: MutableLiveData<Device?> = MutableLiveData<Device?>()
    var curCareObjectOrgId: String? = null
    var curDeviceId: String? = null

    var showStatus: MutableLiveData<Int> = MutableLiveData(0)

    fun initUserAndDevice() {
        // Without a device id, nothing is requested and mDevice keeps its previous value.
        if (curDeviceId.isNullOrEmpty()) {
            ToastUtil.show("未获取到设备信息!")
            return
        }
        Log.e("MNCamera", "initUserAndDevice ${"开始"}")
        val exceptionHandler = CoroutineExceptionHandler { context, throwable ->
            Log.e("MNCamera", "initUserAndDevice ${"数据出错 ${throwable.message}"}")
            mDevice.value = null
            context.cancel()
        }
        // viewModelScope runs on the main dispatcher, so assigning mDevice.value directly is
        // allowed.
        viewModelScope.launch(exceptionHandler) {
            val deviceResult = videoRepository.getDeviceInfo(curDeviceId.orEmpty(), curCareObjectOrgId.orEmpty())
            if (deviceResult.status == NetWorkConfig.CODE_200) {
                val device: Device? = deviceResult.body
                if (device != null) {
                    Log.e("MNCamera", "initUserAndDevice doConnect ")
                    device.doConnect()
                    // Waits 500 ms after doConnect before calling TransportProtype, and mDevice is
                    // set only after both steps.
                    delay(500)
                    GosConnection.TransportProtype()
                    mDevice.value = device
                } else {
                    Log.e("MNCamera", "initUserAndDevice ${"无数据 }"}")
                    mDevice.value = null
                }
            } else {
                Log.e("MNCamera", "initUserAndDevice ${"无数据"} code=${deviceResult.status} msg=${deviceResult.msg} }")
                mDevice.value = null
            }
        }
    }


    val talkOpen: MutableLiveData<Boolean> = MutableLiveData(false)

    var voiceOpen: MutableLiveData<Boolean> = MutableLiveData(false)
}
