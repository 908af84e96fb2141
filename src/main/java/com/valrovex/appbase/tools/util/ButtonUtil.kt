/*
 * A single click gate shared by every caller.
 */
package com.valrovex.appbase.tools.util

import android.os.SystemClock
import kotlin.jvm.JvmStatic

/**
 * 防止连续点击：距上一次允许的点击不足 1 秒时返回 false
 */
object ButtonUtil {

    private const val CLICK_INTERVAL = 1000L

    private var lastClickTime = 0L

    @JvmStatic
    fun isCanClick(): Boolean {
        val currentTime = SystemClock.elapsedRealtime()
        // Example: after a click allowed at 5000 ms, a click at 5800 is refused and does not move
        // lastClickTime, so a click at 6000 passes.
        if (lastClickTime != 0L && currentTime - lastClickTime < CLICK_INTERVAL) {
            return false
        }
        lastClickTime = currentTime
        return true
    }
}
