/*
 * Handles follow-up actions on records. An alarm is disposed of with an attached file through a
 * multipart POST. Earlier actions are withdrawn through four revocation calls, each on its own
 * endpoint. These differ in verb and encoding: a form POST keyed by alarmDisposeRecordId, PUTs
 * with query parameters for life interactions and track updates, and a GET keyed by shareId for
 * shares.
 */
package com.valrovex.business.api;

import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.business.base.bean.reqbean.BaseReqStringData;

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
 * revocationLife and revocationTrack send interactiveId and shareId under the query name id. Only
 * the annotation value reaches the server, not the Java parameter name.
 */
public interface MessageProcessApi {

    /**
     * @param alarmId      告警事件id
     * @param alarmDispose 告警处理信息
     */
    @Multipart
    @POST("api/v1.0/familyApp/alarmDispose")
    Observable<BaseReqStringData> messageProcess(@Part MultipartBody.Part file,
                                                 @Part("alarmId") RequestBody alarmId,
                                                 @Part("alarmDispose") RequestBody alarmDispose);

    /**
     * @param alarmDisposeRecordId 告警处理记录ID
     */
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/revocation")
    Observable<BaseReqDataT> revocation(@Field("alarmDisposeRecordId") String alarmDisposeRecordId);

    /**
     * 撤回
     */
    @PUT("api/v1.0/familyApp/flowRecordInteractiveRevocation")
    Observable<BaseReqDataT> revocationLife(@Query("id") String interactiveId, @Query("careObjectId") String careObjectId);

    /**
     * 撤回分享
     */
    @GET("api/v1.0/familyApp/revocationShare")
    Observable<BaseReqDataT> revocationTerminal(@Query("shareId") String shareId);

    /**
     * 撤回追踪动态
     */
    @PUT("api/v1.0/familyApp/withdraw")
    Observable<BaseReqDataT> revocationTrack(@Query("id") String shareId, @Query("careObjectId") String careObjectId);

}
