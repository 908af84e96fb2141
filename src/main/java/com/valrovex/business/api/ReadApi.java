/*
 * Marks an ad record as read with a form-encoded POST, sending the adId argument under the field
 * name recordId.
 */
package com.valrovex.business.api;

import com.valrovex.appbase.bean.reqbean.BaseReqDataT;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReadApi {

    /**
     * 设置AD为已读
     */

    @FormUrlEncoded
    @POST("api/v1.0/familyApp/markAsRead")
    Observable<BaseReqDataT> makeAdRead(@Field("recordId") String adId);
}
