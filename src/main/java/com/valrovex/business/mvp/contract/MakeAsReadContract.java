/*
 * Marks one record as read: ViewMarkAsRead supplies the recordId that Model.makeAsRead takes, and
 * makeAsReadSuccess reports the outcome.
 */
package com.valrovex.business.mvp.contract;

import android.content.Context;

import com.valrovex.appbase.basemvp.IBaseLoading;
import com.valrovex.appbase.listener.OnSuccessListener2data;

//使得消息变为已读
public interface MakeAsReadContract {

public interface Presenter {

    void makeAsRead();


}

public interface Model {
    //将消息标记为已读
    void  makeAsRead(Context context,
                     String recordId,
                     OnSuccessListener2data listener);
}

public interface  ViewMarkAsRead extends IBaseLoading {

    //获取需要标记的id
    String getRecordId();
    //标记成功回调
    void makeAsReadSuccess();
}

}
