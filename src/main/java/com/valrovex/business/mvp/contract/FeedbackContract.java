/*
 * Contract for sending user feedback. View does not extend IBaseLoading and instead declares its
 * own Context, loading and toast methods, plus getters for name, phone number, opinion, file list
 * and device model, type and version. Model.feedback takes all of these as strings and puts the
 * Context last, after the listener.
 */
package com.valrovex.business.mvp.contract;

import android.content.Context;

import com.valrovex.appbase.listener.OnSuccessListener2data;

public interface FeedbackContract {

public interface Presenter {

    void feedBack();

}

public interface Model {
    void feedback(String name,
                  String telephoneNum,
                  String opinion,
                  String fileList,
                  String phoneModel,
                  String phoneBrand,
                  String androidVersion,
                  String comment,
                  OnSuccessListener2data listener,
                  Context context);
}

public interface View {

    Context getContext();
    void hideLoading();
    void showToast(String msg);
    void sendSuccess();
    String getName();
    String getTelephoneNum();
    String getOpinion();
    String getFileList();
    String getDeviceModel();
    String getDeviceType();
    String getDeviceVersion();
    void showLoading(Context context,String title, boolean cannotback, boolean cancelable);
    void startSlect();
}

}
