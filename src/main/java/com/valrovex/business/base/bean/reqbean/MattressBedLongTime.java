package com.valrovex.business.base.bean.reqbean;

/**
 * Leave-bed-too-long alarm setting of a mattress (device/mattress leave time): whether it is on
 * (isOpen 1), whether the default window is used (isDefault 1), the default window and time and
 * the custom ones. Times of day are HH:mm; durations are in seconds.
 */
public class MattressBedLongTime {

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
        private int isOpen;
        private int isDefault;
        private String defaultStartTime;
        private String defaultEndTime;
        private int defaultTime;
        private String startTime;
        private String endTime;
        private int durationTime;

        public String getMattressDisposeId() {
            return mattressDisposeId;
        }

        public int isOpen() {
            return isOpen;
        }

        public int isDefault() {
            return isDefault;
        }

        public String getDefaultStartTime() {
            return defaultStartTime;
        }

        public String getDefaultEndTime() {
            return defaultEndTime;
        }

        public int getDefaultTime() {
            return defaultTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getDurationTime() {
            return durationTime;
        }
    }
}
