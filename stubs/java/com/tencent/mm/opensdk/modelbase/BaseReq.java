/*
 * Stand-in for the WeChat OpenSDK's request base (com.tencent.mm.opensdk:wechat-sdk-android).
 * WeChat is a sign-in, share and payment host that is not rebuilt here: see openapi/WXAPIFactory.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    /** Handed back in the answer, so the app can tell its requests apart. */
    public String transaction;

    /** The kind of request (1 sign-in, 2 share, 5 payment, 19 mini program). */
    public abstract int getType();
}
