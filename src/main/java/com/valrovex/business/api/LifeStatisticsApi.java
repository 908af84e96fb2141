/*
 * Reads life records for a care object over a time range, filtered by record type, reporting
 * device type and IoT device id. It also posts an interaction on a life record as a multipart
 * upload. Times are passed as strings, and each argument goes out under the name given in its
 * annotation.
 */
package com.valrovex.business.api;

import com.valrovex.business.base.bean.reqbean.BaseReqStringData;
import com.valrovex.business.base.bean.reqbean.LifeStatisticsReqData;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * A null query argument, such as an unused iotDeviceId, is left out of the URL by Retrofit. In
 * addContactInteractive the caller builds the file part with its form name and media type. The
 * caller must also wrap careObjectId, isAdmin and interactive each in a RequestBody, which
 * Retrofit writes as a named part.
 */
public interface LifeStatisticsApi {
    /**
     * 生命统计数据
     */
    @GET("api/v1.0/familyApp/careObject/lifeRecord")
    Observable<LifeStatisticsReqData> getLifeDetail(@Query("careObjectId") String careObjectId,
                                                    @Query("careObjectName") String careObjectName,
                                                    @Query("startTime") String startTime,
                                                    @Query("endTime") String endTime,
                                                    @Query("recordType") String recordType,
                                                    @Query("reportDeviceType") String reportDeviceType,
                                                    @Query("iotDeviceId") String iotDeviceId);

    /**
     * 生命互动
     */
    @Multipart
    @POST("api/v1.0/familyApp/flowRecordInteractive")
    Observable<BaseReqStringData> addContactInteractive(@Part MultipartBody.Part file,
                                                        @Part("careObjectId") RequestBody careObjectId,
                                                        @Part("isAdmin") RequestBody isAdmin,
                                                        @Part("interactive") RequestBody interactive);
}
