/*
 * Marks an interactive record as read with a form-encoded POST. The interactiveId argument is sent
 * under the field name recordId, and the int type is sent as recordType.
 */
package com.valrovex.business.api;

import com.valrovex.appbase.bean.reqbean.BaseReqDataT;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface InteractiveMarkAsRead {

    @FormUrlEncoded
    @POST("api/v1.0/familyApp/interactiveMarkAsRead")
    Observable<BaseReqDataT> interactiveMarkAsRead(@Field("recordId") String interactiveId, @Field("recordType") int type);
}
