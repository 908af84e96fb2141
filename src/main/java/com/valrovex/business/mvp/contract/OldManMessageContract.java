/*
 * Looks up a person by ID card number: ViewGetMessageByCardId supplies the idNumber that
 * Model.getOldManMessageByCardId takes, and setMessage receives an OldmanData.
 * ViewGetOldManSetingMessage only exposes a careObjectId.
 */
package com.valrovex.business.mvp.contract;

import android.content.Context;

import com.valrovex.appbase.basemvp.IBaseLoading;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.business.base.bean.reqbean.OldmanData;

public interface OldManMessageContract {

public interface Presenter {

    void getOldmanMessageByCardId();

}

public interface Model {
    //根据身份证号获取老人信息
    void getOldManMessageByCardId(Context context,

                                  String idNumber,
                          OnSuccessListener2data listener);

}

public interface  ViewGetOldManSetingMessage extends IBaseLoading {

    //获取看护对象id
    String getCareObjectId();

}

    //view
    public interface  ViewGetMessageByCardId extends IBaseLoading {

        //获取身份证号
        String getIdNumber();

        //设置数据
        void setMessage(OldmanData dataBean);

    }
}
