package com.valrovex.business.viewmodel

import com.google.gson.JsonObject
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.business.base.bean.reqbean.CusorPhoneReqData
import com.valrovex.business.base.bean.reqbean.FeedBackUnreadBean
import com.valrovex.business.base.bean.reqbean.PublishRecordReqData
import com.valrovex.business.base.bean.reqbean.SipRequestBean
import retrofit2.http.GET
import retrofit2.http.Query
import java.io.File
import java.io.IOException

/**
 * 首页用到的接口客户端（单例），接口都走 RetrofitServiceBuilder
 */
class NiYuRenHttpClient private constructor() {

    interface Apis {

        /**
         * 获取意见回复未读数量
         */
        @GET("api/v1.0/familyApp/opinionFeedback/reply/unRead")
        suspend fun getFeedBackUnreadNumber(): FeedBackUnreadBean

        /**
         * 查询上一次发布记录
         */
        @GET("api/v1.0/infoPublish/publish")
        suspend fun getLastPublishRecord(): PublishRecordReqData

        //**查询sip账号信息
        @GET("api/v1.0/getSipAccountInfo")
        suspend fun getSipAccountInfo(): SipRequestBean

        //**初始化基础配置，type 为逗号分隔的配置项
        @GET("api/v1.0/init/config")
        suspend fun initConfig(@Query("type") type: String): BaseReqDataT<JsonObject>

        //**查询定制（客服）信息
        @GET("api/v1.0/installtoolApp/individual/getCsrPhone")
        suspend fun getCsrPhone(): BaseReqDataT<CusorPhoneReqData>
    }

    /**
     * 没有网络时 createService 返回 null，这里抛出 IOException 交给调用方的 catch
     */
    fun getApis(): Apis =
        RetrofitServiceBuilder.Builder(Apis::class.java).create().createService() as Apis?
            ?: throw IOException("网络未连接")

    /**
     * 获取定制信息；接口不接收图片，imageFile 不上传，返回 body 中的数据集
     */
    suspend fun postObtainOrderedInfo(imageFile: File): CusorPhoneReqData =
        getApis().getCsrPhone().body ?: CusorPhoneReqData()

    /**
     * 初始化基础配置；配置接口只按配置项查询，不带位置
     */
    suspend fun postLocation(location: String?): BaseReqDataT<JsonObject> =
        getApis().initConfig(INIT_CONFIG_TYPE)

    /**
     * 请求sip信息
     */
    suspend fun postInitSip(): SipRequestBean = getApis().getSipAccountInfo()

    companion object {
        private const val INIT_CONFIG_TYPE = "reportShowConfig,bloodGlucoseReferenceRangeConfig"

        private val client by lazy { NiYuRenHttpClient() }

        fun getInstance(): NiYuRenHttpClient = client
    }
}
