package com.valrovex.business.base.bean.eventbusbean;

import android.text.TextUtils;

import java.util.Map;

/**
 * Reads the result map of the Alipay SDK's payV2: "resultStatus" ("9000" means paid) and "memo"
 * (the message to show otherwise). A null map leaves both null.
 */
public class EventBusPayResult {

    private String resultStatus;
    private String memo;

    public EventBusPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
