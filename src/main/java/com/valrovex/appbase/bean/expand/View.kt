/*
 * Debounces view clicks by keeping the last click time and the minimum gap in the view's tags. A
 * listener set through clickWithTrigger runs its block only when enough time has passed since the
 * previous click.
 */
package com.valrovex.appbase.bean.expand

import android.os.SystemClock
import android.view.View

import com.valrovex.configuration.R

private fun <T : View> T.getTriggerLastTime(): Long {
    return if (getTag(R.id.triggerLastTimeKey) != null) getTag(R.id.triggerLastTimeKey) as Long else 0
}

private fun <T : View> T.setTriggerLastTime(time: Long) {
    setTag(R.id.triggerLastTimeKey, time)
}

private fun <T : View> T.getTriggerDelay(): Long {
    return if (getTag(R.id.triggerDelayKey) != null) getTag(R.id.triggerDelayKey) as Long else -1
}

private fun <T : View> T.setTriggerDelay(time: Long) {
    setTag(R.id.triggerDelayKey, time)
}

// Every click restarts the delay window, including the ones that are swallowed
private fun <T : View> T.clickEnable(): Boolean {
    val currentTime = SystemClock.elapsedRealtime()
    val lastTime = getTriggerLastTime()
    val triggerDelay = getTriggerDelay()
    // Example: with delay 500 and the last click at 1000 ms, a click at 1400 is dropped and one at
    // 1500 passes.
    val isEnable = currentTime - lastTime >= triggerDelay
    setTriggerLastTime(currentTime)
    return isEnable
}

fun <T : View> T.clickWithTrigger(delay: Long = 500, block: (T) -> Unit) {
    setTriggerDelay(delay)
    setOnClickListener {
        if (clickEnable()) {
            block(this)
        }
    }
}
