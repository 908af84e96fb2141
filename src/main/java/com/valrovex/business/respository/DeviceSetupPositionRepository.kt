/*
 * Loads and saves the installation layout of a device in a room through
 * DeviceSetupPositionInfoApi. This layout covers toilet size, wall distances, the map and shielded
 * areas. The query forwards an optional toilet id unchanged. The post turns each field of
 * RoomDeviceInfoPostBean into its own multipart text part. Both show a network-disconnected toast
 * and return null when the service is null, and the post does the same when the call returns null.
 */
package com.valrovex.business.respository

import com.google.gson.Gson
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.RoomDeviceInfoPostBean
import com.valrovex.business.api.DeviceSetupPositionInfoApi
import com.orhanobut.logger.Logger
import kotlin.math.roundToInt
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class DeviceSetupPositionRepository {
    suspend fun queryDeviceSetupPositionInfo(toiletId: String? = null): BaseReqDataT<RoomDeviceInfoPostBean>? {
        val deviceSetupPositionInfoApi =
            RetrofitServiceBuilder.Builder(DeviceSetupPositionInfoApi::class.java).create()
                .createService<DeviceSetupPositionInfoApi>()
        deviceSetupPositionInfoApi?.let {
            return it.queryDeviceSetupPositionInfo(toiletId)
        }
        ToastUtil.netWorkDisConnected()
        return null
    }

    suspend fun postDeviceSetupPositionInfo(postInfo: RoomDeviceInfoPostBean): BaseReqDataT<Any>? {
        val deviceSetupPositionInfoApi =
            RetrofitServiceBuilder.Builder(DeviceSetupPositionInfoApi::class.java).create()
                .createService<DeviceSetupPositionInfoApi>()
        // The whole bean is logged as JSON before any field is converted, so the log shows the raw
        // values, including fractional numbers that are truncated or rounded below.
        Logger.d(Gson().toJson(postInfo))
        // The parts are positional, so this argument order must match the parameter order of the
        // API method. Height falls back to 10, and toilet id, device type and iteration number
        // fall back to empty strings. Other optional fields become null parts when their value is
        // null. The shield area list is always sent, so a null list is sent as the JSON text
        // "null".
        deviceSetupPositionInfoApi?.postDeviceSetupPositionInfo(
            (postInfo.hight?:10)!!.toString().toRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            ),
            (postInfo.toiletId ?: "").toRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            ),
            postInfo.toiletLength?.let {
                // Length and width are converted with toInt rather than rounded, unlike the
                // distances further down.
                it.toInt().toString().toRequestBody(
                    "multipart/form-data".toMediaTypeOrNull()
                )
            },
            postInfo.toiletWidth?.let {
                it.toInt().toString().toRequestBody(
                    "multipart/form-data".toMediaTypeOrNull()
                )
            },
            postInfo.deviceWallDistance?.let {
                // roundToInt rounds to the nearest whole number, so 35.5 is sent as "36" and 35.4
                // as "35".
                it.roundToInt().toString().toRequestBody(
                    "multipart/form-data".toMediaTypeOrNull()
                )
            },
            postInfo.toiletMapContent?.let {
                it.toRequestBody(
                    "multipart/form-data".toMediaTypeOrNull()
                )
            },
            postInfo.deviceWallType?.let {
                it.toString().toRequestBody(
                    "multipart/form-data".toMediaTypeOrNull()
                )
            },

            Gson().toJson(postInfo.shieldAreaList).toRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            ),
            postInfo.deviceVerticalDistance?.let {
                it.roundToInt().toString().toRequestBody(
                    "multipart/form-data".toMediaTypeOrNull()
                )
            },
            postInfo.installType?.let {
                it.toString().toRequestBody(
                    "multipart/form-data".toMediaTypeOrNull()
                )
            },
            (postInfo.deviceType ?: "").toRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            ),
            (postInfo.deviceIterationNumber ?: "").toRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            )
        )?.let {
            // A non-null response is returned whatever its status, and only a null reply falls
            // through to the toast and the final null.
            return it
        } ?: ToastUtil.netWorkDisConnected()
        return null
    }
}
