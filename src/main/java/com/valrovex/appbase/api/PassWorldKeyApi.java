/*
 * Declares two Retrofit GET calls, each sending its argument as a query parameter: one generates a
 * command for a care object id, the other asks the server to parse a command.
 */
package com.valrovex.appbase.api;

import com.valrovex.appbase.bean.reqbean.AnalysisPassWordKeyReqData;
import com.valrovex.appbase.bean.reqbean.BaseReqStringData;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PassWorldKeyApi {
    //生成密码钥匙
    @GET("api/v1.0/familyApp/command")
    Observable<BaseReqStringData> getPassWordKey(@Query("careObjectId") String careObjectId);


    //解析密钥命令
    @GET("api/v1.0/familyApp/analysisCommand")
    Observable<AnalysisPassWordKeyReqData> analysisPassWordKey(@Query("command") String command);
}
