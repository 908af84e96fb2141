package com.valrovex.business.base.bean.reqbean;

/**
 * Frequent-body-movement alert setting of a mattress (device/mattress/body/frequent). Times are in
 * seconds; isDefault is 1 when the default time (defaultTime) is used instead of durationTime.
 */
public class AlwaysMoveSettingBean {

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

        private String mattressDisposeId;
        private int isDefault;
        private int defaultTime;
        private int durationTime;

        public String getMattressDisposeId() {
            return mattressDisposeId;
        }

        public int isDefault() {
            return isDefault;
        }

        public int getDefaultTime() {
            return defaultTime;
        }

        public int getDurationTime() {
            return durationTime;
        }
    }
}
