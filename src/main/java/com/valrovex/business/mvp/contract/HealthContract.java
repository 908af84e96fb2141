/*
 * Fetches health data for one care object: Model.getHealthData takes the careObjectId that ViewGet
 * can supply, and ViewGet.setHealthData receives a HealthStatueReqData.BodyBean.
 */
package com.valrovex.business.mvp.contract;

import android.content.Context;

import com.valrovex.appbase.basemvp.IBaseLoading;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.business.base.bean.reqbean.HealthStatueReqData;

public interface HealthContract {

public interface Presenter {

    void getHealthData();

}

public interface Model {
    //获取健康数据
    void getHealthData(Context context,
                      String careObjectId,
                       OnSuccessListener2data listener);
}

public interface  ViewGet extends IBaseLoading {

    //获取看护对象id
    String getCareObjectId();

    //设置数据
    void setHealthData(HealthStatueReqData.BodyBean bodyBean);

}

}
