/*
 * Handles actions on existing messages: processing one with an attached image part, and revoking
 * one through four endpoints, two of which also take a parentId. Every method follows the same
 * path. It builds a MessageProcessApi service, calls one endpoint, subscribes on a new thread and
 * observes on the Android main thread, then reports to listener2data. Nothing is shared between
 * calls, so the methods can be called in any order.
 */
package com.valrovex.business.mvp.model;

import android.content.Context;

import com.valrovex.appbase.basemvp.BaseSubscriber;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.listener.OnError;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.network.RetrofitServiceBuilder;
import com.valrovex.business.R;
import com.valrovex.business.api.MessageProcessApi;
import com.valrovex.business.base.bean.reqbean.BaseReqStringData;
import com.valrovex.business.mvp.contract.MessageProcessContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MessageProcessModel implements MessageProcessContract.Model{
    /**
     * The arguments are reordered for the API, which takes imageBody first and then messId and
     * handelRequestBody. The reply is typed BaseReqStringData, while the revocation calls receive
     * BaseReqDataT.
     */
    @Override
    public void processMessage(Context context, RequestBody messId, RequestBody handelRequestBody, MultipartBody.Part imageBody, OnSuccessListener2data listener2data) {
        MessageProcessApi api = (MessageProcessApi) new RetrofitServiceBuilder.Builder(MessageProcessApi.class).create().createService();
        // A null service skips the request and sends the R.string.wangluolianjieshibai text to
        // getFailOrToast, and every method in the class branches the same way.
        if(api != null){
            api.messageProcess(imageBody, messId, handelRequestBody)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseReqStringData>() {
                // Failures are handed, together with the listener, to OnError and reported through
                // showOnError, not by calling listener2data directly here.
                @Override
                public void onError(Throwable e) {
                    OnError onError = new OnError(listener2data, e);
                    onError.showOnError();
                }

                // onNext runs on the main thread because of observeOn, so the listener may touch
                // views.
                @Override
                public void onNext(BaseReqStringData data) {
                    listener2data.getSuccess(data);
                }
            });
        }else{
            listener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }

    /**
     * Sends only messageId, to api.revocation. The Track, Life and Terminal variants below call
     * separate endpoints, so the caller picks the variant.
     */
    @Override
    public void recovateMessage(Context context, String messageId, OnSuccessListener2data listener2data) {
        MessageProcessApi api = (MessageProcessApi) new RetrofitServiceBuilder.Builder(MessageProcessApi.class).create().createService();
        if(api != null){
            api.revocation(messageId)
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

    /**
     * Passes messageId and then parentId to revocationTrack. Both are plain Strings, so swapping
     * them would still compile, and only the argument order here keeps them apart.
     */
    @Override
    public void recovateMessageTrack(Context context, String messageId,String parentId, OnSuccessListener2data listener2data) {
        MessageProcessApi api = (MessageProcessApi) new RetrofitServiceBuilder.Builder(MessageProcessApi.class).create().createService();
        if(api != null){
            api.revocationTrack(messageId,parentId)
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

    /**
     * Has the same shape as recovateMessageTrack but targets revocationLife. Both ids are again
     * passed with messageId first.
     */
    @Override
    public void recovateMessageLife(Context context, String messageId, String parentId, OnSuccessListener2data listener2data) {
        MessageProcessApi api = (MessageProcessApi) new RetrofitServiceBuilder.Builder(MessageProcessApi.class).create().createService();
        if(api != null){
            api.revocationLife(messageId, parentId)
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

    /**
     * Needs only messageId, like recovateMessage, but calls revocationTerminal.
     */
    @Override
    public void recovateMessageTerminal(Context context, String messageId, OnSuccessListener2data listener2data) {
        MessageProcessApi api = (MessageProcessApi) new RetrofitServiceBuilder.Builder(MessageProcessApi.class).create().createService();
        if(api != null){
            api.revocationTerminal(messageId)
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
