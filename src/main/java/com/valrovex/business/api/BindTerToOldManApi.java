/*
 * Declares one Retrofit GET call that sends a terminal serial number as the terminalSn query
 * parameter and emits the base response as an Observable.
 */
package com.valrovex.business.api;

import com.valrovex.appbase.bean.reqbean.BaseReqDataT;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BindTerToOldManApi {

    @GET("api/v1.0/installtoolApp/individual/saveTerminal")
    Observable<BaseReqDataT> saveTer(@Query("terminalSn") String sn);
}
