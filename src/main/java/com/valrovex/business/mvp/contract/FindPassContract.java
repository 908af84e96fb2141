/*
 * Password-recovery contract with three presenter steps: request an SMS code, check the code, and
 * set a new password. Each step has a Model call carrying the user account and code values and
 * answering through OnSuccessListener2data. The View supplies the user name, code, new password
 * and SMS type, and also exposes an Activity.
 */
package com.valrovex.business.mvp.contract;

import android.app.Activity;
import android.content.Context;

import com.valrovex.appbase.basemvp.IBaseLoading;
import com.valrovex.appbase.listener.OnSuccessListener2data;

public interface FindPassContract {

public interface Presenter {

    void getAuthCode();

    void authCodeIsOk();

    void findPass();

}

public interface Model {
    /**
     * smsType is a Number here but a String in authCodeIsOk and View.getSmsType, so the value has
     * to be converted before one of the two calls.
     */
    void getSmsCode(Context context,
                    String userAccount,
                    Number smsType,
                    OnSuccessListener2data listener);

    void authCodeIsOk(Context context,
                      String userAccount,
                      String authCode,
                      String smsType,
                      OnSuccessListener2data listener);

    void    findPass(String newPass,
                     String userAccount,
                     String authCode,
                     OnSuccessListener2data listener,
                     Context context);
}

public interface  View extends IBaseLoading {

    String getUserName();

    String getAuthCode();

    String newPass();

    String getSmsType();

    Activity getActivity();

    void tomcStart();

    void toSuccess();
}

}
