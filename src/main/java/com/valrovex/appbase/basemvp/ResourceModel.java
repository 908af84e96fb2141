/*
 * Downloads a file by URL. A download-specific Retrofit service is built, the request runs on a
 * new thread, and the raw ResponseBody is handed to the listener on the main thread. Errors go
 * through OnError, and a service that cannot be built yields a fixed network-failure message.
 */
package com.valrovex.appbase.basemvp;

import android.content.Context;

import com.valrovex.appbase.api.DownloadApi;
import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.listener.OnError;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.network.RetrofitServiceBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class ResourceModel implements ResourceContract.Model {
    @Override
    public void downLoad(Context context, String url, String key, OnSuccessListener2data listener) {
        // The context and key arguments are unused; the service is built with BaseApplication's
        // stored context, which is null before onCreate.
        DownloadApi downloadApi = RetrofitServiceBuilder.createDownloadRetrofit(DownloadApi.class, BaseApplication.getContext());
        if (downloadApi != null) {
            downloadApi.downloadFile(url).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            new OnError(listener, e).showOnError();
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            // The body is passed on unread; the listener must read and close its
                            // OkHttp stream, and it does so on the main thread.
                            listener.getSuccess(responseBody);
                        }
                    });
        } else {
            listener.getFailOrToast("网络连接失败");
        }
    }
}
