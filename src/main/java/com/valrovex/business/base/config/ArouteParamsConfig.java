/*
 * Key names for parameters passed when routing between pages, mainly from the order page to the
 * payment page.
 */
package com.valrovex.business.base.config;

public class ArouteParamsConfig {
    /**
     * 订单使用，订单需要从下单页跳转到支付页，添加参数为 天数、类型、金额、支付人
     */
    public static final String ORDER_DAYS="day";
    public static final String ORDER_TYPE="orderType";
    public static final String ORDER_TYPE_IN="type";
    public static final String ORDER_USERACCOUNTID="userAccount";
    public static final String ORDER_AMOUNT="amount";
    public static final String PAY_FOR_NAME="name";
    public static final String PAY_WAY="payWay";
    public static final String ORDER_CAREOBJECTID="careObjectId";
    public static final String ORDER_PAYJPUSHRECORDID="payJpushRecordId";
    public static final String ORDER_NEEDREFRESH="needRefresh";
    /**
     * These two are values, not key names: "1" or "2" selects the payment way.
     */
    public static final String ORDER_PAY_WAY_ALIPAY="1";
    public static final String ORDER_PAY_WAY_WECHAT="2";
    /**
     * PAYMENT_TYPE is a key, and PAYMENT_TYPE_POLICE and PAYMENT_TYPE_USER are the two values it
     * tells apart.
     */
    public static final String PAYMENT_TYPE="paymentType";
    public static final String PAYMENT_TYPE_POLICE="paymentTypePolice";
    public static final String PAYMENT_TYPE_USER="paymentTypeUser";
    public static final String ORDER_ISGENERATION="isGeneration";

}
