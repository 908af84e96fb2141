/*
 * Collects the DeviceApi calls for listing, binding, unbinding, configuring and registering home
 * devices. Each suspend method builds a new service with RetrofitServiceBuilder and returns the
 * API result unchanged; registerDevice alone points the builder at its own base URL through
 * setSpecialUrl. When no service is built, most methods show ToastUtil.netWorkDisConnected() and
 * return null, but registerDevice, getBindUrl and getCrutchesBindUrl return null without a toast.
 * Exceptions from the calls are not caught here.
 */
package com.valrovex.business.respository

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.reqbean.AllLeastVisionReqData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.api.DeviceApi
import com.valrovex.business.base.bean.reqbean.BindDeviceReqData
import com.valrovex.business.base.bean.reqbean.DeviceBindStatueReqData
import com.valrovex.business.base.bean.reqbean.FamilyDeviceReqBean
import com.valrovex.business.base.bean.reqbean.IotDeviceBean
import com.valrovex.business.base.bean.reqbean.MattressSettingBean
import com.valrovex.business.base.bean.reqbean.UrlMessage

class DeviceApiRespository {


    suspend fun loadAllFamilyDevice(): BaseReqDataT<FamilyDeviceReqBean>? {
        val server = RetrofitServiceBuilder.Builder(DeviceApi::class.java).create().createService() as DeviceApi?
        server?.let {
            return it.loadAllHomeDevice()
        }
        ToastUtil.netWorkDisConnected()
        return null
    }

    suspend fun sendOutPhoneDevice(deviceId: String, deviceType: Int): BaseReqDataT<Any>? {
        val server = RetrofitServiceBuilder.Builder(DeviceApi::class.java).create().createService() as DeviceApi?
        server?.let {
            // Named arguments tie deviceId and deviceType to the matching API parameters whatever
            // their order in the API declaration.
            return it.sendOutPhone(deviceId = deviceId, deviceType = deviceType)
        }
        ToastUtil.netWorkDisConnected()
        return null
    }

    /**
     * 绑定床垫
     * */
    suspend fun bindBedPads(mattress: String?, careObjectId: String): BaseReqDataT<Any>? {
        val server = RetrofitServiceBuilder.Builder(DeviceApi::class.java).create().createService() as DeviceApi?

        server?.let {
            // The API takes careObjectId first, the reverse of this method's parameter order.
            return it.bindBedPads(careObjectId, mattress)
        }
        ToastUtil.netWorkDisConnected()
        return null

    }

    suspend fun registerDevice(imei: String?, deviceType: String?, deviceIterationNumber: String?, platformType: String?, bind: Int): BaseReqDataT<IotDeviceBean>? {
        // The base URL is chosen in three steps, each overriding the one before: the default host,
        // then the test host when BaseApplication.IS_BETA is true, then the care.backend system
        // property with nbServerIot/ appended. The path is appended with no separator, so the
        // property value must end in a slash to form a valid URL.
        var url = "https://nb.service.example/nbServerIot/"
        if (BaseApplication.IS_BETA) url = " https://nbtest.service.example/nbServerIot/"
        // -Dcare.backend points this host too at a backend on this machine (as Application does for the others).
        System.getProperty("care.backend")?.let { url = it + "nbServerIot/" }
        // Only this method calls setSpecialUrl; every other method here uses the builder without
        // it.
        val server = RetrofitServiceBuilder.Builder(DeviceApi::class.java).setSpecialUrl(url).create().createService() as DeviceApi?

        server?.let {
            return it.devRegister(imei, deviceType, deviceIterationNumber, platformType, bind)
        }

        // Unlike most methods here, this path shows no toast, so the user gets no sign when no
        // service is built.
        return null
    }

    suspend fun getBindUrl(): BaseReqDataT<UrlMessage>? {
        val server = RetrofitServiceBuilder.Builder(DeviceApi::class.java).create().createService() as DeviceApi?
        server?.let {
            return it.getBindUrl()
        }
        return null

    }

