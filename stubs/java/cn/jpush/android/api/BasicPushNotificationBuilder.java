/*
 * Stand-in for JPush's BasicPushNotificationBuilder (cn.jiguang.sdk:jpush, not served): holds the
 * notification defaults that the app sets for pushes, which never arrive here.
 */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    /** Notification.DEFAULT_* flags for push notifications. */
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
