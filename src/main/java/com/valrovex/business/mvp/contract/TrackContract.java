/*
 * Declares the MVP contract for a care object's track screens: the presenter actions, several
 * narrow view interfaces each serving one flow (track paging, real-time tracking, read-all,
 * contact interaction), and one Model. Each Model call takes a Context, returns nothing, and
 * reports back through an OnSuccessListener2data callback. Every view interface here extends
 * IBaseLoading. The view getters expose the values the Model calls need but the Presenter methods
 * do not take as arguments, such as care object id, page size and type.
 */
package com.valrovex.business.mvp.contract;

import android.content.Context;

import com.valrovex.appbase.basemvp.IBaseLoading;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.business.base.bean.reqbean.GuardResBean;
import com.valrovex.business.base.bean.reqbean.TrackViewReqData;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface TrackContract {

    /**
     * Each action takes only paging flags or one string; the care object id and the other Model
     * arguments are not passed here, so an implementation must get them elsewhere, for example
     * from a view's getters.
     */
    interface Presenter{
        //顾虑轨迹
        void getTrackRecordByCareObjectId(int currentPage,boolean refreshOrLoadMore,boolean first);
        //实时轨迹
        void realTimeTrack(String actionType);
        //获取旧设备
        void getOldDevice(String terDeviceId);
        //一键已读
        void readAll();
    }

    interface View extends IBaseLoading {
        String getCareObjectId();
        String getStartTime();
    }


    /**
     * View for the paged track list. getCurrentPage, getPageSize, getCareObjectId and getType line
     * up with the currentPage, pageSize, careObjectId and type arguments of
     * Model.getTrackRecordByCareobjectId. setList, setTotalCount, loadError, loadComplete and
     * dataIsEmpty are the outcomes a response can be reported as.
     */
    interface ViewgetTrackRecord extends IBaseLoading{
        int getCurrentPage();
        int getPageSize();
        String getCareObjectId();

        /**
         * @param currentPage
         * @param pageSize
         * @param previousPageOrNextPage  是否有上一页下一页
         * @param totalDistance   总里程
         * @param totalTime       总时长
         * @param recordCount     轨迹数量
         * @param dayRecordFirst  关注轨迹 0：最新一天  >0 该条记录是之前的一天
         */
        void setList(List<GuardResBean.BodyBean.ListBean> track, int currentPage, int pageSize,
                     boolean previousPageOrNextPage, double totalDistance, long totalTime,
                     int recordCount, int dayRecordFirst, int callbackType, String careobjectName, boolean isOldDevice, long lastTime);
        void setTrackStatue(int currentPage, String careObjectId);
        int getType();
        void setTotalCount(int totalCount);
        void loadError();
        //刷新或者加载更多加载完成回调
        void loadComplete();
        void dataIsEmpty();
        String getCareObjectName();
    }

    /**
     * View for the real-time track request; getActionType supplies the same actionType string that
     * Model.realTimeTrack takes, and showOldDeviceDialog and isHasOpend each receive a message
     * string.
     */
    interface RealTimeTrack extends IBaseLoading{
        String   getCareObjectId();
        String   getActionType();
        void startDrxFind();
        void openSuccess();
        void showOldDeviceDialog(String msg);
        void isHasOpend(String msg);
    }

    interface ViewReadAll extends IBaseLoading{
        String getCareObjectId();

        void readAllAuccess();
    }

    interface viewContactInteractivite extends IBaseLoading{
        File getFile();
        String getCareobjectId();
        String getRecordType();
        String getRecordContent();
        String getTimeLength();
        String getTrackId();
        void updateAlarmDbCotent(String interactId, TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean interactiveList);
        void addTrackInteractiveList(TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean bean);
        boolean admin();
        void contactSuccess();
        void contactFailed(String msg);
    }

    interface Model{
        void getTrackRecordByCareobjectId(Context context, String careObjectId, int currentPage, int pageSize, int type, OnSuccessListener2data onSuccessListener2data);
        void getNotNewestDevice(Context context, String careobjectId, OnSuccessListener2data onSuccessListener2data);
        void realTimeTrack(Context context, String careObjectId, String actionType, OnSuccessListener2data onSuccessListener2data);
        void readAll(Context context, String careObjectId, OnSuccessListener2data onSuccessListener2data);

        /**
         * Every form field, including width, height and the admin flag, arrives as an okhttp
         * RequestBody and the file as a MultipartBody.Part, so a caller must wrap the String and
         * File values from viewContactInteractivite before calling.
         */
        void contactInteractive(Context context, RequestBody trackIdRequest, RequestBody recordTypeRequest,
                                RequestBody recordContentRequest, RequestBody timeLengthRequest,
                                MultipartBody.Part file, RequestBody careObjectIdRequest,
                                RequestBody isAdminRequest,
                                RequestBody widthRequest,
                                RequestBody heightRequest,
                                OnSuccessListener2data onSuccessListener2data);
    }

}
