/*
 * Calls the updateRecordReadAll endpoint of AlarmAndTotalApi for one id on a new thread and hands
 * the BaseReqDataT response to OnSuccessListener2data.getSuccess on the main thread; errors go
 * through OnError with the same listener.
 */
package com.valrovex.business.mvp.model;

import android.content.Context;

import com.valrovex.appbase.basemvp.BaseSubscriber;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.listener.OnError;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.network.RetrofitServiceBuilder;
import com.valrovex.business.R;
import com.valrovex.business.api.AlarmAndTotalApi;
import com.valrovex.business.mvp.contract.AlarmAndTotalContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AlarmAndTotalModel implements AlarmAndTotalContract.Model {

    @Override
    public void updateRecordReadAll(Context context, String id, OnSuccessListener2data onSuccessListener2data) {
        // The service is built fresh on each call; a null service means no request is made and the
        // failure message goes to getFailOrToast synchronously.
        AlarmAndTotalApi api = new RetrofitServiceBuilder.Builder(AlarmAndTotalApi.class).create().createService();
        if(api != null){
            api.updateRecordReadAll(id)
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
