/*
 * Contract for removing a care object. Presenter exposes cancleFollowCareObject, and Model offers
 * both cancleFollowCareObject and deleteOldManByCareObjectId, each keyed by a careObjectId and
 * answering through an OnSuccessListener2data. Two views report back: View supplies a relation id
 * and a File, ViewDelete supplies the careObjectId, and both receive deleteSuccess.
 */
package com.valrovex.business.mvp.contract;

import android.content.Context;

import com.valrovex.appbase.basemvp.IBaseLoading;
import com.valrovex.appbase.listener.OnSuccessListener2data;

import java.io.File;

public interface CareElderContract {

public interface Presenter {

    void cancleFollowCareObject();
}

public interface Model {
    //取消关注看护对象
    void cancleFollowCareObject(Context context,

                          String careObjectId,
                          OnSuccessListener2data listener);

    void deleteOldManByCareObjectId(Context context,

                                    String careObjectId,
                                    OnSuccessListener2data listener);
}

public interface  View extends IBaseLoading {

       //获取需要删除的id
    String getReleationId();

    //删除成功回调
    void deleteSuccess();

    //获取文件
    File getFile();
}

    //view
    public interface  ViewDelete extends IBaseLoading {

        //获取需要删除的id
        String getCareObjectId();

        //删除成功回调
        void deleteSuccess();

    }


}
