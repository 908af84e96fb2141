package com.valrovex.business.base.bean.reqbean;

import com.valrovex.appbase.tools.util.NameUtilKt;

import java.util.List;

/**
 * Response of replace/account: the app accounts that look after the given care objects, offered
 * as payers ("pay for me") in the member centre.
 */
public class CareAccountReqData {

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

        private List<AccountListBean> accountList;

        public List<AccountListBean> getAccountList() {
            return accountList;
        }

        public static class AccountListBean {

            private String accountId;
            private String displayName;
            /**
             * Timestamp (seconds) of the end of the account's membership; empty when it has none.
             */
            private String expireTime;
            private String headImage;

            public String getAccountId() {
                return accountId;
            }

            /**
             * Shortened by toNameShort on every read; null stays null.
             */
            public String getDisplayName() {
                return displayName == null ? null : NameUtilKt.toNameShort(displayName);
            }

            public String getExpireTime() {
                return expireTime;
            }

            public String getHeadImage() {
                return headImage;
            }
        }
    }
}
