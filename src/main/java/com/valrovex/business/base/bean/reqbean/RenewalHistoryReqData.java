package com.valrovex.business.base.bean.reqbean;

import com.valrovex.appbase.tools.util.NameUtilKt;

import java.util.List;

/**
 * One page of the user's renewal (payment) history: totalCount over all pages and the orders of
 * this page. An order paid by another account (payAccountId differs from accountId) names that
 * payer in displayName.
 */
public class RenewalHistoryReqData {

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

        private int totalCount;
        private List<OrderBean> order;

        public int getTotalCount() {
            return totalCount;
        }

        public List<OrderBean> getOrder() {
            return order;
        }

        public static class OrderBean {

            private String accountId;
            private String payAccountId;
            private String displayName;
            private String amount;
            private String description;
            /**
             * Timestamp in seconds.
             */
            private long payTime;

            public String getAccountId() {
                return accountId;
            }

            public String getPayAccountId() {
                return payAccountId;
            }

            /**
             * Shortened by toNameShort on every read; null stays null.
             */
            public String getDisplayName() {
                return displayName == null ? null : NameUtilKt.toNameShort(displayName);
            }

            public String getAmount() {
                return amount;
            }

            public String getDescription() {
                return description;
            }

            public long getPayTime() {
                return payTime;
            }
        }
    }
}
