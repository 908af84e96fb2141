/*
 * Upload endpoints: two multipart POSTs that each send one part the caller has already built, one
 * as an Rx Observable and one as a suspend call, plus a form-encoded POST for a log record.
 */
package com.valrovex.appbase.api

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.bean.reqbean.StringReqData
import com.valrovex.appbase.bean.reqbean.UpdateFileReqData
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UploadFileApi {

    /**
     * 个人部件安装库-部件图片和ProjectId
     */
    @POST("api/v1.0/installtoolApp/individual/uploadPhoto")
    @Multipart
    fun updateFile(@Part file: MultipartBody.Part): Observable<UpdateFileReqData>

    /**
     * 更新log文件
     */
    @POST("api/v1.0/familyApp/uploadFilePath")
    @Multipart
    suspend fun updateLogFile(@Part file: MultipartBody.Part): StringReqData

    //-------------------------------------app

    /**
     * app上传日志
     */
    @FormUrlEncoded
    @POST("api/v1.0/dataStatistics/log/file")
    suspend fun uploadAppLog(@Field("logRecord") logRecord: String): BaseReqDataT<Any>
}
