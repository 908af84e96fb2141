/*
 * Wraps the activity's default ViewModel factory as a function, so it fits where a factory
 * producer is expected.
 */
package com.valrovex.business.ui.mainbusiness.dialog

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
