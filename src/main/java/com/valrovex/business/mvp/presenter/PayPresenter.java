/*
 * Drives the payment screens. Each public method shows a loading dialog, asks PayModel for a
 * network call, and turns the reply status into view actions in its callback. Every callback
 * treats the reply the same way: a CODE_402 status hands off to ToLogin and stops, CODE_200 goes
 * on to read the body, and any other status or a getFailOrToast call shows the message as a toast.
 * The three constructors each fill a different set of views, so a method only works on an instance
 * built with the view it uses. Alipay order numbers are kept on the view and read back for the
 * status query, while the WeChat order id passes through the static orderId field.
 */
package com.valrovex.business.mvp.presenter;

import com.valrovex.appbase.bean.config.NetWorkConfig;
import com.valrovex.appbase.bean.config.PayConfig;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.tools.util.ToLogin;
import com.valrovex.appbase.tools.util.UserUtils;
import com.valrovex.business.base.bean.reqbean.AlipayReqData;
import com.valrovex.business.base.bean.reqbean.AsycCallbackWechat;
import com.valrovex.business.base.bean.reqbean.CareAccountReqData;
import com.valrovex.business.base.bean.reqbean.DeviceFeeReqData;
import com.valrovex.business.base.bean.reqbean.WechatPayReqData;
import com.valrovex.business.mvp.contract.PayContract;
import com.valrovex.business.mvp.model.PayModel;

import java.util.HashMap;
import java.util.Map;

public class PayPresenter implements PayContract.Presenter {
    private final PayContract.Model model;
    /**
     * Set only by the one-argument ViewWxIsOk constructor, and read only by asycCallbackWechat.
     */
    private PayContract.ViewWxIsOk viewWxIsOk;
    /**
     * viewAnnualFee and viewCareAccount are set together by the two-argument constructor.
     * getAnnualFee uses the first; getCareAccount and sendInvite use the second.
     */
    private PayContract.ViewAnnualFee viewAnnualFee;
    private PayContract.ViewCareAccount viewCareAccount;
    /**
     * Used by createOrderForAlipay, asycCallback, getOrderWechat and createOrder. It stays null
     * when either of the other two constructors is used.
     */
    private PayContract.View view;
    /**
     * Static, so every PayPresenter shares it. getOrderWechat, and createOrder with payType "2",
     * write the WeChat order id here, and asycCallbackWechat reads it, even on an instance built
     * for ViewWxIsOk. It is null until a WeChat order has been created, and each new order
     * overwrites it.
     */
    public static String orderId;


    public PayPresenter(PayContract.ViewWxIsOk viewWxIsOk) {
        this.viewWxIsOk = viewWxIsOk;
        model = new PayModel();
    }

    public PayPresenter(PayContract.ViewAnnualFee viewAnnualFee, PayContract.ViewCareAccount viewCareAccount) {
        this.viewAnnualFee = viewAnnualFee;
        this.viewCareAccount = viewCareAccount;
        model = new PayModel();
    }

    public PayPresenter(PayContract.View view) {
        this.view = view;
        model = new PayModel();
    }

