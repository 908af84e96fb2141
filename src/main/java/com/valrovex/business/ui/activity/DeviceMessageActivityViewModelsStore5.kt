/*
 * Hands back the activity's ViewModelStore on each call, as a no-argument function of type () ->
 * ViewModelStore.
 */
package com.valrovex.business.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class DeviceMessageActivityViewModelsStore5(
    private val activity: ComponentActivity
) : Lambda<ViewModelStore>(0),()->ViewModelStore{
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
