package com.valrovex.business.base.bean.reqbean;

import java.util.List;

/**
 * Response of the WeChat order query (wechatOrder): the order records, whose orderStatus tells
 * whether the payment went through (compared with PayConfig's WECHAT_PAY_* codes).
 */
public class AsycCallbackWechat {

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

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int orderStatus;

            public int getOrderStatus() {
                return orderStatus;
            }
        }
    }
}
