/*
 * Loads contacts for a care object: Presenter.getConnactData takes no arguments, ViewGetConnacts
 * supplies the careObjectId that Model.getContacts takes, and setData receives a
 * ContactAccountReqData.BodyBean. Viewget separately exposes a list of
 * OldManMessageReqData.BodyBean.DataBean.
 */
package com.valrovex.business.mvp.contract;

import android.content.Context;

import com.valrovex.appbase.basemvp.IBaseLoading;
import com.valrovex.appbase.bean.reqbean.OldManMessageReqData;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.business.base.bean.reqbean.ContactAccountReqData;

import java.util.List;

public interface OldManContract {

public interface Presenter {

    void getConnactData();

}

public interface Model {
    //获取联系人信息
    void getContacts(Context context,

                          String careObjectId,
                          OnSuccessListener2data listener);
}

public interface  Viewget extends IBaseLoading {

    List<OldManMessageReqData.BodyBean.DataBean> listBeen();
 }

    //view
    public interface  ViewGetConnacts extends IBaseLoading {

        //获取看护对象id
        String getCareObjectId();

        //设置数据
        void setData(ContactAccountReqData.BodyBean dataBeen);

    }


}
