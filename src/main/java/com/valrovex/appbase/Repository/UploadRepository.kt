/*
 * Uploads logs in two ways. uploadAppLog turns an AppLogRequest into JSON and posts it as a form
 * field, using a service from RetrofitServiceBuilder. uploadDeviceFile posts a file as multipart
 * to BaseApi.MAIN_API, using a service from RetrofitFactory. Each returns null when its service is
 * null.
 */
package com.valrovex.appbase.Repository

import com.google.gson.Gson
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.api.UploadFileApi
import com.valrovex.appbase.bean.normal.AppLogRequest
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.bean.reqbean.StringReqData
import com.valrovex.appbase.network.RetrofitFactory
import com.valrovex.appbase.network.RetrofitServiceBuilder
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadRepository {

    suspend fun uploadAppLog(bean: AppLogRequest): BaseReqDataT<Any>? {
        val client = RetrofitServiceBuilder.Builder(UploadFileApi::class.java).create()
        // A null service gives a null result. A non-null service of another type throws
        // ClassCastException.
        val service = client.createService() as UploadFileApi?
        return service?.run {
            uploadAppLog(Gson().toJson(bean))
        }
    }

    suspend fun uploadDeviceFile(file: File): StringReqData? {
        val frameworkUrl = BaseApi.MAIN_API
        val service = RetrofitFactory.createRetrofitService(
            UploadFileApi::class.java,
            false,
            null,
            60,
            60,
            60,
            frameworkUrl
        )

        // The body reads from the file when the request is sent, and it is always labelled
        // text/plain whatever the file holds.
        val requestFile = file.asRequestBody("text/plain".toMediaType())
        // The part is named "file" and keeps the file's own name, to match the unnamed @Part in
        // updateLogFile.
        val uploadParams = MultipartBody.Part.createFormData("file", file.name, requestFile)

        return service?.run {
            updateLogFile(uploadParams)
        }
    }
}
