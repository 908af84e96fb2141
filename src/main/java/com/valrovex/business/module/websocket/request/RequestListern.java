/*
 * Callback pair reporting a request's failure with a status string, or its success.
 */
package com.valrovex.business.module.websocket.request;

public interface RequestListern {

    void requestFailed(String status);

    /**
     * 请求成功后的回调
     */
    void requestSuccess();
}
