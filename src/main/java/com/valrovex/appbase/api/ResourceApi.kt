/*
 * Suspending GET for resources of a given type. Retrofit leaves the type query out when it is
 * null.
 */
package com.valrovex.appbase.api

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.bean.reqbean.ResourceReqBean
import retrofit2.http.GET
import retrofit2.http.Query

interface ResourceApi {

    @GET("api/v1.0/common/resource")
    suspend fun getResource(@Query("type") type: String?): BaseReqDataT<ResourceReqBean>?

}
