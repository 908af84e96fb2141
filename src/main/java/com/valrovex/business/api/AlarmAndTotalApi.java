/*
 * Retrofit calls for one care object's alarm and total data, its record date lookup and marking
 * all its records read. Each call returns an RxJava Observable and sends careObjectId as a query
 * parameter.
 */
package com.valrovex.business.api;

import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.business.base.bean.reqbean.AlarmAndTotalReqData;
import com.valrovex.business.base.bean.reqbean.AlarmGetUpdateTimeData;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface AlarmAndTotalApi {

    /**
     * The Java parameter newer is sent under the query name orderNum. The long start and end times
     * go out as plain numbers.
     */
    @GET("api/v1.0/familyApp/cacheUpdate/v2")
    Observable<AlarmAndTotalReqData> getAlarmAndTotal(@Query("careObjectId") String careObjectId, @Query("startTime") long startTime
            , @Query("endTime") long endTime, @Query("orderNum") int newer);


    @GET("api/v1.0/familyApp/recordDate/v2")
    Observable<AlarmGetUpdateTimeData> getOlderUpdateTime(@Query("careObjectId") String careObjectId,
                                                          @Query("updateTime") String time);


    @PUT("api/v1.0/familyApp/updateRecordRead/v2")
    Observable<BaseReqDataT> updateRecordReadAll(@Query("careObjectId") String careObjectId);
}
