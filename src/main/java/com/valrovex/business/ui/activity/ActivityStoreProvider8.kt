/*
 * Returns the activity's ViewModelStore on each invocation, deferring the lookup until a caller
 * needs it.
 */
package com.valrovex.business.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ActivityStoreProvider8(private val thisViewModels: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}
