/*
 * Calls two FamailyFullApi endpoints for one care object. getFamilyMessage yields a
 * FamilyMessageReqData and deleteOldman a BaseReqDataT. In both, the request runs on a new thread,
 * the response reaches OnSuccessListener2data.getSuccess on the main thread, and errors go through
 * OnError with the same listener.
 */
package com.valrovex.business.mvp.model;

import android.content.Context;

import com.valrovex.appbase.basemvp.BaseSubscriber;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.listener.OnError;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.network.RetrofitServiceBuilder;
import com.valrovex.business.R;
import com.valrovex.business.api.FamailyFullApi;
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqData;
import com.valrovex.business.mvp.contract.FamilyFullContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class FamilyFullModel implements FamilyFullContract.Model {
    @Override
    public void getFamilyMessage(Context context, String careObjectId, OnSuccessListener2data onSuccessListener2data) {
        // A new service is built per call; when it is null, no request is made and getFailOrToast
        // gets the failure string on the calling thread.
        FamailyFullApi api = new RetrofitServiceBuilder.Builder(FamailyFullApi.class).create().createService();
        if(api != null){
            api.getFamilyMessage(careObjectId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<FamilyMessageReqData>() {
                        @Override
                        public void onError(Throwable e) {
                            new OnError(onSuccessListener2data,e).showOnError();
                        }

                        @Override
                        public void onNext(FamilyMessageReqData responseBeanXList) {
                            // The response object is passed on as received; the listener has to
                            // inspect its status and contents.
                            onSuccessListener2data.getSuccess(responseBeanXList);
                        }
                    });
        }else {
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }

    @Override
    public void deleteOldman(Context context, String careObjectId, OnSuccessListener2data onSuccessListener2data) {
        // The same null-service fallback as getFamilyMessage, with its own freshly built service.
        FamailyFullApi api = new RetrofitServiceBuilder.Builder(FamailyFullApi.class).create().createService();
        if(api != null){
            // deleteOlaman is the API method's own name; the care object id is its only argument.
            api.deleteOlaman(careObjectId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseReqDataT>() {
                        @Override
                        public void onError(Throwable e) {
                            new OnError(onSuccessListener2data, e).showOnError();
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
