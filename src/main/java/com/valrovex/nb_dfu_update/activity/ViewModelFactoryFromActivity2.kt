/*
 * Returns the activity's default ViewModel factory each time it is invoked, for lazy ViewModel
 * creation.
 */
package com.valrovex.nb_dfu_update.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryFromActivity2(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
