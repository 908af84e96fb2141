/*
 * Uploads a new profile image and fetches the user's profile through UserApi, reporting results to
 * an OnSuccessListener2data. Both methods build a fresh UserApi, run the request on a new thread
 * with callbacks on the main thread, send the parsed bean to getSuccess, and delegate errors to
 * OnError together with the listener. A null service is reported at once through getFailOrToast.
 */
package com.valrovex.business.mvp.model;

import android.content.Context;

import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.basemvp.BaseSubscriber;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.bean.reqbean.QueryPresonMessReqData;
import com.valrovex.appbase.listener.OnError;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.network.RetrofitServiceBuilder;
import com.valrovex.business.R;
import com.valrovex.business.api.UserApi;
import com.valrovex.business.mvp.contract.UpdateImageContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.MultipartBody;

public class UpdateImgModel implements UpdateImageContract.Model{
    /**
     * 修改个人头像
     * @param file
     * @param onSuccessListener2data
     */
    @Override
    public void updateUserImage( Context context,MultipartBody.Part file, OnSuccessListener2data onSuccessListener2data) {
        UserApi userApi = new RetrofitServiceBuilder.Builder(UserApi.class).create().createService();
        if (userApi !=null){
            // The prepared multipart file is forwarded unchanged; its part name and media type are
            // set by the caller.
            userApi.updateMyprofileImage( file).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseReqDataT>() {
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

    /**
     * 获取个人信息
     * @param context
     * @param onSuccessListener2data
     */
    @Override
    public void getUserMessage(Context context, OnSuccessListener2data onSuccessListener2data) {
        UserApi userApi = new RetrofitServiceBuilder.Builder(UserApi.class).create().createService();
        if (userApi !=null){
            // No arguments are sent, so which profile comes back is decided outside this method.
            userApi.getUserMessage( ).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<QueryPresonMessReqData>() {
                @Override
                public void onError(Throwable t) {
                    new OnError(onSuccessListener2data,t).showOnError();
                }

                @Override
                public void onNext(QueryPresonMessReqData reqData) {
                    onSuccessListener2data.getSuccess(reqData);
                }
            });
        }else {
            // This branch resolves the string through BaseApplication.getContext() rather than the
            // context argument, so a null context argument does not break it.
            onSuccessListener2data.getFailOrToast(BaseApplication.getContext().getString(R.string.wangluolianjieshibai));
        }

    }
}
