/*
 * Reads and saves the family Wi-Fi setting through WifiSetApi. Both calls return null, with no
 * message, when no service can be built.
 */
package com.valrovex.business.respository

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.business.api.WifiSetApi
import com.valrovex.business.base.bean.reqbean.QueryWifiSetBean

class WifiSetRepository{

    suspend fun getQueryWifi(): QueryWifiSetBean? {
        return RetrofitServiceBuilder.Builder(WifiSetApi::class.java)
            .create()
            .createService<WifiSetApi>()
            ?.querySetWifi()
    }

    suspend fun setFamilyWifi(bean: QueryWifiSetBean.BodyBean): BaseReqDataT<Any>? {
        return RetrofitServiceBuilder.Builder(WifiSetApi::class.java)
            .create()
            .createService<WifiSetApi>()
            ?.setFamilyWifi(bean.wifiMac?:"",bean.wifiName?:"")
    }

}
