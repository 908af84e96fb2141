/*
 * Base class for services that stop themselves when they receive a local EXIT_SERVICE_ACTION
 * broadcast. The receiver is registered in onCreate and removed in onDestroy. Each start command
 * is passed to onStart, and binding yields no IBinder.
 */
package com.valrovex.base.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * @Describe(描述)：一些公共服务组件
 */
public abstract class BasePublicService extends Service {
    public static final String EXIT_SERVICE_ACTION = "com.valrovex.exit_service";//发送这个广播会关闭服务

    private ExitReceiver exitReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        exitReceiver = new ExitReceiver();
        IntentFilter intentFilter = new IntentFilter(EXIT_SERVICE_ACTION);
        // LocalBroadcastManager delivers only broadcasts sent through it inside this process, not
        // system-wide ones.
        LocalBroadcastManager.getInstance(this).registerReceiver(exitReceiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        // With START_NOT_STICKY, the system does not recreate the service to redeliver this start
        // if the process is killed.
        return START_NOT_STICKY;
    }


    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private class ExitReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            stopSelf();
        }
    }

}
