/*
 * Sends payment-related requests through a PayApi service and reports each outcome to an
 * OnSuccessListener2data. Every method follows one path: build a fresh PayApi from
 * RetrofitServiceBuilder and, if that yields null, report the wangluolianjieshibai string through
 * getFailOrToast at once on the calling thread. Otherwise the method subscribes to the API call on
 * a new thread, observes on the Android main thread, and passes the response bean to getSuccess or
 * the throwable's message to getFailOrToast. The class holds no fields, so its calls share no
 * state and need no particular order.
 */
package com.valrovex.business.mvp.model;

import android.content.Context;

import com.valrovex.appbase.basemvp.BaseSubscriber;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.network.RetrofitServiceBuilder;
import com.valrovex.business.R;
import com.valrovex.business.api.PayApi;
import com.valrovex.business.base.bean.reqbean.AlipayReqData;
import com.valrovex.business.base.bean.reqbean.AsycCallbackWechat;
import com.valrovex.business.base.bean.reqbean.CareAccountReqData;
import com.valrovex.business.base.bean.reqbean.DeviceFeeReqData;
import com.valrovex.business.base.bean.reqbean.WechatPayReqData;
import com.valrovex.business.mvp.contract.PayContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PayModel implements PayContract.Model{
    @Override
    public void createOrder(String deviceMacPt, String carePayId, String userPayId, String amountPt, String attachPt, Context context, OnSuccessListener2data onSuccessListener2data) {
        // A new service object is built on every call rather than kept in a field, so each request
        // stands alone.
        PayApi payApi = new RetrofitServiceBuilder.Builder(PayApi.class).create().createService();
        // createService can yield null; this guard turns that case into a failure callback instead
        // of a NullPointerException on the chained call below.
        if (payApi != null){
            // Every '=' in deviceMacPt is rewritten as ':' before sending, so AA=BB=CC goes out as
            // AA:BB:CC, while the other arguments pass unchanged. subscribeOn starts the request
            // on a new thread and observeOn moves both callbacks to the main thread, so the
            // listener may touch views.
            payApi.createOrder(deviceMacPt.replace("=",":"),carePayId,userPayId,amountPt,attachPt).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<WechatPayReqData>() {
                @Override
                public void onError(Throwable t) {
                    // Only the throwable's message reaches the listener, not the exception itself,
                    // and that message is null when the throwable carries none.
                    onSuccessListener2data.getFailOrToast(t.getMessage());
                }

                @Override
                public void onNext(WechatPayReqData wechatPayReqData) {
                    // The parsed bean goes to the listener untouched; no field of the response is
                    // checked here, so any judging of the reply falls to the listener.
                    onSuccessListener2data.getSuccess(wechatPayReqData);
                }
            });
        }else {
            // This failure is reported synchronously, before the method returns and on the
            // caller's thread, unlike the results of a request that was actually sent.
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }

    @Override
    public void createOrderForPolice(String deviceMacPt, String orderId, String operateData, Context context, OnSuccessListener2data onSuccessListener2data) {
        PayApi payApi = new RetrofitServiceBuilder.Builder(PayApi.class).create().createService();
        if (payApi != null){
            // Applies the same '=' to ':' rewrite as createOrder; orderId and operateData pass
            // unchanged, and the reply is parsed into the same WechatPayReqData type.
            payApi.createOrderForPolice(deviceMacPt.replace("=",":"),orderId,operateData).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<WechatPayReqData>() {
                @Override
                public void onError(Throwable t) {
                    onSuccessListener2data.getFailOrToast(t.getMessage());
                }

                @Override
                public void onNext(WechatPayReqData wechatPayReqData) {
                    onSuccessListener2data.getSuccess(wechatPayReqData);
                }
            });
        }else {
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }

    @Override
    public void asycCallbackWechat(String deviceMacPt, Context context, OnSuccessListener2data onSuccessListener2data) {
        PayApi payApi = new RetrofitServiceBuilder.Builder(PayApi.class).create().createService();
        if (payApi != null){
            // deviceMacPt is sent unchanged here, without the '=' to ':' rewrite that the two
            // order methods apply, so callers must pass it in the form this endpoint expects.
            payApi.asycCallbackWechat(deviceMacPt).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<AsycCallbackWechat>() {
                @Override
                public void onError(Throwable t) {
                    onSuccessListener2data.getFailOrToast(t.getMessage());
                }

                @Override
                public void onNext(AsycCallbackWechat asycCallbackWechat) {
                    onSuccessListener2data.getSuccess(asycCallbackWechat);
                }
            });
        }else {
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }

    @Override
    public void getCareAccount(Context context,String keyWord, OnSuccessListener2data onSuccessListener2data) {
        PayApi payApi = new RetrofitServiceBuilder.Builder(PayApi.class).create().createService();
        if (payApi != null){
            payApi.getCareAllAccount(keyWord).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CareAccountReqData>() {
                @Override
                public void onError(Throwable t) {
                    onSuccessListener2data.getFailOrToast(t.getMessage());
                }

                @Override
                public void onNext(CareAccountReqData careAccountReqData) {
                    onSuccessListener2data.getSuccess(careAccountReqData);
                }
            });
        }else {
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }

    @Override
    public void getAnnualFee(Context context, OnSuccessListener2data onSuccessListener2data) {
        PayApi payApi = new RetrofitServiceBuilder.Builder(PayApi.class).create().createService();
        if (payApi != null){
            // No request arguments come from the caller: the fixed pair "1" and an empty string is
            // sent to getDeviceFee on every call.
            payApi.getDeviceFee("1","").subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<DeviceFeeReqData>() {
                @Override
                public void onError(Throwable t) {
                    onSuccessListener2data.getFailOrToast(t.getMessage());
                }

                @Override
                public void onNext(DeviceFeeReqData deviceFeeReqData) {
                    onSuccessListener2data.getSuccess(deviceFeeReqData);
                }
            });
        }else {
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }

    @Override
    public void sendInvite(Context context, String families, String wquipmentMac, String inviteContact, String inviteName, OnSuccessListener2data onSuccessListener2data) {
        PayApi payApi = new RetrofitServiceBuilder.Builder(PayApi.class).create().createService();
        if (payApi != null){
            // The API takes inviteName before inviteContact, the reverse of this method's
            // parameter order, so the two are swapped in the call; keep both signatures in step
            // when changing either.
            payApi.sendInvitePay(families,wquipmentMac,inviteName,inviteContact).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseReqDataT>() {
                @Override
                public void onError(Throwable t) {
                    onSuccessListener2data.getFailOrToast(t.getMessage());
                }

                @Override
                public void onNext(BaseReqDataT baseReqDataT) {
                    onSuccessListener2data.getSuccess(baseReqDataT);
                }
            });
        }else {
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }

    @Override
    public void asycCallbackAlipay(String map, Context context, OnSuccessListener2data onSuccessListener2data) {
        PayApi payApi = new RetrofitServiceBuilder.Builder(PayApi.class).create().createService();
        if (payApi != null){
            // The string named map is forwarded as-is, with no parsing or encoding here, and the
            // reply is parsed into AlipayReqData.
            payApi.asycCallbackAlipay(map).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<AlipayReqData>() {
                @Override
                public void onError(Throwable t) {
                    onSuccessListener2data.getFailOrToast(t.getMessage());
                }

                @Override
                public void onNext(AlipayReqData alipayReqData) {
                    onSuccessListener2data.getSuccess(alipayReqData);
                }
            });
        }else {
            onSuccessListener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }

}
