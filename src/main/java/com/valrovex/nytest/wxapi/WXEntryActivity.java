/*
 * Receives WeChat SDK callbacks for this app. onCreate and onNewIntent both pass the incoming
 * intent to the IWXAPI object, which calls back onReq or onResp on this activity. A successful
 * SendAuth response has its code posted on the default EventBus as an EventBusWeLoginBean, so the
 * screen that started the login can continue. The activity finishes on every response, and its
 * loading and toast hooks forward to the shared utilities.
 */
package com.valrovex.nytest.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valrovex.appbase.baseui.activity.BaseActivity;
import com.valrovex.appbase.bean.EventBusWeLoginBean;
import com.valrovex.appbase.bean.config.Appconfig;
import com.valrovex.appbase.tools.util.DialogLoadingUtils;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void initActivity() {
        
    }

    @Override
    public int getlayoutId() {
        // No layout resource is supplied, because the activity exists only to receive the SDK
        // intent.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is registered with the app id before handleIntent routes the launching
        // intent to onReq or onResp.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(Appconfig.WECHAT_ID);
        api.handleIntent(getIntent(), this);

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback intent, since this instance
        // can be reused for a later response.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        ToastUtil.shortShow(""+req.toString());
    }

    @Override
    public void onResp(BaseResp resp) {
        // finish only schedules the close, so logging and posting below still run.
        finish();
        Logger.d("微信回调   "+new Gson().toJson(resp));
        if(resp instanceof SendAuth.Resp){
            SendAuth.Resp  response = (SendAuth.Resp) resp;
            // Only errCode 0 posts an event, so listeners receive only a usable auth code; cancels
            // and denials post nothing.
            if(response.errCode==0){
                EventBus.getDefault().post(new EventBusWeLoginBean(response.code));
            }
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtil.shortShow(message);
    }

    @Override
    public void showLoading(Context mContext, String message, boolean isProgressShow, boolean isCanCancel) {
        DialogLoadingUtils.INSTANCE.showLoading(this,message);
    }

    @Override
    public void hideLoading() {
        DialogLoadingUtils.INSTANCE.cancel();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
