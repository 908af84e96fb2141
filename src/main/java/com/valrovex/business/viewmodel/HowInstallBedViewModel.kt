/*
 * Reads the mattress setting for a care object and writes a device's thickness and material code,
 * each through a one-shot flow exposed as LiveData. Each call creates its own
 * DeviceApiRespository. A failure turns into a single null value, so observers get either the
 * result or null.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.business.base.bean.reqbean.MattressSettingBean
import com.valrovex.business.respository.DeviceApiRespository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class HowInstallBedViewModel : ViewModel() {

    /**
     * 获取床垫配置
     * @param careObjectId
     */
    fun queryBedSetting(careObjectId: String): LiveData<MattressSettingBean?> =
        flow<MattressSettingBean?> {
            // The request starts only when the LiveData gains an active observer, because
            // asLiveData collects lazily.
            emit(DeviceApiRespository().queryBedSetting(careObjectId))
        }.catch {
            // Only an Exception is reported through OnError; any other Throwable still ends in a
            // silent null.
            if (it is Exception) {
                OnError(it).showOnErrorR()
            }
            emit(null)
        }.asLiveData()


    /**
     * 设置床垫参数
     * @param deviceId 设备id
     * @param thickness 床垫厚度
     * @param material 床垫材质code
     */
    fun settingBedSetting(
        deviceId: String,
        thickness: Int,
        material: Int
    ): LiveData<BaseReqDataT<Any>?> =
        flow<BaseReqDataT<Any>?> {
            emit(
                DeviceApiRespository().settingBedSetting(
                    deviceId,
                    thickness,
                    material
                )
            )
        }.catch {
            if (it is Exception) {
                OnError(it).showOnErrorR()
            }
            // Null is the failure signal, so observers must treat it as an error rather than an
            // empty reply.
            emit(null)
        }.asLiveData()
}
