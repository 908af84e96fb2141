/*
 * Sends an isRead value for interactive messages of one oldManId to the server and forwards the
 * server's reply to a listener. The InteractiveMarkAsRead service is built anew on every call. The
 * request runs on a new thread, and results are delivered on the Android main thread.
 */
package com.valrovex.business.mvp.model;

import android.content.Context;

import com.valrovex.appbase.basemvp.BaseSubscriber;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.listener.OnError;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.network.RetrofitServiceBuilder;
import com.valrovex.business.R;
import com.valrovex.business.api.InteractiveMarkAsRead;
import com.valrovex.business.mvp.contract.InteractiveContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class InteractiveModel implements InteractiveContract.Model {
    /**
     * The reply reaches listener2data.getSuccess as a BaseReqDataT without being inspected here.
     * Network or parsing failures go through OnError. A null service goes to getFailOrToast with
     * the R.string.wangluolianjieshibai text, and no request is sent.
     */
    @Override
    public void processInteractiveBadge(Context context, int isRead, String oldManId, OnSuccessListener2data listener2data) {
        InteractiveMarkAsRead markAsRead = (InteractiveMarkAsRead) new RetrofitServiceBuilder.Builder(InteractiveMarkAsRead.class).create().createService();
        if (markAsRead != null) {
            markAsRead.interactiveMarkAsRead(oldManId, isRead)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseReqDataT>() {
                        @Override
                        public void onError(Throwable e) {
                            OnError onError = new OnError(listener2data, e);
                            onError.showOnError();
                        }

                        @Override
                        public void onNext(BaseReqDataT baseRestModelT) {
                            listener2data.getSuccess(baseRestModelT);
                        }
                    });
        }else{
            listener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }
}
