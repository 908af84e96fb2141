/*
 * Fetches init configuration of a given type as a raw Gson JsonObject, leaving parsing to the
 * caller.
 */
package com.valrovex.business.api

import com.google.gson.JsonObject
import com.valrovex.appbase.bean.reqbean.BaseReqDataT

import retrofit2.http.GET
import retrofit2.http.Query

interface ReportConfigApi {
    @GET("api/v1.0/init/config")
    suspend fun initConfig(@Query("type") type: String): BaseReqDataT<JsonObject>
}
