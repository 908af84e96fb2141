/*
 * Retrofit calls for tracking a care object, each returning an RxJava Observable. They post an
 * interaction with a media file and its metadata, start or change real-time tracking, and page
 * through guard records. They also list devices not yet updated and mark all track records read.
 */
package com.valrovex.business.api;

import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.business.base.bean.reqbean.BaseReqStringData;
import com.valrovex.business.base.bean.reqbean.GuardResBean;
import com.valrovex.business.base.bean.reqbean.OldDeviceReqdata;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * contactInteractive sends nine parts: the file as a prebuilt MultipartBody.Part and eight text
 * fields, including width and height, each wrapped in a RequestBody. realTimeTrack sends its
 * params argument under the form field actionType. getTrackRecordByCareobjectId pages its results
 * through currentPage and pageSize.
 */
public interface TrackApi {
    /**
     * 追踪互动
     */
    @Multipart
    @POST("api/v1.0/familyApp/contactInteractive")
    Observable<BaseReqStringData> contactInteractive(@Part MultipartBody.Part file,
                                                     @Part("trackId") RequestBody trackId,
                                                     @Part("recordType") RequestBody recordType,
                                                     @Part("recordContent") RequestBody recordContent,
                                                     @Part("timeLength") RequestBody timeLength,
                                                     @Part("careObjectId") RequestBody careObjectId,
                                                     @Part("isAdmin") RequestBody isAdmin,
                                                     @Part("width") RequestBody width,
                                                     @Part("height") RequestBody height);


    /**
     * 实时追踪
     */
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/realTimeTrack")
    Observable<BaseReqDataT> realTimeTrack(@Field("careObjectId") String careobijectId, @Field("actionType") String params);

    /**
     * 获取追踪档
     */
    @GET("api/v1.0/familyApp/realTimeGuardRecord")
    Observable<GuardResBean> getTrackRecordByCareobjectId(@Query("careObjectId") String careObjectId, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * careObjectId is the only filter here. Unlike the guard record query, this call has no
     * currentPage or pageSize, so the result is not paged by the client.
     */
    @GET("api/v1.0/familyApp/allNotUpdateDevice")
    Observable<OldDeviceReqdata> queryNotNewDeviceByCareobjectId(@Query("careObjectId") String careObjectId);

    @PUT("api/v1.0/familyApp/updateTrackRecordRead/v2")
    Observable<BaseReqDataT> readAll(@Query("careObjectId") String careObjectId);
}
