/*
 * Allows a retry while attempt is 3 or less, whatever the cause.
 */
package com.valrovex.business.viewmodel

import kotlinx.coroutines.flow.FlowCollector

private suspend fun <T> FlowCollector<T>.`retryUpToThreeAttempts`(cause: Throwable, attempt: Long) = attempt <= 3
