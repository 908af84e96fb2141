/*
 * Uploads a photo as one multipart part to a single endpoint, offered both as an RxJava Observable
 * and as a suspend call.
 */
package com.valrovex.business.api

import com.valrovex.business.base.bean.reqbean.UpdatePhotoReqData
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface EntryElderlyApi {
    /**
     * The returned Observable is cold: nothing is sent until it is subscribed.
     */
    @Multipart
    @POST("api/v1.0/installtoolApp/individual/uploadPhoto")
    fun updatePhoto(
        @Part file: MultipartBody.Part
    ): Observable<UpdatePhotoReqData>

    /**
     * Sends the same request as updatePhoto, for coroutine callers.
     */
    @Multipart
    @POST("api/v1.0/installtoolApp/individual/uploadPhoto")
    suspend fun susUpdatePhoto(
        @Part file: MultipartBody.Part
    ): UpdatePhotoReqData
}
