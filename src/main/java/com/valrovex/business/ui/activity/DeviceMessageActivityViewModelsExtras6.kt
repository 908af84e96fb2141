/*
 * Supplies ViewModel creation extras for an activity: the passed producer's result when one is
 * given, otherwise the activity's default creation extras.
 */
package com.valrovex.business.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class DeviceMessageActivityViewModelsExtras6(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0),()->CreationExtras{
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
