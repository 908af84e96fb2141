/*
 * Supplies the activity's own ViewModelStore on each call, so view models live as long as the
 * activity's store.
 */
package com.valrovex.nb_dfu_update.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DeviceDfuV2ActivityViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
