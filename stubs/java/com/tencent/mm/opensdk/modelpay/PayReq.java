/*
 * Stand-in for the WeChat OpenSDK's payment request (com.tencent.mm.opensdk): see
 * openapi/WXAPIFactory. WeChat Pay is a payment service: the stand-in takes no payment.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public int getType() {
        return PayResp.TYPE;
    }
}
