/*
 * Generic response wrapper whose payload type T is set per endpoint. Callers read body, or data
 * for endpoints that use it. Data has no setter, so it is filled only when parsed.
 */
package com.valrovex.appbase.bean.reqbean;

/**
 * Description:网络请求返回体，body 的类型由接口决定
 */
public class BaseReqDataT<T> {

    private String status;
    private String msg;
    private T body;
    /**
     * 个别接口（如基础配置）把数据放在 data 而不是 body 中
     */
    private T data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public T getData() {
        return data;
    }
}
