/*
 * Supplies ViewModel creation extras. It uses the given producer when one is set and otherwise
 * falls back to the activity's default extras.
 */
package com.valrovex.business.ui.mainbusiness.dialog

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
