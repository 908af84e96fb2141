/*
 * Retrofit interface with one suspend GET that fetches camera details for a device id within an
 * org, wrapped in BaseReqDataT.
 */
package com.valrovex.newsmyplayermodule.api

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.newsmyplayermodule.bean.CareObjectCameraInfo

import retrofit2.http.GET
import retrofit2.http.Query

interface NmVideoApi {
    @GET("api/v2.0/videosupersive/video-device-do/get/device/by/device/id")
    suspend fun getDeviceCamera(
        @Query("deviceId") deviceId:String,
        @Query("orgId") orgId:String
    ) :BaseReqDataT<CareObjectCameraInfo>
}
