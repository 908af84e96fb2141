/*
 * Sends one multipart part through the upload API built by RetrofitServiceBuilder. The request
 * runs on a new thread and its result is delivered on the Android main thread to the caller's
 * listener.
 */
package com.valrovex.appbase.basemvp;

import android.content.Context;

import com.valrovex.appbase.api.UploadFileApi;
import com.valrovex.appbase.bean.reqbean.UpdateFileReqData;
import com.valrovex.appbase.listener.OnError;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.network.RetrofitServiceBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.http.Part;

public class UploadFileModel implements UploadFileContract.UploadFileMoel {

    @Override
    public void uploadFile(Context context,@Part MultipartBody.Part file, OnSuccessListener2data onSuccessListener2data) {
        UploadFileApi fileApi = new RetrofitServiceBuilder.Builder(UploadFileApi.class).create().createService();
        // When the builder yields no service, no request is made and the listener gets a fixed
        // failure message instead.
        if (fileApi!=null){
            // subscribeOn moves the network call off the caller's thread, and observeOn brings
            // both callbacks back to the main thread so listeners can update views.
            fileApi.updateFile(file).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<UpdateFileReqData>() {
                        @Override
                        public void onError(Throwable e) {
                            // Errors go to OnError together with the same listener that receives
                            // success.
                            new OnError(onSuccessListener2data, e).showOnError();
                        }

                        @Override
                        public void onNext(UpdateFileReqData updateFileReqData) {
                            // The reply is passed on whole, without checking its status;
                            // UploadFilePresenter does that check.
                            onSuccessListener2data.getSuccess(updateFileReqData);

                        }
                    });
        }else {
            onSuccessListener2data.getFailOrToast("网络连接失败");
        }
    }
}
