/*
 * Declares the upload contract: a model that sends one multipart part, a view that supplies the
 * File and receives the stored photo path, and a presenter that starts the upload.
 */
package com.valrovex.appbase.basemvp;

import android.content.Context;

import com.valrovex.appbase.listener.OnSuccessListener2data;

import java.io.File;

import okhttp3.MultipartBody;

import retrofit2.http.Part;

public interface UploadFileContract {
    interface UploadFileMoel {
        void uploadFile(Context context, @Part MultipartBody.Part file, OnSuccessListener2data onSuccessListener2data);
    }

    interface UploadFileView extends IBaseLoading {
        void uploadSuccess(String imgPath);

        File getFile();
    }

    interface uploadpPresenter {
        void uploadFile();
    }
}
