/*
 * Runs the two key requests for the presenter. Each method builds a PassWorldKeyApi service,
 * subscribes the request on a new thread and delivers results on the Android main thread. The raw
 * response object goes to the listener's getSuccess, and an error becomes an OnError report. When
 * the service cannot be built, the listener gets a fixed network-failure message instead.
 */
package com.valrovex.appbase.basemvp;

import android.content.Context;

import com.valrovex.appbase.api.PassWorldKeyApi;
import com.valrovex.appbase.bean.reqbean.AnalysisPassWordKeyReqData;
import com.valrovex.appbase.bean.reqbean.BaseReqStringData;
import com.valrovex.appbase.listener.OnError;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.network.RetrofitServiceBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PassWorldKeyModel implements PassWorldKeyContract.Model {

    @Override
    public void createPassWorldkey(Context context, String careObjectId, OnSuccessListener2data listener) {
        // A new service is built on every call, and a null result is treated as no network rather
        // than thrown.
        PassWorldKeyApi passWorldKeyApi = new RetrofitServiceBuilder.Builder(PassWorldKeyApi.class).create().createService();
        if (passWorldKeyApi != null) {
            passWorldKeyApi
                    .getPassWordKey(careObjectId)
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseReqStringData>() {

                        @Override
                        public void onError(Throwable e) {
                            new OnError(listener, e).showOnError();
                        }

                        //处理请求响应
                        @Override
                        public void onNext(BaseReqStringData baseReqData) {
                            // The listener receives the response as Object; the presenter casts it
                            // back to BaseReqStringData.
                            listener.getSuccess(baseReqData);
                        }
                    });
        } else {
            listener.getFailOrToast("网络连接失败");
        }
    }

    @Override
    public void analysisPassWorldKey(Context context, String command, OnSuccessListener2data listener) {
        PassWorldKeyApi authorizeControlApi = new RetrofitServiceBuilder.Builder(PassWorldKeyApi.class).create().createService();
        if (authorizeControlApi != null) {
            authorizeControlApi
                    .analysisPassWordKey(command)
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<AnalysisPassWordKeyReqData>() {

                        @Override
                        public void onError(Throwable e) {
                            new OnError(listener, e).showOnError();
                        }

                        @Override
                        public void onNext(AnalysisPassWordKeyReqData passWordKeyReqData) {
                            // Same contract as above, with the presenter casting back to
                            // AnalysisPassWordKeyReqData.
                            listener.getSuccess(passWordKeyReqData);
                        }
                    });
        } else {
            listener.getFailOrToast("网络连接失败");
        }
    }
}
