/*
 * Declares the MVP contract for user account actions: trial experience, SMS code, phone-number
 * change, name or phone update and identity lookup. Model calls return nothing and report through
 * OnSuccessListener2data, while each small view interface exposes only the getters and success
 * hooks that one flow needs.
 */
package com.valrovex.business.mvp.contract;

import android.content.Context;

import com.valrovex.appbase.basemvp.IBaseLoading;
import com.valrovex.appbase.listener.OnSuccessListener2data;

import java.io.File;

import okhttp3.RequestBody;

public interface UserContract {

    interface Presenter {
        void experience();
        void getSmsCode();
        void updatePhoneNumber();
        void updateUserNameOrPhone();
        void getUserIdentity();
    }

    interface Model {
        void  experience(Context context, String careObjectId, OnSuccessListener2data onSuccessListener2data);
        void   getSmsCode(Context context, String newPhone, Number smsType, OnSuccessListener2data onSuccessListener2data);
        void    updatePhoneNumber(Context context, String smsCode, OnSuccessListener2data onSuccessListener2data);
        /**
         * The name/phone update takes its fields as okhttp RequestBody parts rather than strings,
         * so callers must wrap userId, name and phone before the call.
         */
        void    updateNameOrPhone(Context context, RequestBody userIdRequest, RequestBody nameRequest, RequestBody phoneRequest, OnSuccessListener2data onSuccessListener2data);
        void    getIdentity(Context context, String phone, String words, OnSuccessListener2data onSuccessListener2data);
    }

    interface ViewExperience extends IBaseLoading{
        String getAccountId();
        void experienceSuccess();
    }

    interface ViewUpdatePhone extends IBaseLoading{
        void updataSuccess();
        String getPhoneNumber();
    }

    interface ViewUpdateNameorPhone extends IBaseLoading{
        String  getPhone();
        String   getName();
        void    finishActivity();
        void tomcStart();
    }

    interface ViewGetIdentity extends IBaseLoading{
        String   getUserName();
    }

    interface ViewUpdateImage extends IBaseLoading{
        File getFile();
    }

}
