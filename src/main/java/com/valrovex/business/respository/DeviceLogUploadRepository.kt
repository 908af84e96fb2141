/*
 * Uploads device diagnostics to the server in two ways: a log record serialized to JSON and sent
 * through a service from RetrofitServiceBuilder, or a raw file sent as a multipart part through a
 * separately built upload service that carries the current user token. Both are suspend functions
 * and return null when their service is null.
 */
package com.valrovex.business.respository

import com.google.gson.Gson
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.api.UploadFileApi
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.bean.reqbean.StringReqData
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.business.api.DeviceApi
import com.valrovex.business.base.bean.reqbean.DeviceLogRequest
import com.valrovex.nb_dfu_update.network.RetrofitFactory
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class DeviceLogUploadRepository {
    /**
     * The bean is turned into a JSON string with Gson and passed as one String argument, so the
     * API receives text rather than the object itself.
     */
    suspend fun uploadDeviceLog(bean: DeviceLogRequest):BaseReqDataT<String>?{
        var deviceApi: DeviceApi? =
            RetrofitServiceBuilder.Builder(DeviceApi::class.java).create().createService<DeviceApi>()
        return deviceApi?.uploadDeviceLog(Gson().toJson(bean))
    }

    suspend fun uploadDeviceFile(file: File): StringReqData? {
        var deviceApi = RetrofitFactory.createRetrofitService(
            UploadFileApi::class.java,
            UserUtils.getToken(),
            BaseApi.MAIN_API,
            false,
            60,
            60,
            60
        )
        // The file is streamed as text/plain under the form field name "file", keeping its own
        // name as the filename of the uploaded part.
        val requestFile: RequestBody =
            file.asRequestBody("text/plain".toMediaType())
        val body: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", file.name, requestFile)
        return deviceApi?.updateLogFile(body)
    }
}
