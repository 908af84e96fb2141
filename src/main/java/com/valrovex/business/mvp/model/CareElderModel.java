/*
 * Wraps two CareElderlyApi calls that each take one care object id, cancleFollowCareObject and
 * deleteOldManMessageById. Both follow the same steps: build the service, run the call on a new
 * thread, observe on the main thread, then pass the BaseReqDataT response to getSuccess or the
 * error to OnError with the same listener.
 */
package com.valrovex.business.mvp.model;

import android.content.Context;

import com.valrovex.appbase.basemvp.BaseSubscriber;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.listener.OnError;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.network.RetrofitServiceBuilder;
import com.valrovex.business.R;
import com.valrovex.business.api.CareElderlyApi;
import com.valrovex.business.mvp.contract.CareElderContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class CareElderModel implements CareElderContract.Model {

    @Override
    public void cancleFollowCareObject(Context context, String careObjectId, OnSuccessListener2data onSuccessListener2data) {
        // A null service skips the request and reports the failure string through getFailOrToast
        // immediately, before any network work.
        CareElderlyApi api = new RetrofitServiceBuilder.Builder(CareElderlyApi.class).create().createService();
        if(api != null){
            api.cancleFollowCareObject(careObjectId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseReqDataT>() {
                        @Override
                        public void onError(Throwable e) {
                            new OnError(onSuccessListener2data,e).showOnError();
                        }

                        @Override
                        public void onNext(BaseReqDataT baseReqDataT) {
                            // No status check happens here, so a response carrying a failure
                            // status still arrives through getSuccess.
                            onSuccessListener2data.getSuccess(baseReqDataT);
                        }
                    });

        }else {
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }

    @Override
    public void deleteOldManByCareObjectId(Context context, String careObjectId, OnSuccessListener2data onSuccessListener2data) {
        // The service instance is not shared with cancleFollowCareObject; each call builds its
        // own.
        CareElderlyApi api = new RetrofitServiceBuilder.Builder(CareElderlyApi.class).create().createService();
        if(api != null){
            // The model method is named deleteOldManByCareObjectId but calls the API's
            // deleteOldManMessageById with the same id.
            api.deleteOldManMessageById(careObjectId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseReqDataT>() {
                        @Override
                        public void onError(Throwable e) {
                            new OnError(onSuccessListener2data,e).showOnError();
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
