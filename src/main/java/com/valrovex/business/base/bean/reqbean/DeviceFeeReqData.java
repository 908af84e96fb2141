package com.valrovex.business.base.bean.reqbean;

import java.util.List;

/**
 * Response of the VIP price query (vip/price/v2): the packages on offer (months, price, discount)
 * and rechargeStatus, which is 3 or 4 when the care object has no alarm device to pay for.
 */
public class DeviceFeeReqData {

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

        private int rechargeStatus;
        private List<DataBean> data;

        public int getRechargeStatus() {
            return rechargeStatus;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * Number of months the package covers.
             */
            private int type;
            private String price;
            /**
             * 1.0 means no discount; 0.8 is shown as 8 折.
             */
            private double discount;

            public int getType() {
                return type;
            }

            public String getPrice() {
                return price;
            }

            public double getDiscount() {
                return discount;
            }
        }
    }
}
