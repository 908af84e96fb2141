/*
 * Returns the activity's default ViewModelProvider.Factory on each call, usable wherever a () ->
 * ViewModelProvider.Factory is expected.
 */
package com.valrovex.business.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class DeviceMessageActivityViewModelsFactory7(
    private val activity: ComponentActivity
) : Lambda<ViewModelProvider.Factory>(0),()->ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
