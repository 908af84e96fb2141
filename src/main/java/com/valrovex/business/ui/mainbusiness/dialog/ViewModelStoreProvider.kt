/*
 * Exposes the activity's ViewModelStore as a function, reading it again on each call instead of
 * capturing it once.
 */
package com.valrovex.business.ui.mainbusiness.dialog

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
