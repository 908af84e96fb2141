/*
 * Saves a device's address and coordinates in one form-encoded POST, with region, address text,
 * longitude and latitude all sent as strings.
 */
package com.valrovex.business.api

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit leaves null fields out of the form. When the caller omits coordsys, the Kotlin default
 * fills in 2 before the request is built.
 */
interface EntryAddressApi {

    /**
     * 保存设备地址
     */
    @FormUrlEncoded
    @POST("api/v1.0/installtoolApp/individual/address")
    suspend fun saveDeviceAddress(
        @Field("regionId") regionId: String?,
        @Field("orgAddress") orgAddress: String?,
        @Field("regionDesc") regionDesc: String?,
        @Field("longitude") longitude: String?,
        @Field("latitude") latitude: String?,
        @Field("coordsys") coordsys: Int = 2
    ): BaseReqDataT<Any>
}
