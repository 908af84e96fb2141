/*
 * Reads and updates the family Wi-Fi setting with suspending calls on one path: GET to read and
 * PUT to set.
 */
package com.valrovex.business.api

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.business.base.bean.reqbean.QueryWifiSetBean

import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface WifiSetApi {

    @GET("api/v1.0/familyApp/wifi")
    suspend fun querySetWifi(): QueryWifiSetBean


    /**
     * Both wifiMac and wifiName are sent as query parameters on the PUT.
     */
    @PUT("api/v1.0/familyApp/wifi")
    suspend fun setFamilyWifi(
        @Query("wifiMac") wifiMac: String,
        @Query("wifiName") wifiName: String
    ): BaseReqDataT<Any>


}
