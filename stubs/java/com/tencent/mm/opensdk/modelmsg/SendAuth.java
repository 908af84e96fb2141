/*
 * Stand-in for the WeChat OpenSDK's sign-in request and answer (com.tencent.mm.opensdk):
 * see openapi/WXAPIFactory.
 */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {

    static final int TYPE = 1;

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }
    }

    public static class Resp extends BaseResp {
        /** The auth code that the app's backend exchanges for the WeChat user. */
        public String code;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
