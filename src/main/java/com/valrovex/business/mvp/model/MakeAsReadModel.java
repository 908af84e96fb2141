/*
 * Sends one messageId to ReadApi.makeAdRead and forwards the server's reply to a listener. A
 * ReadApi service is built on every call. The request runs on a new thread, and results come back
 * on the Android main thread.
 */
package com.valrovex.business.mvp.model;

import android.content.Context;

import com.valrovex.appbase.basemvp.BaseSubscriber;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.listener.OnError;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.network.RetrofitServiceBuilder;
import com.valrovex.business.R;
import com.valrovex.business.api.ReadApi;
import com.valrovex.business.mvp.contract.MakeAsReadContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MakeAsReadModel implements MakeAsReadContract.Model{
    /**
     * No local state is changed here, and callers learn the outcome only through listener2data.
     * That is getSuccess with a BaseReqDataT, OnError on failure, or getFailOrToast when the
     * service is null.
     */
    @Override
    public void makeAsRead(Context context, String messageId, OnSuccessListener2data listener2data) {
        ReadApi readApi = (ReadApi) new RetrofitServiceBuilder.Builder(ReadApi.class).create().createService();
        if(readApi != null){
            readApi.makeAdRead(messageId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseReqDataT>() {
                        @Override
                        public void onError(Throwable e) {
                            OnError onError = new OnError(listener2data, e);
                            onError.showOnError();
                        }

                        @Override
                        public void onNext(BaseReqDataT data) {
                            listener2data.getSuccess(data);
                        }
                    });
        }else{
            listener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }
}
