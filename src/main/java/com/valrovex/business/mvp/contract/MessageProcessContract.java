/*
 * Handles an alarm message's outcome and its revocation. Model.processMessage takes the body and
 * recordId as RequestBody parts plus a MultipartBody.Part, so the File given to the Presenter is
 * wrapped for a multipart upload. Revocation has four Model variants, plain, terminal, life and
 * track, each keyed by recordId, and only life and track also take a type string, which
 * ViewRevocation.getRevokeType can supply. View receives processSuccess with a position or
 * processFailed with a message, and updateAlarmDbCotent receives a ProcessResultBean for a
 * recordId.
 */
package com.valrovex.business.mvp.contract;

import android.content.Context;

import com.valrovex.appbase.basemvp.IBaseLoading;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.business.base.bean.reqbean.ProcessResultBean;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface MessageProcessContract {

public interface Presenter {

    void processMessage(File file);  //处理消息

    void  revocation();

    void recocationLife();

    void recocationTrack();

    void revocationTerminal();
}

public interface Model {
    void processMessage(Context context,
                        RequestBody body,
                        RequestBody recordId,
                        MultipartBody.Part file,
                        OnSuccessListener2data listener);

    void recovateMessage(Context context,
                         String recordId,
                         OnSuccessListener2data listener);

    void recovateMessageTerminal(Context context,
                         String recordId,
                         OnSuccessListener2data listener);

    void recovateMessageLife(Context context,
                             String recordId,
                             String type,
                             OnSuccessListener2data listener);

    void recovateMessageTrack(Context context,
                              String recordId,
                              String type,
                              OnSuccessListener2data listener);


}

public interface  View extends IBaseLoading {

    void processSuccess(int position);

    void processFailed(String s);

    //获取报警的id
    String getAlarmId( );

    //获取文件
    File getFile();

    //获取处置类型
    String getAlarmDispose();

    void  updateAlarmDbCotent(String recordId,
                              ProcessResultBean processResultBean);


 /**
  * Gives the view a message string through a separate path from processFailed.
  */
 void alarmIsProcessing(String msg);

}


    //view
    public interface  ViewRevocation extends IBaseLoading {
        //获取记录的id
        String getRecordId( );

        String getRevokeType( );

        String getCareObjectId( );
        void  revocateSuccess();
    }

}
