package com.valrovex.appbase.bean.reqbean;

/**
 * Description:解析密码钥匙的返回体，body 是钥匙对应的分享内容
 */
public class AnalysisPassWordKeyReqData {

    private String status;
    private String msg;
    private BodyBean body;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
    }
}
