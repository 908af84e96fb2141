/*
 * Wraps the repository calls used when binding a mattress device in flows and keeps saved Wi-Fi
 * credentials in preferences. On failure, each flow shows an error for Exception subclasses and
 * emits null, so callers must handle a null result. hasSendVip and getBindUrl are returned as
 * LiveData, while bindBedPads is returned as a Flow the caller must collect.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.SpUtils
import com.valrovex.business.base.bean.reqbean.GuardVipReqData
import com.valrovex.business.base.bean.reqbean.UrlMessage
import com.valrovex.business.respository.DeviceApiRespository
import com.valrovex.business.respository.FamilyRespository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class BindMattressViewModel: ViewModel() {

    //判断看护对象是否发起会话过
    fun hasSendVip(imei:String?,careObjectId: String? = null): LiveData<BaseReqDataT<GuardVipReqData>?> {
        return flow {
            // Without a center, a local reply with status CODE_200 and willSendVip false is
            // emitted, and the repository is not called.
            if (!BaseApplication.haveCenter){
                val body = BaseReqDataT<GuardVipReqData>().apply {
                    status = NetWorkConfig.CODE_200
                    body = GuardVipReqData().apply {
                        willSendVip = false
                    }
                }
                return@flow emit( body)
            }
            emit(FamilyRespository().hasSendVip(imei,careObjectId))
        }.catch {
            if (it is Exception) OnError(it).showOnErrorR()
            // Emitting null instead of rethrowing means observers get a null value rather than the
            // error itself.
            emit(null)
        }.asLiveData()
    }
    fun getBindUrl(): LiveData<BaseReqDataT<UrlMessage>?> {
        return flow {
            emit(DeviceApiRespository().getBindUrl())
        }.catch {
            // Only the failure path cancels the loading dialog here; on success the caller has to
            // dismiss it.
            DialogLoadingUtils.cancel()
            if (it is Exception) OnError(it).showOnErrorR()
            emit(null)
        }.asLiveData()
    }

    /**
     * No request is made until the Flow is collected, and each collection sends a new request.
     */
    fun bindBedPads(mattress: String,careObjectId:String):Flow<BaseReqDataT<Any>?> {
        return flow {
            emit(DeviceApiRespository().bindBedPads(mattress,careObjectId))
        }.catch {
            DialogLoadingUtils.cancel()
            if (it is Exception) OnError(it).showOnErrorR()
            emit(null)
        }
    }

    fun getSaveWifiList():MutableMap<String,String>{
        // The "{}" fallback is used when nothing has been stored under "saveWifiAccount" yet.
        val tempMap = GsonUtil().fromJsonWithDefaultValue<MutableMap<String, String>>(SpUtils.getPreferences().getString("saveWifiAccount", "{}"),
            object : TypeToken<MutableMap<String, String>>() {}.type
        )
        return  tempMap
    }
    /**
     * Writes the SSID-to-password map as JSON under the same key that getSaveWifiList reads.
     */
    fun addSaveWifi(key:String, password:String){
        val tempMap: MutableMap<String, String> = mutableMapOf()
        tempMap[key] = password
        //存储ssid
        SpUtils.getPreferencesEdit().putString("saveWifiAccount", Gson().toJson(tempMap))
    }
}
