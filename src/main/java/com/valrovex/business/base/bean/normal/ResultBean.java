package com.valrovex.business.base.bean.normal;

/**
 * Plain response envelope of the region service: status ("200" on success), msg and the typed body.
 */
public class ResultBean<T> {

    private String status;
    private String msg;
    private T body;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getBody() {
        return body;
    }
}
