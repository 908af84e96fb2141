package com.valrovex.business.base.bean.eventbusbean;

import java.util.Map;

/**
 * Payment events. type tells them apart: "finish" (a payment is done, close the payment screens),
 * "EVENT_AMOUNT" (the amount paid and the payment type, for the success screen) and
 * "payTypeAlipay" (the raw result map returned by the Alipay SDK).
 */
public class EventBusPay {

    private String type;
    private String money;
    private String paymentType;
    private Map<String, String> result;

    public EventBusPay(String type) {
        this.type = type;
    }

    public EventBusPay(String type, String money, String paymentType) {
        this.type = type;
        this.money = money;
        this.paymentType = paymentType;
    }

    public EventBusPay(Map<String, String> result, String type) {
        this.result = result;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public Map<String, String> getResult() {
        return result;
    }
}
