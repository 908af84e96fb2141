/*
 * Turns a notification tap into an activity launch. The intent carries a bundle under "bundle"
 * whose "className" entry is the activity class to open. When BaseApplication's device-upgrade
 * flag is set, the tap is only logged.
 */
package com.valrovex.appbase.baseui.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valrovex.appbase.basebase.BaseApplication;
import com.orhanobut.logger.Logger;

public class NotificationClickReceiver extends BroadcastReceiver {
    private static final String TAG = "NotificationClickReceiv";
    @Override
    public void onReceive(Context context, Intent intent) {
        // 当前是升级界面不处理点击事件
        if (BaseApplication.DEVICE_UPTEACTIVITY_RUNING){
            Logger.d("onReceive: 点击了设备升级页面不处理");
        }else {
            Logger.d("onReceive: 收到了点击准备期启动");
            // The bundle and its "className" entry are read without checks, so the sender must
            // always include both.
            Bundle bundle = intent.getBundleExtra("bundle");
            //取出要跳转的Activity
            Class<?> aClass = (Class<?>) bundle.get("className");

            Intent i = new Intent(context, aClass);
            // NEW_TASK is required because a receiver's context is not an activity; CLEAR_TOP
            // together with SINGLE_TOP brings an existing instance forward instead of stacking a
            // second copy.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(i);
        }
    }
}
