/*
 * Contract for loading a terminal's message history by day, sending text and sending a file.
 * Presenter.sendImage takes position, duration, type and a File, while Model.sendImage takes
 * okhttp RequestBody parts for careObjectId, recordId, fileType and shareInfo plus one
 * MultipartBody.Part, so plain values must be wrapped into those parts before the upload. History
 * comes from Model.getHistoryMessage for a day string, and View exposes the current list and
 * getNextDayMessage.
 */
package com.valrovex.business.mvp.contract;

import android.content.Context;

import com.valrovex.appbase.basemvp.IBaseLoading;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.business.base.bean.reqbean.HistoryMessageReqData;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface InteractiveTerminalContract {

    //view
    public interface View extends IBaseLoading {

        List<String> getImageList();//获取图片列表

        String getFileType();

        String get32UUID();  //获取32uuid

        String idCardNumber();

        String getShareInfo(); //获取分享信息

        void sendFileSuccess();  //发送图片成功

        void clearText(); //清空文字

        void notifyChange(String path);

        String getDay();

        List<HistoryMessageReqData.BodyBean.DataBean> getListmess();

        void  getNextDayMessage();

        String getDuration();

        File getFile(); //获取文件
    }

    //Model
    public interface Model {
        void getHistoryMessage(Context context,
                               String day,
                               String careObjectId,
                               OnSuccessListener2data listener);

        /**
         * Takes only the content string, with no careObjectId, unlike the other two Model calls.
         */
        void senfText(Context context, String content, OnSuccessListener2data listener);

        void sendImage(Context context,
                       RequestBody careObjectId,
                       RequestBody recordId,
                       RequestBody fileType,
                       RequestBody shareInfo,
                       MultipartBody.Part body,
                       OnSuccessListener2data listener);
    }


    //Presenter
    public interface Presenter {
        void getHistoryMessage(); //获取历史记录

        void sendText(); //发送文字

        void sendImage(int position,
                       int duration,
                       String type,
                       File file);//发送图片
    }
}
