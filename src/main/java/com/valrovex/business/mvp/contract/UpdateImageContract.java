/*
 * Declares the MVP contract for changing the user's image: a presenter attached to a view of type
 * V, a Model that uploads a multipart file part and fetches user data through
 * OnSuccessListener2data callbacks, and a view that supplies the File and shows the resulting
 * image URL.
 */
package com.valrovex.business.mvp.contract;

import android.content.Context;

import com.valrovex.appbase.basemvp.IBaseLoading;
import com.valrovex.appbase.listener.OnSuccessListener2data;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateImageContract {

    public interface Present<V> {
        void chooseUpdateImage();
        void startUpdateImage();
        void  findUpdateResult();
        void attachView(V view);
        void detachView();
    }

    public interface Model {
        void updateUserImage(Context context, MultipartBody.Part file, OnSuccessListener2data success);
        void  getUserMessage(Context context, OnSuccessListener2data success);
    }

    public interface OldModel{
        void updateUserImage(Context context, MultipartBody.Part file, RequestBody filePath, OnSuccessListener2data success);
    }

    public interface View extends IBaseLoading{
         void    chooseUpdateImage();
         void    showUpdateImage(String imageUrl);
         File getFile();
    }

}
