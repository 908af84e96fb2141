/*
 * Alias and tag endpoints. One looks up the devices bound to an alias. The other two POST a body
 * the caller builds to an alias or tag path and return nothing.
 */
package com.valrovex.appbase.api

import com.valrovex.appbase.bean.jpush.JPushAliasDevice
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface JpushApi {
    /**
     * Jpush
     */
    @GET("v3/aliases/{alias}")
    suspend fun getAliasDevice(@Path("alias") alias: String?): JPushAliasDevice


    @POST("v3/aliases/{alias}")
    suspend fun deleteAlias(@Path("alias") alias: String?, @Body body: RequestBody)

    @POST("v3/tags/{tag_value}")
    suspend fun deleteTag(@Path("tag_value") tag_value: String?, @Body body: RequestBody)
}
