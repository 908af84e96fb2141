/*
 * Supplier that returns the activity's default ViewModelProvider factory, reading it at each call
 * rather than at construction.
 */
package com.valrovex.nb_dfu_update.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
