/*
 * Receives callbacks from the WeChat OpenSDK and forwards a successful login result to the rest of
 * the app. onCreate registers the app id and passes the launching intent to the SDK, and
 * onNewIntent does the same for later intents, so each intent ends in onReq or onResp here. onResp
 * closes the screen for every response. Only for an authorization response with ERR_OK does it
 * post the returned code as an EventBusWeLoginBean on the default EventBus.
 */
package com.valrovex.nbha.wxapi;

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
       api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(Appconfig.WECHAT_ID);
        api.handleIntent(getIntent(), this);

    }

    @Override
    public int getlayoutId() {
        return 0;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // setIntent comes first so that getIntent stays in step with the intent the SDK is
        // handling.
        api.handleIntent(intent, this);

    }

    private void initTitleBar() {


    }

    @Override
    public void onReq(BaseReq baseReq) {
        ToastUtil.shortShow(baseReq.toString()+"");

    }

    @Override
    public void onResp(BaseResp resp) {
        // finish only schedules the close, so the logging and the event post below still run.
        finish();
        Logger.d("小程序跳转回调  "+new Gson().toJson(resp));
        switch (resp.errCode) {
            // Denied and cancelled responses, and any other code, post nothing; the screen simply
            // closes.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                break;
            case BaseResp.ErrCode.ERR_OK:

                if (resp instanceof SendAuth.Resp) { //判断是否是登录请求
                    SendAuth.Resp loginResp = (SendAuth.Resp) resp;
                    EventBusWeLoginBean Bean=new EventBusWeLoginBean(loginResp.code);
                    EventBus.getDefault().post(Bean);

                }
                break;
            default:
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
    @Override
    public void showToast(String s) {
        ToastUtil.shortShow(s);
    }

    @Override
    public void showLoading(Context mContext, String tipString, boolean isCancelable, boolean isCanceledOnTouchOutside) {
        DialogLoadingUtils.INSTANCE.showLoading(mContext, tipString);

    }

    @Override
    public void hideLoading() {
        DialogLoadingUtils.INSTANCE.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
