package com.valrovex.business.base.bean.reqbean;

import java.util.List;

/**
 * Response of recordDate/v2: the days (timestamps in seconds, as strings, newest first) on which a
 * care object has records.
 */
public class AlarmGetUpdateTimeData {

    private String status;
    private List<String> body;

    public String getStatus() {
        return status;
    }

    public List<String> getBody() {
        return body;
    }
}
