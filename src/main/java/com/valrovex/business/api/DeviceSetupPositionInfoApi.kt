/*
 * Saves and reads back the installation position of a device in a toilet room, with both calls on
 * the same path. A multipart POST uploads dimensions, wall distances, area lists and device
 * identity, and a GET by toiletId returns the stored data as RoomDeviceInfoPostBean. Both are
 * suspend functions that must run inside a coroutine, and they share no state.
 */
package com.valrovex.business.api

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.business.RoomDeviceInfoPostBean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Callers wrap every value in a RequestBody. Parts declared nullable are dropped from the body
 * when null, while height (sent under the part name "hight"), toiletId, shieldedAreaList,
 * deviceType and deviceIterationNumber are always sent. isNew is sent as "1" unless it is
 * overridden.
 */
interface DeviceSetupPositionInfoApi {

    /**
     * 保存设备安装定位信息接口
     */
    @Multipart
    @POST("api/v1.0/familyApp/device/toilet/message")
    suspend fun postDeviceSetupPositionInfo(
        @Part("hight") height: RequestBody,//区间平均高度
        @Part("toiletId") toiletId: RequestBody,//[Y],查询的卫生间id
        @Part("toiletLength") toiletLength: RequestBody?,//卫生间的长
        @Part("toiletWidth") toiletWidth: RequestBody?,//卫生间的宽
        @Part("deviceWallDistance") deviceWallDistance: RequestBody?,//[Y],毫米，设备离墙的距离
        @Part("toiletMapContent") toiletMapContent: RequestBody?,//卫生间地图内容（装饰位置信息）
        @Part("deviceWallType") deviceWallType: RequestBody?,//[Y],设备所靠垂直方向的墙面类型
        @Part("shieldedAreaList") shieldedAreaList: RequestBody,//区间/屏蔽区away:-1-0左侧，in专pdf_success:0-1右侧
        @Part("deviceVerticalDistance") deviceVerticalDistance: RequestBody?,//[Y],毫米，
        @Part("installType") installType: RequestBody?,//[Y],1、坐便式 2、蹲踞式
        @Part("deviceType") deviceType: RequestBody,//[D],设备类别
        @Part("deviceIterationNumber") deviceIterationNumber: RequestBody,//[D],设备安装传入的mac或者imei
        @Part("isNew") isNew: RequestBody = "1".toRequestBody(
            "multipart/form-data".toMediaTypeOrNull()
        ),//[D],是否是新的json传递
    ): BaseReqDataT<Any>

    /**
     * 查询设备安装定位信息接口
     */
    @GET("api/v1.0/familyApp/device/toilet/message")
    suspend fun queryDeviceSetupPositionInfo(
        @Query("toiletId") toiletId: String? = null
    ): BaseReqDataT<RoomDeviceInfoPostBean>
}
