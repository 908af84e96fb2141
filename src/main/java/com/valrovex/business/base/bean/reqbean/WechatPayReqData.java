package com.valrovex.business.base.bean.reqbean;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the order calls (vip/addOrder, vip/careObject/order): the Alipay order (the signed
 * order string and its order number) and the WeChat order (the fields of a WeChat PayReq).
 */
public class WechatPayReqData {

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

        private AlipayOrderBean alipayOrder;
        private WeChatOrderBean weChatOrder;

        public AlipayOrderBean getAlipayOrder() {
            return alipayOrder;
        }

        public WeChatOrderBean getWeChatOrder() {
            return weChatOrder;
        }

        public static class AlipayOrderBean {

            private String sign;
            private String orderNum;

            public String getSign() {
                return sign;
            }

            public String getOrderNum() {
                return orderNum;
            }
        }

        public static class WeChatOrderBean {

            @SerializedName("package")
            private String packageX;
            private String appid;
            private String sign;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            private String orderId;

            public String getPackageX() {
                return packageX;
            }

            public String getAppid() {
                return appid;
            }

            public String getSign() {
                return sign;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getOrderId() {
                return orderId;
            }
        }
    }
}
