/*
 * A coroutine context element under the CoroutineExceptionHandler key whose handler takes no
 * action on uncaught exceptions it receives.
 */
package com.valrovex.business.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class OldManMessageExceptionHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {

    }
}
