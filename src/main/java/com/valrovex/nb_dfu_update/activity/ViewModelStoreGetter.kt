/*
 * Supplier that returns the activity's ViewModelStore, reading it from the activity each time it
 * is invoked.
 */
package com.valrovex.nb_dfu_update.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
