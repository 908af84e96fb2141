/*
 * Contract for paged life-statistics detail and for attaching a file to a record.
 * Presenter.getLifeDetail takes int paging values and a LinearLayout, while Model.getLifeDetail
 * takes every paging value as a String, so the page number and size are converted before that
 * call. ViewgetLifeDetail.setDetailData takes a LinearLayout together with the page values. Model
 * also declares saveMesBean, getSaveMesBean and mesHaveSave, all keyed by a type string and
 * working on a LifeStatisticsReqData.BodyBean.
 */
package com.valrovex.business.mvp.contract;

import android.content.Context;
import android.widget.LinearLayout;

import com.valrovex.appbase.basemvp.IBaseLoading;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.business.base.bean.reqbean.LifeStatisticsReqData;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface LifeStatisticsContract {

public interface Presenter {

    void getLifeDetail(int page,
                       LinearLayout linearLayout,
                       String careObjectId,
                       String type,
                       int pageNum,
                       String time,
                       String lleTime);

}

public interface Model {
    //获取生活详情
    void getLifeDetail(Context context,
                       String careObjectId,
                       String type,
                       String isFirstordMore,
                       String pageNum,
                       String pageSize,
                       String time,
                       String lleTime,
                       OnSuccessListener2data listener);

    /**
     * Sends one multipart file part, with careObjectId, recordId and type each wrapped as a
     * RequestBody.
     */
    void contactInteractive(Context context,

                            MultipartBody.Part file,
                            RequestBody careObjectId,
                            RequestBody recordId,
                            RequestBody type,
                            OnSuccessListener2data listener);

    LifeStatisticsReqData.BodyBean  getSaveMesBean(String type);

    void saveMesBean(String type, LifeStatisticsReqData.BodyBean bodyBeans);

    boolean  mesHaveSave(String type);
}

public interface  View extends IBaseLoading {



}

    //view
    public interface  ViewgetLifeDetail extends IBaseLoading {



        //获取看护对象id
        String getCareObjectId();

        //设置信息
        void setDetailData(List<LifeStatisticsReqData.BodyBean> bodyBean, int
                Page, LinearLayout linearLayout, int pageNumg);



        String getCareObjectName();
    }


}
