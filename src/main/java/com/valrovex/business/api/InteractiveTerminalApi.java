/*
 * Retrofit calls for sharing with a terminal, each returning an RxJava Observable. Text goes out
 * as a single form field. Voice or image files go out as a multipart upload, with each metadata
 * field wrapped in its own RequestBody. History is fetched by identity and day as query strings.
 */
package com.valrovex.business.api;

import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.business.base.bean.reqbean.HistoryMessageReqData;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface InteractiveTerminalApi {

    /**
     * 文字发送
     */
    @FormUrlEncoded
    @POST("api/v1.0/familyApp/shareInfo")
    Observable<BaseReqDataT> sendText(@Field("shareInfo") String shareInfo);

    /**
     * 语音图像发送
     */
    @Multipart
    @POST("api/v1.0/familyApp/shareFile")
    Observable<BaseReqDataT> sendImage(@Part("fileType") RequestBody fileType,
                                       @Part("identity") RequestBody identity,
                                       @Part("groupName") RequestBody groupName,
                                       @Part("duration") RequestBody duration,
                                       @Part MultipartBody.Part file);


    /**
     * 获历史消息
     */
    @GET("api/v1.0/familyApp/shareRecord")
    Observable<HistoryMessageReqData> getHistoryMessage(@Query("identity") String identity, @Query("day") String day);
}
