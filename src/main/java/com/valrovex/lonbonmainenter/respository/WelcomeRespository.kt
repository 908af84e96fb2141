/*
 * Fetches the resource for a type string through a `ResourceApi` service that is built anew on
 * each call, with certificate checks kept on; the result is null if no service is created.
 */
package com.valrovex.lonbonmainenter.respository

import com.valrovex.appbase.api.ResourceApi
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.bean.reqbean.ResourceReqBean
import com.valrovex.appbase.network.RetrofitServiceBuilder

class WelcomeRespository {
    suspend fun getResource(type: String): BaseReqDataT<ResourceReqBean>? {
        val api: ResourceApi? = RetrofitServiceBuilder.Builder(ResourceApi::class.java)
            .setIgnoreCertificate(false)
            .create()
            .createService()
        return api?.getResource(type)
    }
}
