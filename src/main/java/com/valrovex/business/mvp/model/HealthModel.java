/*
 * Fetches the health status for one oldManId from the server and hands it to an MVP listener. An
 * OldManApi service is built on every call. The request is started on a fresh thread, and the
 * success and error callbacks are observed on the Android main thread, so the listener can update
 * views directly.
 */
package com.valrovex.business.mvp.model;

import android.content.Context;

import com.valrovex.appbase.basemvp.BaseSubscriber;
import com.valrovex.appbase.listener.OnError;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.network.RetrofitServiceBuilder;
import com.valrovex.business.R;
import com.valrovex.business.api.OldManApi;
import com.valrovex.business.base.bean.reqbean.HealthStatueReqData;
import com.valrovex.business.mvp.contract.HealthContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class HealthModel implements HealthContract.Model {
    /**
     * The outcome goes to listener2data in one of three ways: getSuccess with the parsed
     * HealthStatueReqData, the OnError path when the request fails, or getFailOrToast when no
     * service could be built.
     */
    @Override
    public void getHealthData(Context context, String oldManId, OnSuccessListener2data listener2data) {
        OldManApi api = (OldManApi) new RetrofitServiceBuilder.Builder(OldManApi.class).create().createService();
        // If the builder yields null, no request is sent and the else branch reports the
        // R.string.wangluolianjieshibai text instead.
        if (api != null) {
            api.getHealthStatue(oldManId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<HealthStatueReqData>() {
                        @Override
                        public void onError(Throwable e) {
                            OnError onError = new OnError(listener2data, e);
                            onError.showOnError();
                        }

                        @Override
                        public void onNext(HealthStatueReqData healthStatueReqData) {
                            listener2data.getSuccess(healthStatueReqData);
                        }
                    });
        } else {
            listener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }
}
