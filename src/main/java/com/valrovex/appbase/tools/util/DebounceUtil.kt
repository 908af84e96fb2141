/*
 * Debounces repeated triggers by cancelling the previous coroutine Job and launching a new delayed
 * one.
 */
package com.valrovex.appbase.tools.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object DebounceUtil {
    /**
     * The caller must keep the returned Job and pass it back on the next call. With the default
     * 500 ms, calls at 0 ms and 200 ms run f once, at 700 ms.
     */
    fun debounceSuspend(
        coroutineScope: CoroutineScope,
        job: Job?,
        delayMs: Long = 500L,
        f: () -> Unit
    ): Job {
        job?.cancel()
        return coroutineScope.launch {
            delay(delayMs)
            f.invoke()
        }
    }
}
