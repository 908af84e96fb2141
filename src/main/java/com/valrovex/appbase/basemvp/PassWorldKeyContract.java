/*
 * Groups the MVP roles for the key feature: a view that creates and shares a key, a view that
 * queries a key, a presenter with one action for each view, and a model that runs each network
 * call and reports back through an OnSuccessListener2data.
 */
package com.valrovex.appbase.basemvp;

import android.content.Context;

import com.valrovex.appbase.bean.reqbean.AnalysisPassWordKeyReqData;
import com.valrovex.appbase.listener.OnSuccessListener2data;

import java.util.List;

public interface PassWorldKeyContract {
    //View显示能力
    interface View_CreatePassWorldKey extends IBaseLoading {
        //分享密码钥匙
        void startShare();

        String careObjectId();

        /**
         * Returns a String, but the presenter ignores the result.
         */
        String setPassWorldKey(String passWorldKey);
    }

    interface View_InquirePassWorldKey extends IBaseLoading {
        //密码钥匙结果
        String getPassWorldKey();

        void setKeyDataList(List<AnalysisPassWordKeyReqData.BodyBean> body);

        void analysPassFinish();
    }

    //presenter
    interface Presenter {
        void createPassWorldKey();

        void anaiPassWorldKey();
    }

    //model
    interface Model {
        void createPassWorldkey(Context context, String careObjectId,
                                OnSuccessListener2data listener2data);

        void analysisPassWorldKey(Context context, String command, OnSuccessListener2data listener2data);
    }
}
