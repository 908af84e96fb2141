/*
 * Stand-in for the WeChat OpenSDK's mini-program launch (com.tencent.mm.opensdk): see
 * openapi/WXAPIFactory.
 */
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WXLaunchMiniProgram {

    static final int TYPE = 19;

    private WXLaunchMiniProgram() {
    }

    public static class Req extends BaseReq {
        /** The published build of the mini program. */
        public static final int MINIPTOGRAM_TYPE_RELEASE = 0;

        public String userName;
        public String path;
        public int miniprogramType;

        @Override
        public int getType() {
            return TYPE;
        }
    }

    public static class Resp extends BaseResp {
        /** What the mini program hands back. */
        public String extMsg;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
