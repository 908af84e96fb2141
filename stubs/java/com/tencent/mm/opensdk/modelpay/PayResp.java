/*
 * Stand-in for the WeChat OpenSDK's payment answer (com.tencent.mm.opensdk): the stand-in's
 * payments are never made, so this always carries BaseResp.ErrCode.ERR_USER_CANCEL.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    static final int TYPE = 5;

    @Override
    public int getType() {
        return TYPE;
    }
}
