/*
 * Stand-in for the WeChat OpenSDK's API handle (com.tencent.mm.opensdk): see WXAPIFactory.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** False when WeChat is not installed. */
    boolean sendReq(BaseReq req);

    /** True when the intent carries WeChat's answer, which then goes to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    /** The API level of the installed WeChat, 0 when there is none. */
    int getWXAppSupportAPI();
}
