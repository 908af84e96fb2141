/*
 * Sends one device id to BindTerToOldManApi.saveTer on a new thread and reports the BaseReqDataT
 * response to OnSuccessListener2data.getSuccess on the main thread, or the error through OnError.
 */
package com.valrovex.business.mvp.model;

import android.content.Context;

import com.valrovex.appbase.basemvp.BaseSubscriber;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.listener.OnError;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.network.RetrofitServiceBuilder;
import com.valrovex.business.R;
import com.valrovex.business.api.BindTerToOldManApi;
import com.valrovex.business.mvp.contract.BindTerToOldManContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class BindTerToOldManModel  implements BindTerToOldManContract.Model {
    @Override
    public void saveTerDevice(Context context, String deviceId, OnSuccessListener2data onSuccessListener2data) {
        // If the service builder returns null, no request is sent and getFailOrToast receives the
        // failure string at once on the caller's thread, so success and failure can arrive on
        // different threads.
        BindTerToOldManApi api = new RetrofitServiceBuilder.Builder(BindTerToOldManApi.class).create().createService();
        if(api != null){
            api.saveTer(deviceId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseReqDataT>() {
                        @Override
                        public void onError(Throwable e) {
                            new OnError(onSuccessListener2data,e).showOnError();
                        }

                        @Override
                        public void onNext(BaseReqDataT baseReqDataT) {
                            // The whole response is passed on unchecked; reading its status is
                            // left to the listener.
                            onSuccessListener2data.getSuccess(baseReqDataT);
                        }
                    });

        }else {
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }

    }
}
