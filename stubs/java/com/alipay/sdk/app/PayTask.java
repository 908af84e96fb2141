/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk:alipaysdk-android). Alipay is a payment service
 * that is not rebuilt here: payV2 takes no payment and always answers unpaid, with the result
 * status of a payment the user did not complete ("6001", never "9000").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成");
        result.put("result", "");
        return result;
    }
}
