package com.valrovex.business.module.websocket.request;

/**
 * 定义请求结果的接口
 */
public interface RequestCallBack {

    /**
     * 当前请求超时的回调
     */
    void timeOut(Request request);

    /**
     * 请求成功的返回
     */
    void requestSuccess();

    /**
     * 请求失败的回调
     */
    void requestFailed(String record, Request request);
}
