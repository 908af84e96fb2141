/*
 * Stand-in for JPush's JCommonService (cn.jiguang.sdk:jcore, not served): the service an app
 * subclasses so the push SDK can keep its connection in the app's process. The push stand-in
 * keeps no connection, so the service does nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
