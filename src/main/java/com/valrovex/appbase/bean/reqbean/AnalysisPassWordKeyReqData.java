/*
 * Read-only response model: status and msg describe the call, and body carries the shared elder
 * details. No class here has setters or constructors, so values arrive only through
 * reflection-based filling such as JSON parsing. Any field, body included, stays null when the
 * response leaves it out.
 */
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

    /**
     * 钥匙分享的内容：长者的身份证号和姓名、分享人的手机号、长者 id
     */
    public static class BodyBean {
        private String identity;
        private String name;
        private String phoneNum;
        private String careObjectId;

        public String getIdentity() {
            return identity;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getCareObjectId() {
            return careObjectId;
        }
    }
}
