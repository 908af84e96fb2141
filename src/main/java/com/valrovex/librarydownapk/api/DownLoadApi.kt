/*
 * Retrofit suspend GET for version info; the nomean argument is sent as the versionCode query, and
 * Retrofit omits orgId when null.
 */
package com.valrovex.librarydownapk.api

import com.valrovex.librarydownapk.bean.LeastVersionReqData

import retrofit2.http.GET
import retrofit2.http.Query

interface DownLoadApi {
    @GET("api/v1.0/version")
    suspend fun getVision(
        @Query("type")
        type: String,
        @Query("versionCode")
        nomean: String,
        @Query("orgId")
        orgId: String? = null,
        @Query("digitType")
        digitType: Int = 0
    ): LeastVersionReqData
}