    suspend fun getCrutchesBindUrl(): BaseReqDataT<UrlMessage>? {
        val server = RetrofitServiceBuilder.Builder(DeviceApi::class.java).create().createService() as DeviceApi?
        server?.let {
            return it.getCrutchBindUrl()
        }
        return null
    }

    suspend fun bindInteractiveTerminal(terminalSn: String?) :BaseReqDataT<Any>? {
        val server = RetrofitServiceBuilder.Builder(DeviceApi::class.java).create().createService() as DeviceApi?
        server?.let {
            return it.bindInteractiveTerminal(terminalSn)
        }
        ToastUtil.netWorkDisConnected()
        return null
    }

    suspend fun unBindDevice(type: String?,
                             deviceSign: String?, careObjectId: String?) : BaseReqDataT<Any>? {
        val server = RetrofitServiceBuilder.Builder(DeviceApi::class.java).create().createService() as DeviceApi?
        server?.let {
            // type is a String here but an Int in getDeviceBindStatue; the named arguments keep
            // the three values in their proper places.
            return  it.unBindDevice(type=type,deviceSign=deviceSign,careObjectId=careObjectId)
        }
        ToastUtil.netWorkDisConnected()
        return null
    }

    /**
     * Fourteen values go to DeviceApi.bindDevice by position, so their order must match that API
     * exactly. affirmBind defaults to 0 and the last four parameters default to null. platformType
     * has no default and follows the defaulted affirmBind, so a caller that leaves out affirmBind
     * must pass platformType by name.
     */
    suspend fun bindDevice(deviceType: String?, mac: String?, imei: String?, energy: String?, hardwareVersion: String?,
                           deviceIterationNumber: String?, startupTime: String?, positionDesc: String?, affirmBind: Int = 0,
                           platformType: String, iotCardNum: String? = null, toiletId: String? = null,
                           oldMac: String? = null, oldImei: String? = null):BaseReqDataT<BindDeviceReqData>?{
        val server = RetrofitServiceBuilder.Builder(DeviceApi::class.java).create().createService() as DeviceApi?
        server?.let {
            return it.bindDevice(deviceType, mac, imei, energy, hardwareVersion, deviceIterationNumber, startupTime, positionDesc, affirmBind, platformType,
                    iotCardNum, toiletId, oldMac, oldImei)
        }
        ToastUtil.netWorkDisConnected()
        return null
    }

    suspend fun getLatestVersion(): BaseReqDataT<AllLeastVisionReqData>? {
        val server = RetrofitServiceBuilder.Builder(DeviceApi::class.java).create().createService() as DeviceApi?
        server?.let {
            return it.getLatestVersion()
        }
        ToastUtil.netWorkDisConnected()
        return null
    }

    suspend fun queryBedSetting(careObjectId: String): MattressSettingBean? {
        val server = RetrofitServiceBuilder.Builder(DeviceApi::class.java).create().createService() as DeviceApi?
        server?.let {
            return it.queryBedSetting(careObjectId)
        }
        ToastUtil.netWorkDisConnected()
        return null
    }

    /**
     * thickness and material are plain Ints passed straight to settingBedPads; this method checks
     * no range.
     */
    suspend fun settingBedSetting(deviceId: String,thickness: Int,material: Int): BaseReqDataT<Any>? {
        val server = RetrofitServiceBuilder.Builder(DeviceApi::class.java).create().createService() as DeviceApi?
        server?.let {
            return it.settingBedPads(deviceId,thickness,material)
        }
        ToastUtil.netWorkDisConnected()
        return null
    }

    suspend fun getDeviceBindStatue(type: Int, deviceSign: String?, careObjectId: String?): BaseReqDataT<DeviceBindStatueReqData>? {
        val server = RetrofitServiceBuilder.Builder(DeviceApi::class.java).create().createService() as DeviceApi?
        server?.let {
            return it.getDeviceBindStatue(type, deviceSign, careObjectId)
        }
        ToastUtil.netWorkDisConnected()
        return null
    }

}