    @Override
    public void createOrderForAlipay() {
        view.showLoading(view.getContext(), "请稍后", false, false);
        // Sends the same request as getOrderWechat, with identical arguments; only the reply
        // handling differs. The reply type exposes both an Alipay and a WeChat order, and this
        // method reads only the Alipay one.
        model.createOrder(view.getOrder(), "1", "", view.getUserAccount(), view.getPayJpushRecordId(), view.getContext(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object o) {
                WechatPayReqData data = (WechatPayReqData) o;
                // The checks run in this order in every callback here, so a 402 reply returns
                // before getBody() is ever called.
                if (data.getStatus().equals(NetWorkConfig.CODE_402)){
                    ToLogin.INSTANCE.toLogin(true);
                    view.hideLoading();
                    return;
                }
                if (data.getStatus().equals(NetWorkConfig.CODE_200)){
                    // startPayAlipay receives the signed order string. setOrderNum keeps the order
                    // number on the view so that asycCallback can send it back later through
                    // getOrderNum.
                    view.startPayAlipay(data.getBody().getAlipayOrder().getSign());
                    view.setOrderNum(data.getBody().getAlipayOrder().getOrderNum());
                }else {
                    view.showToast(data.getMsg());
                }
                view.hideLoading();
            }

            // Called instead of getSuccess and only carries a message. The message is toasted and
            // the dialog closed, the same fallback every method here uses.
            @Override
            public void getFailOrToast(String message) {
                view.showToast(message);
                view.hideLoading();
            }
        });
    }

    @Override
    public void asycCallback() {
        view.showLoading(view.getContext(),"请稍后",false,false);
        // Queries the outcome of the Alipay order whose number setOrderNum stored on the view.
        model.asycCallbackAlipay(view.getOrderNum(), view.getContext(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object o) {
                // Runs before the status check, so the cached payment is dropped on every reply
                // that reaches getSuccess, including 402 and error statuses. It is not dropped
                // when getFailOrToast is called.
                view.delCachePay();
                AlipayReqData data = (AlipayReqData) o;
                if (data.getStatus().equals(NetWorkConfig.CODE_402)){
                    ToLogin.INSTANCE.toLogin(true);
                    view.hideLoading();
                    return;
                }
                if (data.getStatus().equals(NetWorkConfig.CODE_200)){
                    // Status 1 calls noResponseForAlipay, 2 calls successForAlipay and 3 calls
                    // failedForAlipay. Any other value only closes the dialog.
                    if (data.getBody().getOrderStatus()==1)view.noResponseForAlipay();
                    else if (data.getBody().getOrderStatus()==2)view.successForAlipay();
                    else if (data.getBody().getOrderStatus()==3)view.failedForAlipay();
                }else {
                    view.showToast(data.getMsg());
                }
                view.hideLoading();
            }

            @Override
            public void getFailOrToast(String message) {
                view.showToast(message);
                view.hideLoading();
            }
        });
    }

    @Override
    public void getOrderWechat() {
        view.showLoading(view.getContext(),"请稍后",false,false);
        model.createOrder(view.getOrder(), "1", "", view.getUserAccount(), view.getPayJpushRecordId(), view.getContext(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object o) {
                WechatPayReqData data = (WechatPayReqData) o;
                if (data.getStatus().equals(NetWorkConfig.CODE_402)){
                    ToLogin.INSTANCE.toLogin(true);
                    view.hideLoading();
                    return;
                }
                if (data.getStatus().equals(NetWorkConfig.CODE_200)){
                    // Builds the argument for startPayWechat from the seven WeChat order fields,
                    // keyed by the names the map carries. getPackageX goes under the key
                    // "package".
                    Map<String, String> map = new HashMap<>();
                    map.put("package", data.getBody().getWeChatOrder().getPackageX());
                    map.put("appid", data.getBody().getWeChatOrder().getAppid());
                    map.put("sign", data.getBody().getWeChatOrder().getSign());
                    map.put("partnerid", data.getBody().getWeChatOrder().getPartnerid());
                    map.put("prepayid", data.getBody().getWeChatOrder().getPrepayid());
                    map.put("noncestr", data.getBody().getWeChatOrder().getNoncestr());
                    map.put("timestamp", data.getBody().getWeChatOrder().getTimestamp());
                    // Stored in the static field so asycCallbackWechat can query this order later,
                    // even from another presenter instance.
                    orderId=data.getBody().getWeChatOrder().getOrderId();
                    view.startPayWechat(map);
                }else {
                    view.showToast(data.getMsg());
                }
                view.hideLoading();
            }

            @Override
            public void getFailOrToast(String message) {
                view.showToast(message);
                view.hideLoading();

            }
        });
    }

    @Override
    public void asycCallbackWechat() {
        viewWxIsOk.showLoading(viewWxIsOk.getContext(),"请稍后",false,false);
        // Reads the static orderId, so getOrderWechat or a WeChat createOrder must have succeeded
        // first. Until then the value sent is null.
        model.asycCallbackWechat(orderId,viewWxIsOk.getContext(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object o) {
                // Cleared before the status is checked, as in asycCallback.
                viewWxIsOk.delCachePay();
                AsycCallbackWechat asycCallbackWechat = (AsycCallbackWechat) o;
                if (asycCallbackWechat.getStatus().equals(NetWorkConfig.CODE_402)){
                    ToLogin.INSTANCE.toLogin(true);
                    viewWxIsOk.hideLoading();
                    return;
                }
                if (asycCallbackWechat.getStatus().equals(NetWorkConfig.CODE_200)){
                    // Only the first entry of the returned data list is read, so the list must
                    // hold at least one entry. A status matching none of the three PayConfig
                    // constants only closes the dialog.
                    if (asycCallbackWechat.getBody().getData().get(0).getOrderStatus()== PayConfig.WECHAT_PAY_NORESPONSE)viewWxIsOk.toWxNoResponse();
                    else if (asycCallbackWechat.getBody().getData().get(0).getOrderStatus()==PayConfig.WECHAT_PAY_FAILED)viewWxIsOk.toWxFail();
                     else if (asycCallbackWechat.getBody().getData().get(0).getOrderStatus()==PayConfig.WECHAT_PAY_SUCCESS)viewWxIsOk.payWechatSuccess();
                }else viewWxIsOk.showToast(asycCallbackWechat.getMsg());
                viewWxIsOk.hideLoading();
            }
            @Override
            public void getFailOrToast(String message) {
                viewWxIsOk.showToast(message);
                viewWxIsOk.hideLoading();

            }
        });
    }

    @Override
    public void getAnnualFee() {
        // Opens no loading dialog, so neither callback closes one, and a 402 reply only redirects.
        model.getAnnualFee(viewAnnualFee.getContext(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object o) {
                DeviceFeeReqData data = (DeviceFeeReqData) o;
                if (data.getStatus().equals(NetWorkConfig.CODE_402)){
                    ToLogin.INSTANCE.toLogin(true);
                    return;
                }
                if (data.getStatus().equals(NetWorkConfig.CODE_200)){
                    // Clears the view's list before adding, so each call replaces the shown fees
                    // rather than appending to them. The adapter is then notified once.
                    viewAnnualFee.getList().clear();
                    viewAnnualFee.getList().addAll(data.getBody().getData());
                    viewAnnualFee.adapterNotifyed();
                }else viewAnnualFee.showToast(data.getMsg());
            }

            @Override
            public void getFailOrToast(String message) {
                viewAnnualFee.showToast(message);
            }
        });
    }

    @Override
    public void getCareAccount() {
        viewCareAccount.showLoading(viewCareAccount.getContext(),"请稍后",false,false);
        this.model.getCareAccount(this.viewCareAccount.getContext(), viewCareAccount.careObjectIdList(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object o) {
                CareAccountReqData data = (CareAccountReqData) o;
                if (data.getStatus().equals(NetWorkConfig.CODE_402)){
                    ToLogin.INSTANCE.toLogin(true);
                    viewCareAccount.hideLoading();
                    return;
                }
                if (data.getStatus().equals(NetWorkConfig.CODE_200)){
                    // Here the dialog is closed inside each branch rather than once after the
                    // status checks.
                    viewCareAccount.hideLoading();
                    viewCareAccount.setAccountList(data.getBody().getAccountList());
                }else {
                    viewCareAccount.hideLoading();
                    viewCareAccount.showToast(data.getMsg());
                }
            }

            @Override
            public void getFailOrToast(String message) {
                viewCareAccount.hideLoading();
                viewCareAccount.showToast(message);
            }
        });
    }

    @Override
    public void sendInvite(String phoneNumber,String carerName, String codeType, String codeCont) {
        viewCareAccount.showLoading(viewCareAccount.getContext(),"请稍后",false,false);
        // The display name from UserUtils is sent in the orgName position. carerName is not sent
        // at all; it only reaches inviteSuccess when the reply is CODE_200.
        String orgName = UserUtils.getDisPalyName();
        this.model.sendInvite(viewCareAccount.getContext(),phoneNumber,orgName,codeType,codeCont, new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object o) {
                BaseReqDataT data = (BaseReqDataT) o;
                if (data.getStatus().equals(NetWorkConfig.CODE_402)){
                    ToLogin.INSTANCE.toLogin(true);
                    viewCareAccount.hideLoading();
                    return;
                }
                if (data.getStatus().equals(NetWorkConfig.CODE_200)){
                    viewCareAccount.hideLoading();
                    viewCareAccount.inviteSuccess(carerName);
                }else {
                    viewCareAccount.hideLoading();
                    viewCareAccount.showToast(data.getMsg());
                }
            }
            @Override
            public void getFailOrToast(String message) {
                viewCareAccount.hideLoading();
                viewCareAccount.showToast(message);
            }
        });
    }

    @Override
    public void createOrder(String payType) {
        view.showLoading(view.getContext(),"请稍后",false,false);
        // Uses createOrderForPolice with the view's care object id instead of createOrder. One
        // reply holds both payment parts, and payType chooses which part is read.
        model.createOrderForPolice(view.getOrder(), view.getUserAccount(), view.getCareobjectId(), view.getContext(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object o) {
                WechatPayReqData data = (WechatPayReqData) o;
                if (data.getStatus().equals(NetWorkConfig.CODE_402)){
                    ToLogin.INSTANCE.toLogin(true);
                    view.hideLoading();
                    return;
                }
                if (data.getStatus().equals(NetWorkConfig.CODE_200)){
                    view.hideLoading();
                    // "2" selects WeChat Pay, anything else Alipay
                    if (payType.equals("2")){
                        Map<String, String> map = new HashMap<>();
                        map.put("package", data.getBody().getWeChatOrder().getPackageX());
                        map.put("appid", data.getBody().getWeChatOrder().getAppid());
                        map.put("sign", data.getBody().getWeChatOrder().getSign());
                        map.put("partnerid", data.getBody().getWeChatOrder().getPartnerid());
                        map.put("prepayid", data.getBody().getWeChatOrder().getPrepayid());
                        map.put("noncestr", data.getBody().getWeChatOrder().getNoncestr());
                        map.put("timestamp", data.getBody().getWeChatOrder().getTimestamp());
                        // Same static hand-off as getOrderWechat, so asycCallbackWechat can query
                        // this order.
                        orderId=data.getBody().getWeChatOrder().getOrderId();
                        view.startPayWechat(map);
                    }else {
                        view.startPayAlipay(data.getBody().getAlipayOrder().getSign());
                        // As in createOrderForAlipay, the order number is kept on the view for
                        // asycCallback.
                        view.setOrderNum(data.getBody().getAlipayOrder().getOrderNum());
                    }
                }else if (data.getStatus().equals(NetWorkConfig.CODE_202)){
                    // A CODE_202 reply passes the status string itself, not the message, to
                    // createOrderNumError, and no toast is shown.
                    view.createOrderNumError(data.getStatus());
                }else {
                    view.showToast(data.getMsg());
                }
                view.hideLoading();
            }

            @Override
            public void getFailOrToast(String message) {
                view.showToast(message);
                view.hideLoading();

            }
        });
    }
}
