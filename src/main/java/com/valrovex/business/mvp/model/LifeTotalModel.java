/*
 * Loads heart range data as a HeartAbnormalRangeBean for one oldManId and delivers it to a
 * presenter's listener. An OldManApi service is built on each call. The request runs on a new
 * thread, and the result or error is observed on the Android main thread.
 */
package com.valrovex.business.mvp.model;

import android.content.Context;

import com.valrovex.appbase.basemvp.BaseSubscriber;
import com.valrovex.appbase.listener.OnError;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.network.RetrofitServiceBuilder;
import com.valrovex.business.R;
import com.valrovex.business.api.OldManApi;
import com.valrovex.business.base.bean.reqbean.HeartAbnormalRangeBean;
import com.valrovex.business.mvp.contract.LifeTotalContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LifeTotalModel implements LifeTotalContract.Model {
    /**
     * The outcome is one of three: getSuccess with the HeartAbnormalRangeBean, OnError for request
     * failures, or getFailOrToast with the R.string.wangluolianjieshibai text when no service
     * could be built. In that last case nothing is sent.
     */
    @Override
    public void getHeartRange(Context context, String oldManId, OnSuccessListener2data listener2data) {
        OldManApi api = (OldManApi) new RetrofitServiceBuilder.Builder(OldManApi.class).create().createService();
        if (api != null) {
            api.getElderHeartRange(oldManId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<HeartAbnormalRangeBean>() {
                        @Override
                        public void onError(Throwable e) {
                            OnError onError = new OnError(listener2data, e);
                            onError.showOnError();
                        }

                        @Override
                        public void onNext(HeartAbnormalRangeBean beans) {
                            listener2data.getSuccess(beans);
                        }
                    });
        } else {
            listener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }
}
