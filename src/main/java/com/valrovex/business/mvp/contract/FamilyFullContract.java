/*
 * Pairs two flows, reading family information and deleting a member, each with its own view.
 * Presenter calls take no arguments; Viewdelete offers getReleationId, matching the releationId
 * parameter of Model.deleteOldman, and ViewGetFamilyMessage offers getCareobjectId for
 * Model.getFamilyMessage. Fetched items reach the screen through setFamilyMessage as a list of
 * FamilyMessageReqData.BodyBean.DataBean.
 */
package com.valrovex.business.mvp.contract;

import android.content.Context;

import com.valrovex.appbase.basemvp.IBaseLoading;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqData;

import java.util.List;

public interface FamilyFullContract {

public interface Presenter {

    void deleteMan();

    void getFamilyMessage();


}

public interface Model {
    //获取家庭信息信息
    void getFamilyMessage(Context context,

                          String careObjectId,
                          OnSuccessListener2data listener);

    void deleteOldman(Context context,

                      String releationId,
                      OnSuccessListener2data listener);
}

public interface  Viewdelete extends IBaseLoading {

    //获取需要删除的id
    String getReleationId();

    //删除成功回调
    void deleteSuccess();

}

public interface  ViewGetFamilyMessage extends IBaseLoading {

    //获取看护对象id
    String getCareobjectId();

    //设置数据
    void setFamilyMessage(List<FamilyMessageReqData.BodyBean.DataBean> dataBeen);

}

}
