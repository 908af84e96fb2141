/*
 * Stand-in for JPush's client API (cn.jiguang.sdk:jpush), which no registry serves. The push
 * service is a remote host that is not here: init and the settings calls succeed locally and reach
 * no server, so no push message ever arrives. The alias, tag and mobile-number calls reach no
 * server either, so no registration exists and no operation result comes back (the real SDK hands
 * results to the app's JPushMessageService, which TagAliasOperatorHelper only needs for failures).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {

    /** Broadcast actions and extras that JpushReceiver tells apart. */
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    /** The app's own code puts the message JSON under this same literal (DispatchMessageUtil). */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String TAG = "JPushInterface";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d(TAG, "push stand-in initialised; no push server is contacted");
        }
    }

    /** Pushes never arrive here, so there is no notification for the builder to shape. */
    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
    }

    /** No registration with the push server takes place, so there is no registration id. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, int sequence, String alias) {
        log(sequence, "setAlias " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        log(sequence, "deleteAlias");
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        log(sequence, "setTags " + tags);
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        log(sequence, "addTags " + tags);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        log(sequence, "deleteTags " + tags);
    }

    public static void cleanTags(Context context, int sequence) {
        log(sequence, "cleanTags");
    }

    public static void setMobileNumber(Context context, int sequence, String mobileNumber) {
        log(sequence, "setMobileNumber");
    }

    private static void log(int sequence, String operation) {
        if (debugMode) {
            Log.d(TAG, "#" + sequence + " " + operation + ": not sent, no push server here");
        }
    }
}
