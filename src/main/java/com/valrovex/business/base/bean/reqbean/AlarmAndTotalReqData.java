package com.valrovex.business.base.bean.reqbean;

import com.valrovex.appbase.greendao.model.AlarmDetailDataBean;

import java.util.List;

/**
 * Response of the alarm/record cache query (cacheUpdate/v2): the records of a care object in the
 * requested time window and the number of unread ones.
 */
public class AlarmAndTotalReqData {

    private String status;
    private String msg;
    private BodyBean body;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int unReadCount;
        private List<AlarmDetailDataBean> recordList;

        public int getUnReadCount() {
            return unReadCount;
        }

        public List<AlarmDetailDataBean> getRecordList() {
            return recordList;
        }
    }
}
