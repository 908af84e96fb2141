package com.valrovex.business.base.bean.reqbean;

/**
 * Response envelope of the upload calls (contact interactive, alarm processing): status, msg and a
 * body holding the id of the record the server created.
 */
public class BaseReqStringData {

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

        private String interactiveId;
        private String alarmDisposeRecordId;

        public String getInteractiveId() {
            return interactiveId;
        }

        public String getAlarmDisposeRecordId() {
            return alarmDisposeRecordId;
        }
    }
}
