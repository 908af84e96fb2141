/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk:wechat-sdk-android). WeChat is a
 * sign-in, share and payment host that is not rebuilt here; the served SDK cannot answer without
 * the WeChat app. This stand-in does WeChat's part in the plainest way, when the package
 * com.tencent.mm is installed:
 * - sign-in (SendAuth.Req): the user signed in to WeChat on this device agrees at once, and WeChat
 *   hands back an auth code to the app's <package>.wxapi.WXEntryActivity, as it does on a phone.
 *   There is one such WeChat user per run; the code names that user (the backend stand-in, which
 *   cannot ask WeChat's server, takes the code for the user's identity).
 * - payment (PayReq): no payment is made; WXPayEntryActivity gets the answer of a payment the user
 *   did not complete (ERR_USER_CANCEL), so the app sees unpaid.
 * - shares and mini programs: WeChat would show them to the user; nothing comes back to the app.
 * Without WeChat installed, sendReq answers false and nothing happens.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandIn(context.getApplicationContext());
    }

    private static final class StandIn implements IWXAPI {
        private static final String WECHAT = "com.tencent.mm";
        private static final String EXTRA = "com.tencent.mm.opensdk.standin.";
        /** The WeChat user signed in on this device, for this run. */
        private static final String USER = UUID.randomUUID().toString().replace("-", "");

        private final Context context;

        StandIn(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return installed();
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!installed()) return false;
            if (req instanceof SendAuth.Req) {
                Intent answer = answer("WXEntryActivity", req.getType(), BaseResp.ErrCode.ERR_OK);
                answer.putExtra(EXTRA + "code", USER);
                answer.putExtra(EXTRA + "state", ((SendAuth.Req) req).state);
                context.startActivity(answer);
            } else if (req instanceof PayReq) {
                context.startActivity(answer("WXPayEntryActivity", req.getType(), BaseResp.ErrCode.ERR_USER_CANCEL));
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA + "type")) return false;
            BaseResp resp;
            int type = intent.getIntExtra(EXTRA + "type", 0);
            if (type == new SendAuth.Req().getType()) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA + "code");
                auth.state = intent.getStringExtra(EXTRA + "state");
                resp = auth;
            } else if (type == new PayReq().getType()) {
                resp = new PayResp();
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra(EXTRA + "errCode", BaseResp.ErrCode.ERR_COMM);
            handler.onResp(resp);
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            try {
                return context.getPackageManager().getPackageInfo(WECHAT, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                return 0;
            }
        }

        private boolean installed() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        // WeChat answers the app at <package>.wxapi.<activity>, from outside the app's task
        private Intent answer(String activity, int type, int errCode) {
            String pkg = context.getPackageName();
            Intent intent = new Intent();
            intent.setClassName(pkg, pkg + ".wxapi." + activity);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA + "type", type);
            intent.putExtra(EXTRA + "errCode", errCode);
            return intent;
        }
    }
}
