/*
 * Stand-in for JCore's JCollectionAuth (cn.jiguang.sdk:jcore, not served). There is no push host
 * here to wake, so the auto-wake-up setting has nothing to act on.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void enableAutoWakeup(Context context, boolean enable) {
    }
}
