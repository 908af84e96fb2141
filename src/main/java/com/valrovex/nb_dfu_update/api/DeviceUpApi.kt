/*
 * Declares the Retrofit endpoints for log upload, version lookup and upgrade results. Each is a
 * suspend function, so it must run in a coroutine and reports failure by throwing. Retrofit leaves
 * null parameters out of the query or form body.
 */
package com.valrovex.nb_dfu_update.api

import com.valrovex.nb_dfu_update.bean.AllLeastVisionResData
import com.valrovex.nb_dfu_update.bean.CheckCustomStatusBean
import com.valrovex.business.base.bean.normal.ResultBean
import com.valrovex.nb_dfu_update.bean.Signal
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * All calls return ResultBean wrappers except updateVersionByMacAndType, which declares no result,
 * so callers get nothing from its response body.
 */
interface DeviceUpApi {

    /**
     * 日志记录
     */
    @FormUrlEncoded
    @POST("api/v1.0/dataStatistics/log/file")
    suspend fun uploadLog(@Field("logRecord") logRecord: String): ResultBean<Signal>

    /**
     * Sends a single multipart part, while uploadLog sends the log text as one form field.
     */
    @Multipart
    @POST("api/v1.0/familyApp/uploadFilePath")
    suspend fun uploadLogFile(@Part file: MultipartBody.Part?): ResultBean<String>

    /**
     * 查询设备的是否定制项目信息
     */
    @GET("api/v1.0/device/checkVersion")
    suspend fun checkDeviceCustomStatus(@Query("versionName")versionName:String?):ResultBean<CheckCustomStatusBean>

    /**
     * 获取最新版本信息
     */
    @GET("api/v1.0/device/getAllVersion")
    suspend fun getLatestVersion(
        @Query("versionType") versionType: String?, @Query("orgId") orgId: String?
    ): ResultBean<AllLeastVisionResData>

    /**
     * 修改版本升级记录
     * @param mac mac地址
     * @param type 升级类型
     * @param deviceIterationNumber 设备更新的版本号
     */
    @PUT("api/v1.0/device/updateVersionByMacAndType")
    suspend fun updateVersionByMacAndType(
        @Query("type") type: Int, @Query("mac") mac: String?, @Query("deviceIterationNumber") deviceIterationNumber: String?, @Query("orgId") orgId:String?
    )

    /**
     * 上报升级失败接口
     */
    @FormUrlEncoded
    @POST("api/v1.0/device/upgradeDefeated")
    suspend fun upgradeDefeated(@Field("upgradeDefeatedLog") upgradeDefeatedLog: String?): ResultBean<Any>
}
