/*
 * Download endpoints. The two @Url methods take a full address, and @Streaming keeps the body from
 * being buffered in memory. One method returns an Rx Observable, the other suspends; a third lists
 * static resources.
 */
package com.valrovex.appbase.api

import com.valrovex.appbase.bean.reqbean.GetStaticResourceBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadApi {
    /**
     * 使用Rxjava下载文件
     */
    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Observable<ResponseBody>

    /**
     * 使用协程下载文件
     */
    @Streaming
    @GET
    suspend fun downloadFileSuspend(@Url url: String): Response<ResponseBody>

    @GET("api/v1.0/dataStatistics/allStaticResources")
    fun getAllResources(): Observable<GetStaticResourceBean>

}
