/*
 * Declares two form-encoded Retrofit POST calls, each returning an RxJava Observable of a
 * string-bodied response: one refuses a payment notice, the other asks for a notice's status by
 * its record id.
 */
package com.valrovex.appbase.api;

import com.valrovex.appbase.bean.reqbean.BaseReqStringData;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PayMutiApi {
    //拒绝
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/replace/notice/refuse")
    Observable<BaseReqStringData> refusePay(@Field("accountId") String accountId,
                                            @Field("message") String message,
                                            @Field("name") String name,
                                            @Field("amount") String price,
                                            @Field("orderType") String orderType,
                                            @Field("originalPayJpushRecordId") String originalPayJpushRecordId);

    //获取订单状态
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/replace/notice/status")
    Observable<BaseReqStringData> getOrderStatus(@Field("payJpushRecordId") String payJpushRecordId);
}
