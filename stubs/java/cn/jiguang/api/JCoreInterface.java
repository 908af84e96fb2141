/*
 * Stand-in for JCore's JCoreInterface (cn.jiguang.sdk:jcore, not served). JCore is the push host
 * service; there is none here to wake, so the setting has nothing to act on.
 */
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {

    public static void setWakeEnable(Context context, boolean enable) {
    }
}
