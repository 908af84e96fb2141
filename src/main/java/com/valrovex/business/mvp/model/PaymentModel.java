/*
 * Fetches one page of payment records through a PaymentApi service and returns the result to an
 * OnSuccessListener2data. The request runs on a new thread with callbacks on the main thread. A
 * null service is reported at once through getFailOrToast, and a request error is handed to
 * OnError together with the listener.
 */
package com.valrovex.business.mvp.model;

import android.content.Context;

import com.valrovex.appbase.basemvp.BaseSubscriber;
import com.valrovex.appbase.listener.OnError;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.network.RetrofitServiceBuilder;
import com.valrovex.business.R;
import com.valrovex.business.api.PaymentApi;
import com.valrovex.business.base.bean.reqbean.RenewalHistoryReqData;
import com.valrovex.business.mvp.contract.PaymentContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PaymentModel implements PaymentContract.Model{
    //获取直接购买缴费记录
    @Override
    public void getPaymentRecordHistory(Context context, String families, String wquipmentMac, int paymentType, int pageNum, OnSuccessListener2data onSuccessListener2data) {
        PaymentApi payApi = new RetrofitServiceBuilder.Builder(PaymentApi.class).create().createService();
        if (payApi != null){
            // families, wquipmentMac, paymentType and pageNum are forwarded in that order; paging
            // is left to the caller, which picks pageNum for each call.
            payApi.getPaymentRecortd(families,wquipmentMac,paymentType,pageNum).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<RenewalHistoryReqData>() {
                @Override
                public void onError(Throwable t) {
                    // Request errors go through OnError rather than straight to getFailOrToast,
                    // unlike the null-service branch below.
                    new OnError(onSuccessListener2data,t).showOnError();
                }

                @Override
                public void onNext(RenewalHistoryReqData renewalHistoryReqData) {
                    onSuccessListener2data.getSuccess(renewalHistoryReqData);
                }
            });
        }else {
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }
}
