package com.valrovex.business.base.bean.reqbean;

import com.valrovex.appbase.tools.util.NameUtilKt;

import java.util.List;

/**
 * Response of familyMessage: the families a care object belongs to, each with its address, the
 * name and phone of its installing admin, its type ("2" hides the admin) and a text listing its
 * devices.
 */
public class FamilyMessageReqData {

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

            private String name;
            private String phone;
            private String familyType;
            private String address;
            private String deviceMessage;

            /**
             * Shortened by toNameShort on every read; null stays null.
             */
            public String getName() {
                return name == null ? null : NameUtilKt.toNameShort(name);
            }

            public String getPhone() {
                return phone;
            }

            public String getFamilyType() {
                return familyType;
            }

            public String getAddress() {
                return address;
            }

            public String getDeviceMessage() {
                return deviceMessage;
            }
        }
    }
}
