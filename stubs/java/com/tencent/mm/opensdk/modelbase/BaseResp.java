/*
 * Stand-in for the WeChat OpenSDK's answer base (com.tencent.mm.opensdk:wechat-sdk-android):
 * see openapi/WXAPIFactory.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;

    /** The kind of request this answers (see BaseReq.getType). */
    public abstract int getType();
}
