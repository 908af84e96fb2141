/*
 * Holds one page of a care object's payment records: the call's status and msg, totalCount across
 * all pages, and this page's orders with payer, amount, description, and pay and expiry times.
 * Getters return the fields as stored, except the care-object name, which passes through
 * toNameShort on each read.
 */
package com.valrovex.business.base.bean.reqbean;

import com.valrovex.appbase.tools.util.NameUtilKt;

import java.util.List;

/**
 * One page of the payment records of a care object (vip/careObject/order): totalCount over all
 * pages and the orders of this page.
 */
public class PolicePayRecordReqData {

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

        /**
         * Comparing totalCount with the orders loaded so far shows whether more pages remain; for
         * example, 25 in total with 20 loaded leaves 5 to fetch.
         */
        private int totalCount;
        private List<OrderBean> order;

        public int getTotalCount() {
            return totalCount;
        }

        public List<OrderBean> getOrder() {
            return order;
        }

        public static class OrderBean {

            private String careObjectName;
            /**
             * Timestamps in seconds.
             */
            private String payTime;
            private String expireTime;
            private String description;
            private String amount;
            private String payName;

            /**
             * Shortened by toNameShort on every read; null stays null.
             */
            public String getCareObjectName() {
                // The field keeps the full name and only the returned value is shortened; a null
                // name skips the call and returns null.
                return careObjectName == null ? null : NameUtilKt.toNameShort(careObjectName);
            }

            public String getPayTime() {
                return payTime;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public String getDescription() {
                return description;
            }

            public String getAmount() {
                return amount;
            }

            public String getPayName() {
                return payName;
            }
        }
    }
}
