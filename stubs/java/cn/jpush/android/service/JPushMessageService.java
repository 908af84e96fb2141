/*
 * Stand-in for JPush's JPushMessageService (cn.jiguang.sdk:jpush, not served): the service an app
 * subclasses to hear the results of its tag, alias and mobile-number operations. The push
 * stand-in reaches no server, so no result arrives and these hooks are never called here.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.JPushMessage;

public class JPushMessageService extends Service {

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
