/*
 * Fetches published information records and the SIP account info, each through a parameterless
 * suspending GET.
 */
package com.valrovex.business.api

import com.valrovex.business.base.bean.reqbean.PublishRecordReqData
import com.valrovex.business.base.bean.reqbean.SipRequestBean

import retrofit2.http.GET

interface PublishRecordApi {
    //**查询发布记录
    @GET("api/v1.0/infoPublish/publish")
    suspend fun queryPublishRecord(): PublishRecordReqData

    //**查询sip账号信息
    @GET("api/v1.0/getSipAccountInfo")
    suspend fun querySip(): SipRequestBean

}
