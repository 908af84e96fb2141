/*
 * Declares Retrofit suspend endpoints that fetch target firmware version lists and report a
 * device's new version.
 */
package com.valrovex.nb_dfu_update.api

import com.valrovex.business.base.bean.normal.ResultBean
import com.valrovex.nb_dfu_update.bean.VersionListBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface LbDeviceApi {

    /**
     * Takes a ready-built request body, so the caller sets its content and media type.
     */
    @POST("api/v2.0/version/getVersion/byInfo")
    suspend fun getTargetVersionList(@Body body: RequestBody): ResultBean<VersionListBean>

    /**
     * Every value, including the mac and the version name, is sent as a URL query parameter.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @PUT("api/v2.0/version/device/updateVersionByMacAndType")
    suspend fun updateVersionByMacAndType(
        @Query("type") type: Int,
        @Query("mac") mac: String,
        @Query("deviceIterationNumber") deviceIterationNumber: String,
        @Query("orgId") orgId: String,
        @Query("versionName") versionName: String
    ): ResultBean<Any>
}
