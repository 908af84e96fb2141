/*
 * Contract for paying an annual fee by Alipay or WeChat and for inviting a care account. The
 * Presenter covers fetching the annual fee list, creating orders, the asycCallback pair for the
 * two payment channels, getting care accounts and sending an invite. Model calls carry order
 * number, careobjectId, userAccount and fee as strings, together with a Context and an
 * OnSuccessListener2data. Four views split the screen work: View for ordering and launching
 * payment, ViewAnnualFee for the AnnualfeeAdapter and its fee list, ViewCareAccount for accounts
 * and inviteSuccess, and ViewWxIsOk for the WeChat outcome.
 */
package com.valrovex.business.mvp.contract;

import android.content.Context;

import com.valrovex.appbase.basemvp.IBaseLoading;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.business.base.bean.reqbean.CareAccountReqData;
import com.valrovex.business.base.bean.reqbean.DeviceFeeReqData;
import com.valrovex.business.ui.mainbusiness.adapter.AnnualfeeAdapter;

import java.util.List;
import java.util.Map;

public interface PayContract {

public interface Presenter {

    void getAnnualFee();

    void asycCallback();

    void asycCallbackWechat();

    void createOrder(String payjpushRecordId);

    void  createOrderForAlipay();

    void sendInvite(String careobjectId, String userAccount, String device, String order);

    void getCareAccount();

    void getOrderWechat();

}

public interface Model {
    void getAnnualFee(Context context,

                        OnSuccessListener2data listener);

    void asycCallbackAlipay(String OrderNum,
                       Context context,
                       OnSuccessListener2data listener);

    void asycCallbackWechat(String OrderNum,
                            Context context,
                            OnSuccessListener2data listener);

    /**
     * jpushRecordId comes first and has the same role as the payjpushRecordId argument of
     * Presenter.createOrder and View.getPayJpushRecordId; payType and Annuafee are passed as
     * strings.
     */
    void createOrder(String jpushRecordId,
                     String careobjectId,
                     String userAccount,
                     String payType,
                     String Annuafee,
                     Context context,
                     OnSuccessListener2data listener);

    void sendInvite(Context context,
                    String careobjectId,
                    String userAccount,
                    String Annuafee,
                    String remark,
                    OnSuccessListener2data listener);

    //获取独享式的帐号
    void getCareAccount(Context context,
                        String careobjectId,
                        OnSuccessListener2data listener);

    void  createOrderForPolice(String careobjectId,
                               String userAccount,
                               String orderNum,
                               Context context,
                               OnSuccessListener2data listener);
}

public interface  View extends IBaseLoading {

    String getOrder();

    String getDevice();

    String getUserAccount();

    String getCareobjectId();

    String  getOrderNum();

    /**
     * Alipay payment starts from one sign string, while startPayWechat takes a map of fields, so
     * the two channels give the view order data in different shapes.
     */
    void startPayAlipay(String sign);

    void startPayWechat(Map<String, String> mapData);

    void failedForAlipay();

    void  successForAlipay();

    void  noResponseForAlipay();

    String getPayJpushRecordId();

    void setOrderNum(String orderNum);

    void  createOrderNumError(String msg);

    /**
     * Also declared on ViewWxIsOk, so both the Alipay view and the WeChat view offer this call.
     */
    void delCachePay();

}

    public interface  ViewAnnualFee extends IBaseLoading {

        void setAdapter(AnnualfeeAdapter annualfeeAdapter);

        AnnualfeeAdapter getAnnualfeeAdapter();

        void  adapterNotifyed();

        List<DeviceFeeReqData.BodyBean.DataBean> getList();
    }

    //获取独享式帐号的信息
    public interface  ViewCareAccount extends IBaseLoading {

        //设置数据
        void setAccountList(List<CareAccountReqData.BodyBean.AccountListBean> accountListBeen);

        //获取看护对象id列表
        String  careObjectIdList();

        void inviteSuccess(String oderNum);
    }

    //微信充值
    public interface  ViewWxIsOk extends IBaseLoading {

        void  payWechatSuccess();

        void toWxFail();

        void toWxNoResponse();

        void delCachePay();
    }
}
