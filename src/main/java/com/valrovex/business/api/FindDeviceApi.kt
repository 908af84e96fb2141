/*
 * Drives device finding: list the devices, start a find for one careObjectId and deviceType, then
 * read a track record's details by recordId.
 */
package com.valrovex.business.api

import com.valrovex.business.base.bean.reqbean.FindDeviceListReqBean
import com.valrovex.business.base.bean.reqbean.FindDeviceReqData
import com.valrovex.business.base.bean.reqbean.FindOneRecordHttpBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * openFind is a form-encoded POST. The other two are GET requests, and getDeviceList takes no
 * parameters.
 */
interface FindDeviceApi {

    /**
     * 获取设备列表
     */
    @GET("api/v1.0/installtoolApp/individual/device/elder")
    suspend fun getDeviceList(): FindDeviceListReqBean


    /**
     * 开启查找
     */
    @FormUrlEncoded
    @POST("api/v1.0/installtoolApp/individual/device/openFind")
    suspend fun openFind(
        @Field("careObjectId") careObjectId: String?,
        @Field("deviceType") deviceType: String
    ): FindDeviceReqData


    /**
     * 获取轨迹查找详情
     */
    @GET("api/v1.0/familyApp/newTrack")
    suspend fun getFindResult(
        @Query("recordId") recordId: String,
    ): FindOneRecordHttpBean
}
