/*
 * Supplies ViewModel creation extras, taking them from the optional producer when one is given,
 * else from the activity.
 */
package com.valrovex.business.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityExtrasProvider9(private val extrasProducer: (() -> CreationExtras)?, private val thisViewModels: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Null only when no producer was passed in.
        val extras = extrasProducer?.invoke()
        if (extras != null) return extras
        return thisViewModels.defaultViewModelCreationExtras
    }
}
