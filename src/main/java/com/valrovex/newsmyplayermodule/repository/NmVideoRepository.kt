/*
 * Fetches a care object's camera from the device API, maps the returned camera info into a Device,
 * and registers it as the only entry in DeviceManager. The Retrofit service is built once per
 * repository, and getDeviceInfo is a suspend call meant to run inside a coroutine.
 */
package com.valrovex.newsmyplayermodule.repository

import com.obravia.platform.device.contact.ConnType
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.newsmyplayermodule.api.NmVideoApi
import com.valrovex.newsmyplayermodule.bean.CareObjectCameraInfo
import com.valrovex.newsmyplayermodule.bean.Device
import com.valrovex.newsmyplayermodule.utils.DeviceManager

class NmVideoRepository {

    /**
     * If this service is null, the call below yields null and getDeviceInfo falls through to the
     * final branch with a null message.
     */
    private var netWork: NmVideoApi? = RetrofitServiceBuilder
        .Builder(NmVideoApi::class.java)
        .setSpecialUrl(BaseApi.DEVICE_URL_API)
        .create()
        .createService()

    suspend fun getDeviceInfo(
        deviceId: String,
        careObjectOrgId: String
    ): BaseReqDataT<Device?> {
        val cameraResponse = netWork?.getDeviceCamera(deviceId, careObjectOrgId)
        return if (cameraResponse?.status == NetWorkConfig.CODE_200) {
            val re = BaseReqDataT<Device?>()
            re.status = NetWorkConfig.CODE_200
            re.msg = cameraResponse.msg
            val body: CareObjectCameraInfo? = cameraResponse.body
            if (body != null) {
                val device = Device(
                    body.deviceId,
                    body.deviceCap,
                    ConnType.parse(
                        body.mediaTransportType ?: 0
                    )
                )
                device.devName = body.deviceName
                device.isOwn = true
                // A missing deviceType defaults to 1, and only a type of 2 marks a package device.
                device.devType = body.deviceType?:1
                device.isPackageDevice = body.deviceType == 2
                device.deviceSfwVer = body.deiceSoftwareVer
                device.deviceHdwVer = body.deviceHardwareVer
                device.streamUser = body.streamUser
                device.streamPassword = body.streamPassword
                // Type 10 always gets status 1; otherwise a missing status becomes 0. Online means
                // status 1 or 2, so status 2 is online and 0 is offline.
                device.deviceStatus = if (body.deviceType == 10) 1 else body.status?:0
                device.isPlatDevOnline = device.deviceStatus == 1 || device.deviceStatus == 2
                re.body = device
                // Clearing before saving leaves this device as the only one the manager holds.
                DeviceManager.getInstance().clear()
                DeviceManager.getInstance().saveDevice(mutableListOf(device))
                re
            } else {
                re
            }
        } else {
            // A non-200 or missing response still returns status CODE_200 with a null body, so
            // callers see failure only as a null body.
            val re = BaseReqDataT<Device?>()
            re.status = NetWorkConfig.CODE_200
            re.msg = cameraResponse?.msg
            re
        }
    }
}
