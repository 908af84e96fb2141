/*
 * Uploads a photo for a given id through UserApi.updateOldImage, implementing the OldModel variant
 * of the image contract. The request runs on a new thread, and the parsed reply goes to getSuccess
 * on the main thread. Errors are delegated to OnError, and a null service is reported at once
 * through getFailOrToast.
 */
package com.valrovex.business.mvp.model;

import android.content.Context;

import com.valrovex.appbase.basemvp.BaseSubscriber;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.listener.OnError;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.network.RetrofitServiceBuilder;
import com.valrovex.business.R;
import com.valrovex.business.api.UserApi;
import com.valrovex.business.mvp.contract.UpdateImageContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateOlderImgModel implements UpdateImageContract.OldModel {

    /**
     * 修改老人头像
     * @param context
     * @param photoFile
     * @param id
     * @param onSuccessListener2data
     */
    @Override
    public void updateUserImage(Context context, MultipartBody.Part photoFile, RequestBody id, OnSuccessListener2data onSuccessListener2data) {
        UserApi userApi = new RetrofitServiceBuilder.Builder(UserApi.class).create().createService();
        if (userApi !=null){
            // photoFile and id are both prepared by the caller and sent in that order; id must
            // already be wrapped as a RequestBody rather than passed as a plain string.
            userApi.updateOldImage( photoFile,id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseReqDataT>() {
                @Override
                public void onError(Throwable t) {
                    new OnError(onSuccessListener2data,t).showOnError();
                }

                @Override
                public void onNext(BaseReqDataT baseReqDataT) {
                    onSuccessListener2data.getSuccess(baseReqDataT);
                }
            });
        }else {
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }
}
