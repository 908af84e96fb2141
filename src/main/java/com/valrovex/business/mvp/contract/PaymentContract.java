/*
 * Pages through renewal payment history: Model.getPaymentRecordHistory takes a careObjectId, a
 * first-or-next-page string, and int pageNum and pageSize. ViewPaymentRecord supplies the page
 * values and accepts a RenewalHistoryAdapter over a list of
 * RenewalHistoryReqData.BodyBean.OrderBean.
 */
package com.valrovex.business.mvp.contract;

import android.content.Context;

import com.valrovex.appbase.basemvp.IBaseLoading;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.business.base.bean.reqbean.RenewalHistoryReqData;
import com.valrovex.business.ui.mainbusiness.adapter.RenewalHistoryAdapter;

import java.util.List;

public interface PaymentContract {

public interface Presenter {

    void getPaymentRecordHistory();

}

public interface Model {
    /**
     * pageNum and pageSize are ints here, matching getCurrentPage and getPageSize on the view,
     * while the first-or-next choice travels as the isFirstordNextPage string.
     */
    void getPaymentRecordHistory(Context context,

                       String careObjectId,

                                   String isFirstordNextPage,

                                   int pageNum,

                                   int pageSize,
                       OnSuccessListener2data listener);

}

public interface  ViewPaymentRecord extends IBaseLoading {

    //获取家庭id
    String getFamilyId();

    int getPageSize();

    int getCurrentPage();

    void setTotalPageZie(int totalPage);

    void adapterNotifyed();

    void setAdapter(RenewalHistoryAdapter renewalHistoryAdapter);

    List<RenewalHistoryReqData.BodyBean.OrderBean>  getList();

    void  dataIsEmpty();

}

}
