/*
 * Carries the traffic of an interactive conversation with a terminal: sending text, sending an
 * image together with its message fields as multipart parts, and loading message history for an
 * oldManId and terminalId pair. Each method builds its own InteractiveTerminalApi service,
 * subscribes on a new thread and observes on the Android main thread, so success and error
 * callbacks arrive on the UI thread. No state is kept between calls. Outcomes go to listener2data
 * through getSuccess, through OnError when the request fails, or through getFailOrToast when no
 * service is available.
 */
package com.valrovex.business.mvp.model;

import android.content.Context;

import com.valrovex.appbase.basemvp.BaseSubscriber;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.listener.OnError;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.network.RetrofitServiceBuilder;
import com.valrovex.business.R;
import com.valrovex.business.api.InteractiveTerminalApi;
import com.valrovex.business.base.bean.reqbean.HistoryMessageReqData;
import com.valrovex.business.mvp.contract.InteractiveTerminalContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InteractiveTerminalModel implements InteractiveTerminalContract.Model {
    /**
     * The payload is rewritten before it is sent: every '=' becomes ':', so a map-style string
     * such as {text=hi, type=1} goes out as {text:hi, type:1}. An '=' inside a value is replaced
     * as well, so a=b=c becomes a:b:c.
     */
    @Override
    public void senfText(Context context, String jsonData, OnSuccessListener2data listener2data) {
        InteractiveTerminalApi terminalApi = (InteractiveTerminalApi) new RetrofitServiceBuilder.Builder(InteractiveTerminalApi.class).create().createService();
        // When the builder yields null, no request is made and the listener receives the
        // R.string.wangluolianjieshibai text instead.
        if (terminalApi != null) {
            terminalApi.sendText(jsonData.replace("=", ":"))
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
        } else {
            listener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }

    /**
     * The caller builds all the parts, and they are passed through in the same order the API takes
     * them. This method does not inspect or alter them, and the reply comes back as a
     * BaseReqDataT.
     */
    @Override
    public void sendImage(Context context, RequestBody dataBody, RequestBody messageIdRequestBody, RequestBody typeRequestBody, RequestBody oldManIdRequestBody, MultipartBody.Part timeBody, OnSuccessListener2data listener2data) {
        InteractiveTerminalApi terminalApi = (InteractiveTerminalApi) new RetrofitServiceBuilder.Builder(InteractiveTerminalApi.class).create().createService();
        if (terminalApi != null) {
            terminalApi.sendImage(dataBody,
                    messageIdRequestBody,
                    typeRequestBody,
                    oldManIdRequestBody,
                    timeBody)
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
        } else {
            listener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }

    /**
     * Requests history for one oldManId and terminalId pair and hands the parsed
     * HistoryMessageReqData to getSuccess as received.
     */
    @Override
    public void getHistoryMessage(Context context, String oldManId, String terminalId, OnSuccessListener2data listener2data) {
        InteractiveTerminalApi terminalApi = (InteractiveTerminalApi) new RetrofitServiceBuilder.Builder(InteractiveTerminalApi.class).create().createService();
        if (terminalApi != null) {
            terminalApi.getHistoryMessage(oldManId, terminalId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<HistoryMessageReqData>() {
                        @Override
                        public void onError(Throwable e) {
                            OnError onError = new OnError(listener2data, e);
                            onError.showOnError();
                        }

                        @Override
                        public void onNext(HistoryMessageReqData reqBean) {
                            listener2data.getSuccess(reqBean);
                        }
                    });
        } else {
            listener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }

    }


}
