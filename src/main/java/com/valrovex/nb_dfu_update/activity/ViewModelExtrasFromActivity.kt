/*
 * Supplies ViewModel creation extras. It uses the given producer when one exists, and otherwise
 * falls back to the activity's default extras.
 */
package com.valrovex.nb_dfu_update.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasFromActivity(
        private val extrasProducer: (() -> CreationExtras)?,
        private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
