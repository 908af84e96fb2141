/*
 * Yields view-model creation extras, using the given producer's result when the producer exists
 * and returns non-null, and otherwise the activity's default extras.
 */
package com.valrovex.nb_dfu_update.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DeviceDfuV2ActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
